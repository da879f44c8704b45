/*
 * Shows a picker for grid sizes 2 to 5 and returns the choice to the screen that opened it.
 * onCreate reads the current "difficulty" extra, highlights that label and prepares one reply
 * Intent. Tapping a label recolours all four so only it is green, stores its size in
 * newdifficulty, and sendIntent returns it under "num" with result code 4 before finishing. The
 * close icon and the back key both return 1 under "num" with the same code 4.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class FindPartnerDiffcultyActivity extends Activity {

    @BindView(R.id.text_2x2)
    CountdownHKTextview text2x2;
    @BindView(R.id.text_3x3)
    CountdownHKTextview text3x3;
    @BindView(R.id.text_4x4)
    CountdownHKTextview text4x4;
    @BindView(R.id.text_5x5)
    CountdownHKTextview text5x5;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private Intent intent;
    private int newdifficulty;
    private int difficulty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpartnerdiffculty);
        ButterKnife.bind(this);
        // Defaults to 2 when the extra is absent, and a value outside 2..5 highlights no label.
        difficulty = getIntent().getIntExtra("difficulty", 2);
        setTextColors(difficulty);
        // The same Intent is reused for every reply, so onClick, onClose and onKeyDown all depend
        // on onCreate having run first.
        intent = new Intent();
        intent.setClass(this, FindPartnerActivity.class);
    }

    /**
     * Only turns the chosen label green and leaves the other three in the colour they already
     * have, which is enough on first display.
     */
    private void setTextColors(int difficulty) {
        switch (difficulty) {
            case 2:
                text2x2.setTextColor(Color.parseColor("#6bba0d"));
                break;
            case 3:
                text3x3.setTextColor(Color.parseColor("#6bba0d"));
                break;
            case 4:
                text4x4.setTextColor(Color.parseColor("#6bba0d"));
                break;
            case 5:
                text5x5.setTextColor(Color.parseColor("#6bba0d"));
                break;
        }
    }


    /**
     * For example, tapping the 4x4 label sets newdifficulty to 4, turns that label green and the
     * rest orange, then replies with num = 4. An id outside the four cases does nothing.
     */
    @OnClick({R.id.text_2x2, R.id.text_3x3, R.id.text_4x4, R.id.text_5x5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_2x2:
                newdifficulty = 2;
                text2x2.setTextColor(Color.parseColor("#6bba0d"));
                text3x3.setTextColor(Color.parseColor("#ff7302"));
                text4x4.setTextColor(Color.parseColor("#ff7302"));
                text5x5.setTextColor(Color.parseColor("#ff7302"));
                sendIntent();
                break;
            case R.id.text_3x3:
                newdifficulty = 3;
                text3x3.setTextColor(Color.parseColor("#6bba0d"));
                text2x2.setTextColor(Color.parseColor("#ff7302"));
                text4x4.setTextColor(Color.parseColor("#ff7302"));
                text5x5.setTextColor(Color.parseColor("#ff7302"));
                sendIntent();
                break;
            case R.id.text_4x4:
                newdifficulty = 4;
                text4x4.setTextColor(Color.parseColor("#6bba0d"));
                text2x2.setTextColor(Color.parseColor("#ff7302"));
                text3x3.setTextColor(Color.parseColor("#ff7302"));
                text5x5.setTextColor(Color.parseColor("#ff7302"));
                sendIntent();
                break;
            case R.id.text_5x5:
                // The statements here are in a different order from the other cases, but the
                // result is the same: only 5x5 is green.
                newdifficulty = 5;
                text4x4.setTextColor(Color.parseColor("#ff7302"));
                text2x2.setTextColor(Color.parseColor("#ff7302"));
                text3x3.setTextColor(Color.parseColor("#ff7302"));
                text5x5.setTextColor(Color.parseColor("#6bba0d"));
                sendIntent();
                break;

        }
    }

    /**
     * Replies with 1, which lies outside the sizes 2..5 that a tap can return.
     */
    @OnClick(R.id.img_close)
    public void onClose() {
        intent.putExtra("num", 1);
        setResult(4, intent);
        finish();
    }


    /**
     * Reads newdifficulty, so each caller must set it before calling.
     */
    protected void sendIntent() {
        intent.putExtra("num", newdifficulty);
        setResult(4, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the same reply as the close icon and then returns false, so the key is not
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent.putExtra("num", 1);
            setResult(4, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}

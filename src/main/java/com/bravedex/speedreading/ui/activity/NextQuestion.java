/*
 * Asks after a question whether to continue. When either image finishes its animation, the
 * activity returns result code 1 with an isContinue extra, true for img_cancle and false for
 * img_determine, and then closes. Both images report to this activity through
 * OnAnimationOverListener, which init() registers right after binding. The back key is swallowed.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class NextQuestion extends Activity implements MyImageView.OnAnimationOverListener {

    private Intent intent;

    @BindView(R.id.img_cancle)
    MyImageView imgCancle;
    @BindView(R.id.img_determine)
    MyImageView imgDetermine;
    @BindView(R.id.text_top)
    CountdownHKTextview textTop;
    @BindView(R.id.text_below)
    CountdownHKTextview textBelow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nextquestion_activity);
        ButterKnife.bind(this);
        init();
        // The same intent carries the result on every path, including onDestroy.
        intent = new Intent();
    }

    private void init() {
        imgCancle.setOnAnimationOverListener(this);//取消
        imgDetermine.setOnAnimationOverListener(this);//确定
    }

    @OnClick({R.id.img_cancle, R.id.img_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancle:
                break;

            case R.id.img_determine:
                break;
        }
    }

    @Override
    public void onAnimationOver(View v) {
        switch (v.getId()) {
            case R.id.img_cancle://继续
                intent.putExtra("isContinue", true);
                // setResult must run before finish() to reach the caller.
                setResult(1, intent);
                finish();
                break;
            case R.id.img_determine://查看成绩
                intent.putExtra("isContinue", false);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity ends without an image being chosen, the intent carries no isContinue
        // extra.
        setResult(1, intent);
        finish();
    }

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so a back press
        // does not close this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Asks the user whether to leave and replies with result code 2 and a boolean "isContinueExit".
 * The bound click handler is empty. The reply is sent when a MyImageView reports that its
 * animation has ended, through the onAnimationOver listener that init registers on both images.
 * Cancel replies true and confirm replies false.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class FindPartnerExitActivity extends Activity implements MyImageView.OnAnimationOverListener {
    @BindView(R.id.text_top)
    CountdownHKTextview textTop;
    @BindView(R.id.text_below)
    CountdownHKTextview textBelow;
    @BindView(R.id.img_cancle)
    MyImageView imgCancle;
    @BindView(R.id.img_determine)
    MyImageView imgDetermine;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpartnerexit_activity);
        ButterKnife.bind(this);
        init();
        intent = new Intent();
    }


    /**
     * Left empty on purpose: the taps are handled once the image animation ends, in
     * onAnimationOver.
     */
    @OnClick({R.id.img_cancle, R.id.img_determine})
    public void onClick(View view) {


    }

    private void init() {
        // Registering this activity on both images is what makes onAnimationOver run at all.
        imgCancle.setOnAnimationOverListener(this);
        imgDetermine.setOnAnimationOverListener(this);
    }

    /**
     * Either choice sets the result and finishes. Any other id leaves the activity open.
     */
    @Override
    public void onAnimationOver(View view) {
        switch (view.getId()) {
            case R.id.img_cancle:
                intent.putExtra("isContinueExit", true);
                setResult(2, intent);
                finish();
                break;
            case R.id.img_determine:
                intent.putExtra("isContinueExit", false);
                setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also reports code 2 on destroy, with whatever extra the intent holds then, which is none
        // if no choice was made.
        setResult(2, intent);
        finish();
    }
}

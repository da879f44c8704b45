/*
 * Shows the outcome of a round from two stored counters. onCreate reads the wrong and right counts
 * through SPUtils, each defaulting to 0, and sums them. showResult then picks a title, colour and
 * medal from the percentage correct and fills in the three count labels. Closing or pressing back
 * clears both counters, sets result code 5 and finishes.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.FindPartnerTxetView;
import com.bravedex.speedreading.widget.CountdownHKTextview;

public class FindPartnerResultActivity extends Activity {


    private static final String TAG = "FindPartnerResultActivi";

    @BindView(R.id.text_title)
    CountdownHKTextview textTitle;
    @BindView(R.id.text_result)
    FindPartnerTxetView textResult;
    @BindView(R.id.text_question_nums)
    FindPartnerTxetView textQuestionNums;
    @BindView(R.id.text_question_right)
    FindPartnerTxetView textQuestionRight;
    @BindView(R.id.text_question_wrong)
    FindPartnerTxetView textQuestionWrong;
    @BindView(R.id.img_medal)
    ImageView imgMedal;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private int error;
    private int correct;
    private int combined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_partener_result_activity);
        ButterKnife.bind(this);
        error = SPUtils.getInt(this, Constants.SP_FINDPARTNER_ERROR, 0);
        correct = SPUtils.getInt(this, Constants.SP_FINDPARTNER_CORRECT, 0);
        // The sum is kept so showResult can use it as both the divisor and the shown total.
        combined = error + correct;
        showResult();
    }

    private void showResult() {
        // no answers recorded counts as 0%
        int result = combined == 0 ? 0 : correct * 100 / combined;
        // The percentage uses integer division, so 7 of 10 gives 70 and reaches the middle band,
        // while 2 of 3 gives 66 and stays here.
        if (result < 70) {
            textTitle.setText("努力吧，少年！");
            textTitle.setTextColor(Color.parseColor("#9f5e16"));
            imgMedal.setImageResource(R.drawable.continue_to_work_hard);
        } else if (result >= 70 && result < 100) {
            imgMedal.setImageResource(R.drawable.best_award);
            textTitle.setText("优等生");
            textTitle.setTextColor(Color.parseColor("#ff7302"));
        } else {
            textTitle.setText("学霸诞生");
            textTitle.setTextColor(Color.parseColor("#f83d2e"));
            imgMedal.setImageResource(R.drawable.students_with_excellent_grades);
        }
        // The counts are filled in whichever band was chosen.
        textQuestionNums.setText("本轮答题数（" + combined + "）");
        textQuestionRight.setText("正确:   （" + correct + "）");
        textQuestionWrong.setText("错误:   （" + error + "）");
    }

    /**
     * Close and back reset both counters so the next round starts from zero; a screen that is only
     * recreated keeps them.
     */
    @OnClick(R.id.img_close)
    public void onClick() {
        SPUtils.putInt(this, Constants.SP_FINDPARTNER_CORRECT, 0);
        SPUtils.putInt(this, Constants.SP_FINDPARTNER_ERROR, 0);
        // No Intent goes with code 5, so the caller receives only the code.
        setResult(5);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same path as the close icon, resetting the counters, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClick();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

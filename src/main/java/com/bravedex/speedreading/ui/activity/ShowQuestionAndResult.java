/*
 * Runs a multiple-choice comprehension quiz for one reading test, then shows a results panel.
 * onCreate reads the test id and timing figures from the launching Intent, finds that test's
 * questions in the JSON cached under "sp_Read_test", and shows the first question. Tapping an
 * option calls checkRight, which scores the answer, marks the correct option and, after a
 * two-second background wait, posts a message to handler. handler then shows the next question or,
 * after the last one, computes the percentage score and a reading level and fills the results
 * panel. checkQueIndex and correctnum carry the quiz progress between these steps.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.entity.Read_TestBean;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowQuestionAndResult extends Activity implements MyImageView.OnAnimationOverListener, View.OnClickListener {
    @BindView(R.id.text_question)
    TextView textQuestion;
    @BindView(R.id.text_ana)
    TextView textAna;
    @BindView(R.id.text_anb)
    TextView textAnb;
    @BindView(R.id.text_anc)
    TextView textAnc;
    @BindView(R.id.text_and)
    TextView textAnd;
    @BindView(R.id.img_reight)
    ImageView imgReight;
    @BindView(R.id.rel_question)
    RelativeLayout relQuestion;
    @BindView(R.id.te_result)
    TextView teResult;
    @BindView(R.id.te_resultnum)
    TextView teResultnum;
    @BindView(R.id.te_time)
    TextView teTime;
    @BindView(R.id.te_timenum)
    TextView teTimenum;
    @BindView(R.id.te_grade)
    TextView teGrade;
    @BindView(R.id.te_gradenum)
    TextView teGradenum;
    @BindView(R.id.te_read_speed)
    TextView teReadSpeed;
    @BindView(R.id.te_read_speednum)
    TextView teReadSpeednum;
    @BindView(R.id.bt_goon)
    ImageButton btGoon;
    @BindView(R.id.bt_backmenu)
    ImageButton btBackmenu;
    @BindView(R.id.rel_result)
    RelativeLayout relResult;
    @BindView(R.id.img_back_menu)
    MyImageView imgBackMenu;
    private String id;
    /**
     * The option chosen for the current question, 1 to 4 for A to D, compared in checkRight with
     * the question's parsed result.
     */
    private int checkpos = 0;
    private ArrayList<Read_TestBean.DataEntity.QuestionsEntity> realCheck;
    /**
     * Index into realCheck of the question on screen. Only handler advances it, so it stays
     * unchanged during the two-second wait.
     */
    private int checkQueIndex = 0;
    private Read_TestBean.DataEntity daEntity;
    /**
     * Count of correct answers, incremented in checkRight and turned into a percentage once every
     * question is done.
     */
    private int correctnum;
    private int minute;
    private int seconds;
    /**
     * stringnums, minute and seconds come from the Intent and are only displayed on the results
     * panel. readspeed is also displayed and picks the stored reading level.
     */
    private int stringnums;
    private int readspeed;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from
     * checkRight's worker thread are handled where views may be changed. Message 1 is the only
     * case handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    imgReight.setVisibility(View.GONE);
                    checkQueIndex++;
                    // After the last question checkQueIndex equals the list size, so the results
                    // panel replaces the question panel.
                    if (checkQueIndex == realCheck.size()) {
                        // Integer percentage, truncated: 3 correct of 4 gives 75, while 2 of 3
                        // gives 66 and falls below the 70 check.
                        int result = correctnum * 100 / realCheck.size();
                        relQuestion.setVisibility(View.GONE);
                        relResult.setVisibility(View.VISIBLE);
                        if (result >= 70) {
                            relResult.setBackgroundResource(R.drawable.result_pass);
                            // Faster speeds map to lower level numbers in steps of 500. For
                            // example, 1200 falls in 1000–1499 and gives 9, 5000 or more gives 1,
                            // and anything under 500 gives 11. The level is saved only when the
                            // score is at least 70; otherwise the earlier stored value is left
                            // unchanged.
                            if (readspeed >= 500 && readspeed < 1000) {
                                readlevel = 10;
                            } else if (readspeed >= 1000 && readspeed < 1500) {
                                readlevel = 9;
                            } else if (readspeed >= 1500 && readspeed < 2000) {
                                readlevel = 8;
                            } else if (readspeed >= 2000 && readspeed < 2500) {
                                readlevel = 7;
                            } else if (readspeed >= 2500 && readspeed < 3000) {
                                readlevel = 6;
                            } else if (readspeed >= 3000 && readspeed < 3500) {
                                readlevel = 5;
                            } else if (readspeed >= 3500 && readspeed < 4000) {
                                readlevel = 4;
                            } else if (readspeed >= 4000 && readspeed < 4500) {
                                readlevel = 3;
                            } else if (readspeed >= 4500 && readspeed < 5000) {
                                readlevel = 2;
                            } else if (readspeed >= 5000) {
                                readlevel = 1;
                            } else {
                                readlevel = 11;
                            }
                            SPUtils.putInt(ShowQuestionAndResult.this, Constants.SP_GRADE, readlevel);
                        }
                        if (result < 70) {
                            teGradenum.setTextColor(Color.parseColor("#727171"));
                        }
                        // The minute part is shown only when non-zero, so 0 minutes and 45 seconds
                        // displays just the seconds with its suffix.
                        if (minute != 0) {
                            teTimenum.setText(minute + "分" + seconds + "秒");
                        }
                        if (minute == 0) {
                            teTimenum.setText(seconds + "秒");
                        }
                        teGradenum.setText(result + "");
                        teReadSpeednum.setText(readspeed + "字/分");
                        teResultnum.setText(stringnums + "");
                    } else {
                        // Resets all five texts to the neutral colour, because the previous
                        // question left one option in the right colour and possibly another in the
                        // wrong colour.
                        textQuestion.setTextColor(getResources().getColor(R.color.result_textcolor));
                        textAna.setTextColor(getResources().getColor(R.color.result_textcolor));
                        textAnb.setTextColor(getResources().getColor(R.color.result_textcolor));
                        textAnc.setTextColor(getResources().getColor(R.color.result_textcolor));
                        textAnd.setTextColor(getResources().getColor(R.color.result_textcolor));
                        String title = realCheck.get(checkQueIndex).getTitle();
                        textQuestion.setText(checkQueIndex + 1 + "." + title);
                        List<String> answers = realCheck.get(checkQueIndex).getAnswers();
                        // Each question must supply at least four answers. An empty answer shows a
                        // single space instead of its lettered text.
                        if (!"".equals(answers.get(0))) {
                            textAna.setText("A " + answers.get(0));
                        } else {
                            textAna.setText(" ");
                        }
                        if (!"".equals(answers.get(1))) {
                            textAnb.setText("B " + answers.get(1));
                        } else {
                            textAnb.setText(" ");
                        }
                        if (!"".equals(answers.get(2))) {
                            textAnc.setText("C " + answers.get(2));
                        } else {
                            textAnc.setText(" ");
                        }
                        if (!"".equals(answers.get(3))) {
                            textAnd.setText("D " + answers.get(3));
                        } else {
                            textAnd.setText(" ");
                        }
                        // Re-enables the options that checkRight disabled, so the new question can
                        // be answered.
                        textAna.setClickable(true);
                        textAnb.setClickable(true);
                        textAnc.setClickable(true);
                        textAnd.setClickable(true);
                    }
                    break;
            }
        }
    };
    private int readlevel = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //指定使用的布局文件
        setContentView(R.layout.quandialog);
        // Binding must come before initview and the text updates below, since both use the bound
        // fields.
        ButterKnife.bind(this);
        //初始化控件
        initview();
        //传值
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        minute = intent.getIntExtra("minute", 0);
        seconds = intent.getIntExtra("seconds", 0);
        // The key is "Stringnums" with a capital S. It must match the sender's key exactly, or the
        // value defaults to 0.
        stringnums = intent.getIntExtra("Stringnums", 0);
        readspeed = intent.getIntExtra("readspeed", 0);
        realCheck = new ArrayList<Read_TestBean.DataEntity.QuestionsEntity>();
        String AllJson = SPUtils.getString(this, "sp_Read_test", "");
        Read_TestBean read_testBean = JsonUtil.parseJsonToBean(AllJson, Read_TestBean.class);
        List<Read_TestBean.DataEntity> data = read_testBean.getData();
        // Scans every test entry. If several share the id the last one wins; if none matches,
        // daEntity stays null, so the launcher must pass an id that exists in the cached data.
        for (Read_TestBean.DataEntity dataEntity : data) {
            if (dataEntity.getId().equals(id) == true) {
                daEntity = dataEntity;
            }
        }
        realCheck.addAll(daEntity.getQuestions());
        textQuestion.setTextColor(getResources().getColor(R.color.result_textcolor));
        textAna.setTextColor(getResources().getColor(R.color.result_textcolor));
        textAnb.setTextColor(getResources().getColor(R.color.result_textcolor));
        textAnc.setTextColor(getResources().getColor(R.color.result_textcolor));
        textAnd.setTextColor(getResources().getColor(R.color.result_textcolor));
        // Shows the first question the same way handler shows later ones. checkQueIndex is 0 here,
        // so the label reads "1." followed by the title.
        String title = realCheck.get(checkQueIndex).getTitle();
        textQuestion.setText(checkQueIndex + 1 + "." + title);
        List<String> answers = realCheck.get(checkQueIndex).getAnswers();
        if (!"".equals(answers.get(0))) {
            textAna.setText("A " + answers.get(0));
        } else {
            textAna.setText(" ");
        }
        if (!"".equals(answers.get(1))) {
            textAnb.setText("B " + answers.get(1));
        } else {
            textAnb.setText(" ");
        }
        if (!"".equals(answers.get(2))) {
            textAnc.setText("C " + answers.get(2));
        } else {
            textAnc.setText(" ");
        }
        if (!"".equals(answers.get(3))) {
            textAnd.setText("D " + answers.get(3));
        } else {
            textAnd.setText(" ");
        }
    }

    @Override
    @OnClick({R.id.text_ana, R.id.text_anb, R.id.text_anc, R.id.text_and, R.id.bt_goon, R.id.bt_backmenu})
    public void onClick(View view) {
        // An answer tap first paints the chosen option in the wrong colour, then checkRight
        // repaints the correct option, so a right pick ends in the right colour. Picking B when
        // the answer is 3 leaves B wrong-coloured and C right-coloured.
        switch (view.getId()) {
            case R.id.text_ana:
                checkpos = 1;
                textAna.setTextColor(getResources().getColor(R.color.answer_wrongcolor));
                checkRight();
                break;
            case R.id.text_anb:
                textAnb.setTextColor(getResources().getColor(R.color.answer_wrongcolor));
                checkpos = 2;
                checkRight();
                break;
            case R.id.text_anc:
                checkpos = 3;
                textAnc.setTextColor(getResources().getColor(R.color.answer_wrongcolor));
                checkRight();
                break;
            case R.id.text_and:
                textAnd.setTextColor(getResources().getColor(R.color.answer_wrongcolor));
                checkpos = 4;
                checkRight();
                break;
            case R.id.bt_goon:
                finish();
                break;
            case R.id.bt_backmenu:
                // The back-to-menu button and the image's animation callback both return result
                // code 10 to the caller. The continue button finishes without setting a result.
                setResult(10);
                finish();
                break;
        }
    }

    public void checkRight() {
        // Every option is disabled first, so no second answer can be scored for this question
        // while the delayed advance is pending.
        textAna.setClickable(false);
        textAnb.setClickable(false);
        textAnc.setClickable(false);
        textAnd.setClickable(false);
        // The question's result string must parse as an integer, or NumberFormatException is
        // thrown. A value outside 1–4 matches no option and highlights none.
        Integer rightAnswer = Integer.parseInt(realCheck.get(checkQueIndex).getResult());
        if (checkpos == rightAnswer) {
            imgReight.setVisibility(View.VISIBLE);
            correctnum++;
        } else {
            imgReight.setVisibility(View.GONE);
        }
        if (rightAnswer == 1) {
            textAna.setTextColor(getResources().getColor(R.color.answer_rightcolor));
        } else if (rightAnswer == 2) {
            textAnb.setTextColor(getResources().getColor(R.color.answer_rightcolor));
        } else if (rightAnswer == 3) {
            textAnc.setTextColor(getResources().getColor(R.color.answer_rightcolor));
        } else if (rightAnswer == 4) {
            textAnd.setTextColor(getResources().getColor(R.color.answer_rightcolor));
        }
        // The two-second pause runs on a new thread so the main thread stays responsive while the
        // feedback is visible. The advance itself happens in handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initview() {
        //设置动画监听器
        imgBackMenu.setOnAnimationOverListener(this);
    }

    @Override
    public void onAnimationOver(View v) {
        switch (v.getId()) {
            case R.id.img_back_menu:
                setResult(10);
                finish();
                break;
        }
    }
}

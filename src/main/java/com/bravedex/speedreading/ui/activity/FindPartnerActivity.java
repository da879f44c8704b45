/*
 * Runs a timed grid round: after a five-second entry countdown, a random letter is shown and the
 * player selects the cells drawn from its right list among cells from its wrong list. getResources
 * builds the shuffled cells, setResources sets target count, time and record key from the grid
 * size, refreshPage binds them to the RecyclerView and timingTime creates the timer. Taps and the
 * timer's end both go through toTheReusltActivity, which opens the fail, win or record screen.
 * Pause, exit, difficulty, next-question and send-result open child screens, and onActivityResult
 * resumes from resultTime or starts a new round.
 */
package com.bravedex.speedreading.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.QuickAdapter;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.entity.FindPartnerResourcesBean;
import com.bravedex.speedreading.entity.PinYinBean;
import com.bravedex.speedreading.entity.TextBean;
import com.bravedex.speedreading.util.GetPinYinReUtils;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.CountDownTimer;
import com.bravedex.speedreading.widget.CountdownHKTextview;
import com.bravedex.speedreading.widget.CustomGridLayoutManager;
import com.bravedex.speedreading.widget.FindPartnerTxetView;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.SiYuanTxetView;
import com.bravedex.speedreading.widget.SoundServiceForFindPartner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 找朋友
 */
public class FindPartnerActivity extends Activity implements MyImageView.OnAnimationOverListener {

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate; the MyImageView buttons
     * report their taps through onAnimationOver, registered in initView.
     */
    @BindView(R.id.img_exit)
    MyImageView imgExit;
    @BindView(R.id.img_difficulty)
    MyImageView imgDifficulty;
    @BindView(R.id.img_music_open)
    MyImageView imgMusicOpen;
    @BindView(R.id.img_send_results)
    MyImageView imgSendResults;
    @BindView(R.id.img_next_question)
    MyImageView imgNextQuestion;
    @BindView(R.id.rl_the_countdown)
    RelativeLayout rlTheCountdown;
    @BindView(R.id.img_they_count)
    RelativeLayout imgTheyCount;

    @BindView(R.id.imag_question_background)
    ImageView imagQuestionBackground;

    @BindView(R.id.rl_big_letter)
    RelativeLayout rlBigLetter;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_letter)
    SiYuanTxetView tvLetter;
    @BindView(R.id.text_num)
    CountdownHKTextview textNum;
    @BindView(R.id.img_play)
    MyImageView imgPlay;
    @BindView(R.id.text_the_countdown)
    CountdownHKTextview textTheCountdown;
    /**
     * viewLeft, viewTop and viewBottom frame the grid; onResume shows them per grid size and
     * onPause hides them while the grid is hidden.
     */
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.rl_recycleview)
    RelativeLayout rlRecycleview;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * Overlay shown during the five-second entry countdown; its GONE state tells onRestart that
     * the countdown has ended.
     */
    @BindView(R.id.ll_partner_enter)
    LinearLayout llPartnerEnter;
    @BindView(R.id.tv_memory_enter_countdown)
    FindPartnerTxetView tvMemoryEnterCountdown;
    @BindView(R.id.tv_partner_rule_des)
    TextView tvPartnerRuleDes;
    @BindView(R.id.rl_allall)
    RelativeLayout rlAllall;
    /**
     * Rebuilt by refreshPage for each round, so the item click listener has to be attached again
     * every time.
     */
    private QuickAdapter quickAdapter;
    private CustomGridLayoutManager customGridLayoutManager;
    /**
     * Replaced by each timingTime call; only the latest instance can be cancelled through this
     * field.
     */
    private CountDownTimer timer;
    private int layoutId;
    /**
     * Full round time in milliseconds from setResources; it is set to 0 when the round ends, and
     * most handlers test it as the condition that the round is still running.
     */
    private long countdownTime;
    private int lineNums;
    /**
     * Milliseconds left, written on every tick and set to 0 by onFinish; pause and dialog returns
     * restart the timer from it, and winOrBreakRecord turns it into elapsed time.
     */
    private long resultTime;
    /**
     * SharedPreferences key for the best time at the current grid size, chosen in setResources.
     */
    private String record;
    private FindPartnerResourcesBean resources;
    /**
     * Number of correct cells on the board, which is also how many selections a complete answer
     * takes.
     */
    private int rigthtNums;
    private ArrayList<TextBean> resourcesList;
    private PinYinBean.DataBean db;
    /**
     * Cells the player currently has selected; tapping a selected cell removes it again.
     */
    private HashSet<TextBean> answerSet;
    private boolean isAllTrue = true;
    /**
     * The *CanClick flags are cleared when a button opens a child screen and set again when that
     * screen returns, so a second tap cannot open it twice.
     */
    private boolean isNextQuestionCanClick = true;
    private boolean isToExitCanClick = true;
    private boolean isToHardCanClick = true;
    private boolean isToSendResultCanClick = true;
    private boolean isToWaitCanClick = true;
    private boolean isLoadingOver = false;
    /**
     * These codes are compared with the resultCode in onActivityResult, so a child screen has to
     * return the matching value as its result code.
     */
    private final int STARTTONEXTQUESTION = 1;
    private final int STARTTOEXIT = 2;
    private final int STARTTOSUSPENDED = 3;
    private final int STARTTODIFFCULT = 4;
    private final int STARTTOSENDRESULT = 5;
    /**
     * One-shot gate for showAnswers: callers set it to true right before revealing, and
     * showAnswers clears it.
     */
    private boolean isCanShowAnswers = true;
    private boolean isPlaying = true;
    /**
     * True when onPause stopped the music itself; onResume restarts the music only in that case.
     */
    private boolean isOnpausePlaying = true;
    private boolean isCanSuspended = true;
    private PinYinBean pinYinBean;
    private int wrongNum = 0;
    /**
     * The list the next round draws from; it points at one of the two cached lists below.
     */
    private List<PinYinBean.DataBean> PinYinResourcesData;
    private List<PinYinBean.DataBean> PinYinResourcesDataForFive;
    private List<PinYinBean.DataBean> PinYinResourcesDataForOther;
    private SoundPool soundPool;
    private int music_turn;
    /**
     * The isTo* flags mark that a child screen was opened on purpose, so onPause neither stops the
     * music nor opens the pause screen.
     */
    private boolean isToNextQuestion = false;
    private boolean isToHard = false;
    private boolean isToExit = false;
    private boolean isToSendResult = false;
    private boolean isToWait = false;
    /**
     * Cleared in onPause; the entry countdown builds the board only while this is true.
     */
    private boolean isVisibleActivity = true;
    private boolean isCanSendResult;
    private Timer timerEnter;
    /**
     * Seconds left in the entry countdown, read by the timer task and lowered by the handler.
     */
    private int mEnterSecond = 5;// 倒计时变量
    private TimerTask task;

    /**
     * 刷新页面
     */
    private void refreshPage() {
        // Must run after getResources and setResources, since it reads resources, resourcesList,
        // layoutId and lineNums; it clears the previous round's selections and wrong count before
        // binding a new adapter and grid manager.
        answerSet.clear();
        wrongNum = 0;
        tvLetter.setText(resources.getLetter());
        quickAdapter = new QuickAdapter(layoutId, resourcesList);
        customGridLayoutManager = new CustomGridLayoutManager(FindPartnerActivity.this, lineNums);
        recycleview.setLayoutManager(customGridLayoutManager);
        recycleview.setAdapter(quickAdapter);
        isNextQuestionCanClick = true;
        // The listener belongs to the adapter, so each new adapter needs it attached again.
        setItemClick();
    }

    /**
     * here确定已经 选择正确的个数
     *
     * @param size
     */
    private void toTheReusltActivity(int size) {
        //这里要区分，是全部都选择了，还是倒计时为0但是没有全部选择到的
        if (size == rigthtNums && countdownTime != 0) {
            // Called after every tap and when the timer finishes. A full selection with time left
            // ends the round here: on the 3×3 grid, the fourth selected cell gives size 4, equal
            // to rigthtNums 4. The timer is cancelled first so onFinish cannot evaluate the round
            // a second time.
            if (timer != null) {
                timer.cancel();
            }

            isCanShowAnswers = true;
            isCanSuspended = false;

            imgPlay.setBackgroundResource(R.drawable.play_gray);
            //是否显示答案
            showAnswers();
            //获取错误选项的个数
            for (TextBean textBean : answerSet) {
                // A full selection still fails if any chosen cell came from the wrong list;
                // wrongNum was reset in refreshPage, so it counts only this round.
                if (textBean.isWrong()) {
                    wrongNum++;
                }
            }
            //如果错误选项大于0的情况下，失败
            if (wrongNum > 0) {

                if (!isFinishing()) {
                    startActivity(new Intent(FindPartnerActivity.this, UFaild.class));
                }

            } else if (wrongNum == 0) {//如果错误选项等于0的情况下，恭喜过关

                // Every selection is correct, so elapsed time and the stored record decide which
                // result screen opens.
                winOrBreakRecord();

            }
        } else if (size < rigthtNums && resultTime == 0) {//如果倒计时为0但是没有全部选择到的
            // Reached from onFinish, which sets resultTime to 0 before calling here with fewer
            // than rigthtNums cells chosen; a partial selection with time left matches neither
            // branch and the round simply goes on.
            imgPlay.setBackgroundResource(R.drawable.play_gray);
            isCanShowAnswers = true;
            isCanSuspended = false;

            imgPlay.setBackgroundResource(R.drawable.play_gray);
            // Zeroing countdownTime marks the round as over, so taps, the play button and onPause
            // stop acting on it.
            countdownTime = 0;
            if (isCanShowAnswers) {
                //是否显示答案
                showAnswers();
            }

            if (!isFinishing()) {
                startActivity(new Intent(FindPartnerActivity.this, UFaild.class));
            }


        }

        // Runs on every call, also in mid-round, to refresh the send-result button from the
        // persisted counts.
        getSendReusltState();
    }

    /**
     * Turns the remaining time into elapsed time and compares it with the stored best for this
     * grid size, where lower is better. Example: countdownTime 20000 with 12500 ms left gives
     * resultTime 7500; a stored 9000 opens BreakRecordActivity and stores 7500, while a stored
     * 6000 opens UWinActivity.
     */
    private void winOrBreakRecord() {
        //计算时间
        resultTime = countdownTime - resultTime;

        countdownTime = 0;
        // 0 means no best time is stored yet, so the first win always becomes the record.
        long record_before = SPUtils.getLong(FindPartnerActivity.this, record, 0);

        if (record_before == 0) {
            SPUtils.putLong(FindPartnerActivity.this, record, resultTime);
            if (!isFinishing()) {
                startActivity(new Intent(FindPartnerActivity.this, UWinActivity.class));
            }

        } else if (record_before > resultTime) {
            if (!isFinishing()) {
                Intent intent = new Intent();
                intent.setClass(FindPartnerActivity.this, BreakRecordActivity.class);
                intent.putExtra("before_record", record_before);
                intent.putExtra("now_record", resultTime);
                // The new best is stored only on the path that actually opens the record screen.
                SPUtils.putLong(FindPartnerActivity.this, record, resultTime);
                startActivity(intent);
            }

        } else if (record_before <= resultTime) {
            if (!isFinishing()) {
                startActivity(new Intent(FindPartnerActivity.this, UWinActivity.class));
            }

        }
    }

    /**
     * Marks every cell as visible, chosen or not, and redraws the whole grid.
     */
    private void showAllCells() {

        for (TextBean bean : resourcesList) {
            bean.setCanShow(true);

        }
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * Reveals at most once each time the gate is opened; see isCanShowAnswers.
     */
    private void showAnswers() {
        if (isCanShowAnswers) {
            showAllCells();
            isCanShowAnswers = false;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpartneractivity);
        // Binding has to follow setContentView so the ids resolve; the board itself is built only
        // when the entry countdown in initEnterView reaches zero.
        ButterKnife.bind(this);
        initView();
        initEnterView();//初始化进入倒计时
    }

    /**
     * 初始化相关变量
     */
    private void initialize() {
        // Builds the first round once the entry countdown is over. The order matters: refreshPage
        // and timingTime read the values that getResources and setResources set.
        answerSet = new HashSet<>();
        recycleview.setHasFixedSize(true);
        imgPlay.setBackgroundResource(R.drawable.play);
        // Grid size chosen by the caller; setResources and getResources only handle the sizes 2 to
        // 5.
        lineNums = getIntent().getIntExtra("row_memorysquares", 2);

        if (Constants.MUSIC_ISOPEN) {
            musicOpen();
        } else {
            musicClose();
        }
        // resources
        getResources(lineNums);
        // set value
        setResources(lineNums);
        //setAdapter
        refreshPage();
        isCanSendResult = false;
        // Send-result starts disabled here; getSendReusltState enables it once persisted counts
        // exist.
        imgSendResults.setBackgroundResource(R.drawable.send_result_gray);
        //倒计时
        timingTime(countdownTime);
        if (timer != null) {
            timer.start();
        }

    }

    private void setItemClick() {
        // The click sound plays on every tap, but the selection changes only while the set is not
        // yet full and time remains, so a finished round ignores taps.
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int posstion) {
                soundPool.play(music_turn, 1f, 1f, 0, 0, 1f);
                if (answerSet.size() < rigthtNums && countdownTime != 0) {

                    TextBean tb = resourcesList.get(posstion);
                    // Tapping a selected cell deselects it, so the player can change a choice
                    // until the set fills up.
                    if (answerSet.contains(tb)) {
                        tb.setCheck(false);
                        answerSet.remove(tb);

                    } else {
                        tb.setCheck(true);
                        answerSet.add(tb);
                    }


                    // Shows how many cells are still to pick, e.g. "3个" after one pick on the 3×3
                    // grid (4 − 1).
                    textNum.setText((rigthtNums - answerSet.size()) + "个");

                    quickAdapter.notifyItemChanged(posstion);


                    // Evaluated after each change; only the tap that fills the set, or a later
                    // timeout, ends the round.
                    toTheReusltActivity(answerSet.size());

                }


            }
        });


    }


    private void initView() {
        // Each button reports its taps to onAnimationOver, which dispatches on the view id.
        imgExit.setOnAnimationOverListener(this);
        imgDifficulty.setOnAnimationOverListener(this);
        imgMusicOpen.setOnAnimationOverListener(this);
        imgSendResults.setOnAnimationOverListener(this);
        imgNextQuestion.setOnAnimationOverListener(this);
        imgPlay.setOnAnimationOverListener(this);

        // click sound
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        // The SoundPool allows up to 10 simultaneous streams; load returns the sound id that
        // setItemClick plays.
        music_turn = soundPool.load(FindPartnerActivity.this, R.raw.itemclick, 1);
    }


    private void setResources(int num) {

        // Sets the cell layout, background, number of right cells, round time and record key for
        // each grid size: 2 → 2 cells in 8 s, 3 → 4 in 20 s, 4 → 8 in 40 s, 5 → 12 in 50 s. Any
        // other size leaves the previous values in place.
        if (num == 2) {
            layoutId = R.layout.find_partener_item22;
            rlRecycleview.setBackgroundResource(R.drawable.rl_recycle_22);

            rigthtNums = 2;
            countdownTime = 8 * 1000;
            record = Constants.SP_RECORD2;
        } else if (num == 3) {
            record = Constants.SP_RECORD3;
            rigthtNums = 4;
            rlRecycleview.setBackgroundResource(R.drawable.rl_recycle_33);
            countdownTime = 20 * 1000;
            layoutId = R.layout.find_partener_item33;

        } else if (num == 4) {
            record = Constants.SP_RECORD4;
            layoutId = R.layout.find_partener_item44;
            rlRecycleview.setBackgroundResource(R.drawable.rl_recycle_44);
            rigthtNums = 8;
            countdownTime = 40 * 1000;
        } else if (num == 5) {
            record = Constants.SP_RECORD5;
            layoutId = R.layout.find_partener_item55;
            rlRecycleview.setBackgroundResource(R.drawable.rl_recycle_55);
            rigthtNums = 12;
            countdownTime = 50 * 1000;
        }

        // Resets the remaining-picks label to the full count for the new round.
        textNum.setText(rigthtNums + "个");

    }

    @Override
    protected void onResume() {
        isVisibleActivity = true;
        recycleview.setVisibility(View.VISIBLE);

        // Re-read on every return, so the button follows the current persisted counts.
        isCanSendResult = getSendReusltState();

        // The play icon is active only while the round runs and is not fully answered.
        if (countdownTime != 0 && answerSet.size() != rigthtNums) {
            imgPlay.setBackgroundResource(R.drawable.play);
        } else {
            imgPlay.setBackgroundResource(R.drawable.play_gray);
        }
        // Sizes 2 and 3 keep the bottom frame hidden; sizes 4 and 5 show all three frame views.
        if (lineNums == 2 || lineNums == 3) {
            viewLeft.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.INVISIBLE);
        } else if (lineNums == 4 || lineNums == 5) {
            viewLeft.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }
        // Music restarts only if onPause stopped it itself and the board has been built; while a
        // child screen was open, the music was left running.
        if (isOnpausePlaying && isLoadingOver) {
            if (Constants.MUSIC_ISOPEN) {
                musicOpen();
            } else {
                musicClose();
            }
        }

        super.onResume();
    }

    private void musicClose() {
        imgMusicOpen.setBackgroundResource(R.drawable.music_stop);
        // Music runs in SoundServiceForFindPartner; the playing_find extra tells it whether to
        // play or stop.
        Intent intent3 = new Intent(FindPartnerActivity.this, SoundServiceForFindPartner.class);
        intent3.putExtra("playing_find", false);
        startService(intent3);
    }

    private void musicOpen() {
        imgMusicOpen.setBackgroundResource(R.drawable.music_findpar);
        Intent intent3 = new Intent(FindPartnerActivity.this, SoundServiceForFindPartner.class);
        intent3.putExtra("playing_find", true);
        startService(intent3);
    }

    @Override
    protected void onRestart() {
        // This covers the case where the entry countdown ended while the activity was not visible.
        // The handler skipped initialize then, so it runs on return instead; a countdown still
        // running builds the board itself when it ends.
        if (!isLoadingOver && llPartnerEnter.getVisibility() == View.GONE) {
            initialize();
            isLoadingOver = true;
        }
        super.onRestart();
    }

    private boolean getSendReusltState() {
        // Sending is possible once any error or correct count has been stored: 0 and 0 give a gray
        // button and false, while 1 and 0 enable it.
        int error = SPUtils.getInt(FindPartnerActivity.this, Constants.SP_FINDPARTNER_ERROR, 0);
        int correct = SPUtils.getInt(FindPartnerActivity.this, Constants.SP_FINDPARTNER_CORRECT, 0);
        if ((error + correct) == 0) {
            imgSendResults.setBackgroundResource(R.drawable.send_result_gray);
            isCanSendResult = false;

        } else {
            isCanSendResult = true;
            imgSendResults.setBackgroundResource(R.drawable.send_result);
        }
        return isCanSendResult;
    }


    private void timingTime(final long time) {

        // Replaces the timer field with a new timer that ticks every 10 ms for the given time, but
        // does not start it; callers call start and pass countdownTime for a new round or
        // resultTime to resume.
        timer = new CountDownTimer(time, 10) {
            private String secondsForString;
            private String msForString;

            @Override
            public void onTick(long millisUntilFinished) {

                resultTime = millisUntilFinished;
                if (isFinishing()) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                // The cast applies before the division, so seconds holds the whole seconds left.
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds < 10) {
                    secondsForString = "0" + seconds;
                } else {
                    secondsForString = seconds + "".trim();
                }

                // Hundredths of a second: 12345 ms gives seconds 12 and ms (12345 − 12000) / 10 =
                // 34, shown as "00:12.34"; both parts are zero-padded to two digits.
                int ms = (int) (millisUntilFinished - seconds * 1000) / 10;
                if (ms < 10) {
                    msForString = "0" + ms;
                } else {
                    msForString = ms + "".trim();
                }

                textTheCountdown.setText("00:" + secondsForString + "." + msForString);
            }

            @Override
            public void onFinish() {
                // A resultTime of 0 is what selects the timeout branch in toTheReusltActivity.
                resultTime = 0;

                imgPlay.setBackgroundResource(R.drawable.play_gray);

                textTheCountdown.setText("00:00.00");
                if (timer != null) {
                    timer.cancel();
                }

                toTheReusltActivity(answerSet.size());


            }
        };


    }

    @Override
    public void onAnimationOver(View v) {

        // Buttons that open a child screen first stop the timer and set their isTo* flag, so the
        // onPause that follows leaves the round alone.
        switch (v.getId()) {
            case R.id.img_exit:
                if (isToExitCanClick) {
                    isToExitCanClick = false;
                    if (timer != null) {
                        timer.cancel();
                    }

                    partnerExit();
                }


                break;
            case R.id.img_difficulty:
                if (isToHardCanClick) {
                    isToHardCanClick = false;
                    if (timer != null) {
                        timer.cancel();
                    }

                    // The grid is hidden only while the round is still running; a finished board
                    // stays as it is behind the difficulty screen.
                    if (answerSet.size() < rigthtNums && countdownTime != 0) {
                        recycleview.setVisibility(View.INVISIBLE);
                    }

                    // Set before the child starts, so the onPause it triggers skips the pause
                    // screen.
                    isToHard = true;

                    if (!isFinishing()) {
                        Intent intent = new Intent();
                        intent.setClass(FindPartnerActivity.this, FindPartnerDiffcultyActivity.class);
                        intent.putExtra("difficulty", lineNums);
                        startActivityForResult(intent, STARTTODIFFCULT);
                    }

                }

                break;
            case R.id.img_music_open:
                // Constants.MUSIC_ISOPEN is a shared static, so the choice also applies in
                // initialize and onResume.
                if (Constants.MUSIC_ISOPEN) {
                    musicClose();
                    Constants.MUSIC_ISOPEN = false;
                } else {
                    musicOpen();
                    Constants.MUSIC_ISOPEN = true;
                }
                break;
            case R.id.img_send_results:


                // Re-read before acting, so the check uses the current persisted counts.
                isCanSendResult = getSendReusltState();
                if (isCanSendResult && isToSendResultCanClick) {
                    isToSendResultCanClick = false;
                    if (timer != null) {
                        timer.cancel();
                    }

                    // Sending in mid-round gives up the round: the answers are revealed, and
                    // countdownTime and resultTime are zeroed so later handlers treat the round as
                    // over.
                    if (countdownTime != 0) {
                        if (answerSet.size() < rigthtNums) {
                            isCanShowAnswers = true;
                            countdownTime = 0;
                            resultTime = 0;
                            //显示答案
                            showAnswers();

                        }
                    }

                    isToSendResult = true;
                    if (!isFinishing()) {
                        startActivityForResult(new Intent(FindPartnerActivity.this, FindPartnerResultActivity.class), STARTTOSENDRESULT);
                    }


                }

                break;
            case R.id.img_next_question:

                if (isNextQuestionCanClick) {
                    isNextQuestionCanClick = false;
                    // A round still in progress asks NextQuestion first; the break leaves the
                    // switch, and onActivityResult then either resumes or starts the new round.
                    if (answerSet.size() < rigthtNums && resultTime != 0) {

                        if (timer != null) {
                            timer.cancel();
                        }
                        imgPlay.setBackgroundResource(R.drawable.suspended);
                        recycleview.setVisibility(View.INVISIBLE);

                        if (!isFinishing()) {

                            isToNextQuestion = true;

                            if (!isFinishing()) {
                                Intent intent2 = new Intent();
                                intent2.setClass(FindPartnerActivity.this, NextQuestion.class);
                                startActivityForResult(intent2, STARTTONEXTQUESTION);
                            }
                        }
                        break;
                    }

                    // resources
                    getResources(lineNums);

                    // set value


                    setResources(lineNums);

                    //setAdapter
                    refreshPage();
                    // Reached when the round is over or fully answered; a new round starts at once
                    // with the full countdownTime.
                    imgPlay.setBackgroundResource(R.drawable.play);
                    rlAll.postInvalidate();
                    //倒计时
                    timingTime(countdownTime);
                    // timingTime has just replaced timer, so this starts the new round's timer.
                    timer.start();

                }

                break;

            case R.id.img_play:
                if (isToWaitCanClick) {


                    // The pause screen opens only while the round runs; otherwise the flag is
                    // simply left set.
                    if (countdownTime != 0 && answerSet.size() < rigthtNums) {

                        if (timer != null) {
                            timer.cancel();
                        }
                        isToWaitCanClick = false;

                        recycleview.setVisibility(View.INVISIBLE);
                        isToWait = true;
                        if (!isFinishing()) {
                            startActivityForResult(new Intent(FindPartnerActivity.this, FindPartnerSuspendedActivity.class), STARTTOSUSPENDED);
                        }

                    } else {

                        isToWaitCanClick = true;
                    }

                }


                break;

        }

    }

    private void toSuspend() {
        if (countdownTime != 0 && answerSet.size() < rigthtNums) {

            if (timer != null) {
                timer.cancel();
            }

            recycleview.setVisibility(View.INVISIBLE);


            isToWait = true;
            if (!isFinishing()) {
                startActivityForResult(new Intent(FindPartnerActivity.this, FindPartnerSuspendedActivity.class), STARTTOSUSPENDED);
            }

        }
    }

    private void partnerExit() {

        // When persisted counts exist, the running round is paused and the exit dialog is shown;
        // when there are none, the activity is torn down at once through the onDestroy cleanup.
        isCanSendResult = getSendReusltState();
        if (isCanSendResult) {
            if (countdownTime != 0 && answerSet.size() < rigthtNums) {
                imgPlay.setBackgroundResource(R.drawable.suspended);

                recycleview.setVisibility(View.INVISIBLE);
                if (timer != null) {
                    timer.cancel();
                }

                // countdownTime keeps the round's full time, so a win after the dialog still counts
                // from the round's start. The round is resumed from resultTime.

            }

            Intent intent = new Intent();
            intent.setClass(FindPartnerActivity.this, FindPartnerExitActivity.class);

            isToExit = true;
            if (!isFinishing()) {
                startActivityForResult(intent, STARTTOEXIT);
            }

        } else {
            // The onDestroy body stops the music, resets the counts and sets the result; finish
            // then closes the activity.
            onDestroy();
            isToExitCanClick = true;

            finish();


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Switches on resultCode, not requestCode, so each child screen has to return the matching
        // STARTTO* value as its result code; any other code falls to default.
        switch (resultCode) {
            case STARTTONEXTQUESTION:

                isCanSuspended = true;
                isToNextQuestion = false;
                // isContinue true resumes the same board from resultTime; false discards the
                // board, starts a new round and adds one to the persisted error count.
                boolean isContinue = data.getBooleanExtra("isContinue", false);
                if (isContinue) {
                    isNextQuestionCanClick = true;
                    imgPlay.setBackgroundResource(R.drawable.play);
                    timingTime(resultTime);
                    timer.start();
                } else {

                    imgPlay.setBackgroundResource(R.drawable.play);
                    // resources
                    getResources(lineNums);
                    // set value
                    setResources(lineNums);
                    //setAdapter
                    refreshPage();


                    //倒计时
                    timingTime(countdownTime);
                    timer.start();
                    int error = SPUtils.getInt(FindPartnerActivity.this, Constants.SP_FINDPARTNER_ERROR, 0);

                    // A skipped round counts as an error, which also enables send-result through
                    // getSendReusltState.
                    error++;
                    SPUtils.putInt(FindPartnerActivity.this, Constants.SP_FINDPARTNER_ERROR, error);

                }
                imgPlay.setBackgroundResource(R.drawable.play);

                break;
            case STARTTOEXIT:

                isCanSuspended = true;
                isToExitCanClick = true;
                isToExit = false;
                // 这里要根据activity返回的数据来定是否继续返回数据
                boolean isContinueExit = data.getBooleanExtra("isContinueExit", false);
                // Continuing resumes only a round that is still running; leaving returns the grid
                // size to the caller in both extras and finishes.
                if (isContinueExit) {//如果继续答题

                    if (countdownTime != 0 && answerSet.size() < rigthtNums) {
                        imgPlay.setBackgroundResource(R.drawable.play);

                        timingTime(resultTime);
                        timer.start();

                    }

                } else {
                    Intent intent1 = new Intent();

                    intent1.putExtra("column_memorysquares", lineNums);
                    intent1.putExtra("row_memorysquares", lineNums);
                    setResult(RESULT_OK, intent1);  //回调
                    finish();

                }
                break;
            case STARTTOSUSPENDED:
                isToWaitCanClick = true;
                isCanSuspended = true;
                isToWait = false;

                // The pause screen always resumes from the remaining time.
                timingTime(resultTime);
                timer.start();
                imgPlay.setBackgroundResource(R.drawable.play);


                break;
            case STARTTODIFFCULT:
                isToHardCanClick = true;
                isCanSuspended = true;
                isToHard = false;

                // num 1 means keep the current size and resume; any other value becomes the new
                // grid size, with 3 used when the extra is absent.
                int returnNum = data.getIntExtra("num", 3);

                if (returnNum == 1) {
                    if (countdownTime != 0 && answerSet.size() < rigthtNums) {
                        timingTime(resultTime);
                        timer.start();
                        imgPlay.setBackgroundResource(R.drawable.play);
                    }

                    recycleview.setVisibility(View.VISIBLE);
                    break;
                }
                // A new size discards the current board: data, settings and adapter are rebuilt
                // and the full countdown starts.
                lineNums = returnNum;

                isCanShowAnswers = true;
                // resources
                getResources(lineNums);

                // set value
                setResources(lineNums);

                //setAdapter
                refreshPage();
                isCanShowAnswers = true;

                //倒计时
                timingTime(countdownTime);
                timer.start();
                break;

            case STARTTOSENDRESULT:
                // Only re-enables the send button; the round state was already settled in
                // onAnimationOver.
                isToSendResult = false;
                isToSendResultCanClick = true;
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onPause() {
        isVisibleActivity = false;
        // The play icon shows the paused state only if the round was still running.
        if (countdownTime != 0 && answerSet.size() != rigthtNums) {
            imgPlay.setBackgroundResource(R.drawable.suspended);
        } else {
            imgPlay.setBackgroundResource(R.drawable.play_gray);
        }


        // The frame views are hidden together with the grid.
        if (recycleview.getVisibility() == View.INVISIBLE) {

            if (lineNums == 2 || lineNums == 3) {
                viewLeft.setVisibility(View.INVISIBLE);
                viewTop.setVisibility(View.INVISIBLE);

            } else if (lineNums == 4 || lineNums == 5) {
                viewLeft.setVisibility(View.INVISIBLE);
                viewTop.setVisibility(View.INVISIBLE);
                viewBottom.setVisibility(View.INVISIBLE);

            }
        }

        // When a child screen was opened on purpose, the music keeps running; otherwise it is
        // stopped and onResume restarts it.
        if (isToExit || isToHard || isToNextQuestion || isToSendResult || isToWait) {
            isOnpausePlaying = false;
        } else {
            isOnpausePlaying = true;
            musicClose();
        }


        // Leaving for any other reason, such as switching apps, pauses the round by opening the
        // pause screen.
        if (!isToExit && !isToHard && !isToNextQuestion && !isToSendResult && !isToWait) {
            toSuspended();
        }

        super.onPause();
    }

    /**
     * Stops the timer and opens FindPartnerSuspendedActivity only while the round runs and is not
     * fully answered; isToWait keeps the next onPause from doing this again.
     */
    private void toSuspended() {
        //当等于0 或者全部选择到了时，不再跳转至等待页面！
        if (countdownTime != 0 && answerSet.size() < rigthtNums) {

            if (timer != null) {
                timer.cancel();
            }
            isToWait = true;
            recycleview.setVisibility(View.INVISIBLE);
            if (!isFinishing()) {
                startActivityForResult(new Intent(FindPartnerActivity.this, FindPartnerSuspendedActivity.class), STARTTOSUSPENDED);
            }

        }
    }

    public void getResources(int columns) {
        // Picks a random pinyin entry and builds the shuffled cell list for the given grid size;
        // the pinyin JSON is parsed at most once and kept in pinYinBean.
        resources = null;

        // For 5 rows, entries whose letter is d, f, l, w or n are removed once from a copy of
        // pinYinBean.getData() and the filtered list is cached; the other levels keep them all.
        if (columns == 5) {
            if (PinYinResourcesDataForFive != null) {
                PinYinResourcesData = PinYinResourcesDataForFive;
            } else {
                if (pinYinBean == null) {
                    pinYinBean = JsonUtil.parseJsonToBean(GetPinYinReUtils.pinYinConten, PinYinBean.class);
                }

                // The copy keeps the removals out of pinYinBean's own list, which the other sizes
                // still use.
                PinYinResourcesDataForFive = new ArrayList<>(pinYinBean.getData());
                Iterator<PinYinBean.DataBean> iterator = PinYinResourcesDataForFive.iterator();
                while (iterator.hasNext()) {
                    PinYinBean.DataBean next = iterator.next();

                    String letter = next.getLetter();
                    if (letter.equals("d") || letter.equals("f") || letter.equals("l") || letter.equals("w") || letter.equals("n")) {
                        iterator.remove();
                    }

                }

                PinYinResourcesData = PinYinResourcesDataForFive;
            }
        } else {
            if (PinYinResourcesDataForOther != null) {
                PinYinResourcesData = PinYinResourcesDataForOther;
            } else {
                if (pinYinBean == null) {
                    pinYinBean = JsonUtil.parseJsonToBean(GetPinYinReUtils.pinYinConten, PinYinBean.class);
                }

                PinYinResourcesDataForOther = pinYinBean.getData();
                PinYinResourcesData = PinYinResourcesDataForOther;
            }
        }

        // Right plus wrong cells fill the grid: 2+2=4 for 2×2, 4+5=9 for 3×3, 8+8=16 for 4×4 and
        // 12+13=25 for 5×5; the right count matches rigthtNums in setResources.
        int rightContentSize = 2;
        int wrongContentSize = 2;

        if (columns == 2) {
            rightContentSize = 2;
            wrongContentSize = 2;
        } else if (columns == 3) {
            rightContentSize = 4;
            wrongContentSize = 5;
        } else if (columns == 4) {
            rightContentSize = 8;
            wrongContentSize = 8;
        } else if (columns == 5) {
            rightContentSize = 12;
            wrongContentSize = 13;
        }

        int size = PinYinResourcesData.size();

        // One entry is drawn per round; its letter is shown, and its right and wrong lists supply
        // the cells.
        Random random = new Random();
        //随机一个数字
        db = PinYinResourcesData.get(random.nextInt(size));

        resources = new FindPartnerResourcesBean();

        String dbLetter = db.getLetter();

        HashSet<TextBean> rightContent = new HashSet<>();
        HashSet<TextBean> wrongContent = new HashSet<>();

        resources.setLetter(dbLetter);

        HashSet<TextBean> rightRresources = getRightRresources(rightContent, db, rightContentSize);
        HashSet<TextBean> wrongresources = getWrongRresources(wrongContent, db, wrongContentSize);


        ArrayList<TextBean> al = new ArrayList<>();

        al.addAll(rightRresources);
        al.addAll(wrongresources);

        // Shuffling mixes the cells so the right ones do not all come first.
        Collections.shuffle(al);
        resources.setResourcesList(al);
        // resourcesList is the same list that resources holds, and the adapter in refreshPage
        // shows it directly.
        resourcesList = resources.getResourcesList();
    }

    /**
     * Draws from the entry's wrong list with replacement until the set holds wrongsize cells; a
     * draw equal to one already in the set under TextBean's equality does not grow it, so the loop
     * draws again. Every cell starts unchecked and hidden.
     */
    private HashSet<TextBean> getWrongRresources(HashSet<TextBean> content, PinYinBean.DataBean db, int wrongsize) {

        List<String> wrongList = db.getWrong();

        //存入wrong
        Random randonm_wrong = new Random();

        do {
            int wrongRdindex = randonm_wrong.nextInt(wrongList.size());

            String s = wrongList.get(wrongRdindex);
            TextBean tb_wrong = new TextBean();
            tb_wrong.setText(s);
            tb_wrong.setWrong(true);
            tb_wrong.setCheck(false);
            tb_wrong.setCanShow(false);

            content.add(tb_wrong);
        } while (content.size() != wrongsize);

        return content;
    }

    /**
     * Draws the same way as getWrongRresources, but from the right list and with the wrong flag
     * false.
     */
    public HashSet<TextBean> getRightRresources(HashSet<TextBean> content, PinYinBean.DataBean db, int rightSize) {

        List<String> rightList = db.getRight();


        //存入right
        Random random = new Random();

        do {

            int randomIndex = random.nextInt(rightList.size());
            String s = rightList.get(randomIndex);
            TextBean tb = new TextBean();
            tb.setText(s);
            tb.setWrong(false);
            tb.setCheck(false);
            tb.setCanShow(false);

            content.add(tb);


        } while (content.size() != rightSize);


        return content;


    }

    @Override
    protected void onDestroy() {
        //当没有进行初始化时销毁

        if (!isLoadingOver) {
            // Before the board is built there is no timer and no round, so only the sound pool and
            // the music are released.
            finish();
            soundPool.release();

            super.onDestroy();
            Intent intent = new Intent(FindPartnerActivity.this, SoundServiceForFindPartner.class);
            intent.putExtra("playing_find", false);
            startService(intent);
        } else {
            Intent intent = new Intent(FindPartnerActivity.this, SoundServiceForFindPartner.class);
            intent.putExtra("playing_find", false);
            startService(intent);
            if (timer != null) {
                timer.cancel();
            }
            soundPool.release();

            // After the board is built, the isTo* flags are set so that the onPause which finish
            // triggers neither opens the pause screen nor stops the music; the persisted counts
            // are then reset and the grid size is returned.
            isToExit = true;
            isToNextQuestion = true;

            isToNextQuestion = true;

            isToSendResult = true;

            // Zeroing both counts leaves send-result disabled for the next session.
            SPUtils.putInt(FindPartnerActivity.this, Constants.SP_FINDPARTNER_ERROR, 0);
            SPUtils.putInt(FindPartnerActivity.this, Constants.SP_FINDPARTNER_CORRECT, 0);

            Intent intent1 = new Intent();

            intent1.putExtra("column_memorysquares", lineNums);
            intent1.putExtra("row_memorysquares", lineNums);
            setResult(RESULT_OK, intent1);  //回调
            finish();


            super.onDestroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back acts like the exit button when there is something to send; otherwise it runs
            // the onDestroy cleanup, which also finishes the activity.
            boolean sendReusltState = getSendReusltState();
            if (sendReusltState) {
                partnerExit();

            } else {
                onDestroy();


            }
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initEnterView() {
        // Reads the same extra as initialize but falls back to 4 here; the rule text gives the
        // same time and count that setResources uses for each size.
        lineNums = getIntent().getIntExtra("row_memorysquares", 4);
        llPartnerEnter.setVisibility(View.VISIBLE);
        if (lineNums == 2) {
            tvPartnerRuleDes.setText("请在8秒时间内，找到隐藏在方格里的2个正确答案");
        } else if (lineNums == 3) {
            tvPartnerRuleDes.setText("请在20秒时间内，找到隐藏在方格里的4个正确答案");
        }
        if (lineNums == 4) {
            tvPartnerRuleDes.setText("请在40秒时间内，找到隐藏在方格里的8个正确答案");
        }
        if (lineNums == 5) {
            tvPartnerRuleDes.setText("请在50秒时间内，找到隐藏在方格里的12个正确答案");
        }
        mEnterSecond = 5;// 从5秒开始倒计时
        // The task runs on the Timer's thread every second, starting without delay, so it only
        // posts messages and the handler changes the views on the main thread. Ticks 5, 4, 3, 2
        // and 1 show the digit and count down; the sixth tick posts ENTERSECONDZERO about five
        // seconds in.
        timerEnter = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {

                Message message = new Message();
                if (5 == mEnterSecond) {
                    message.what = ENTERSECONDFIVE;
                } else if (4 == mEnterSecond) {
                    message.what = ENTERSECONDFOUR;
                } else if (3 == mEnterSecond) {
                    message.what = ENTERSECONDTHREE;
                } else if (2 == mEnterSecond) {
                    message.what = ENTERSECONDTWO;
                } else if (1 == mEnterSecond) {
                    message.what = ENTERSECONDONE;
                } else if (mEnterSecond == 0) {
                    message.what = ENTERSECONDZERO;
                }
                handler.sendMessage(message); // 将Message对象发送出去
            }
        };
        timerEnter.schedule(task, 0, 1000); // 立即启动任务，每1s执行一次
    }

    /**
     * Message codes for the entry countdown, one for each remaining second.
     */
    private static final int ENTERSECONDFIVE = 10005;
    private static final int ENTERSECONDFOUR = 10004;
    private static final int ENTERSECONDTHREE = 10003;
    private static final int ENTERSECONDTWO = 10002;
    private static final int ENTERSECONDONE = 10001;
    private static final int ENTERSECONDZERO = 10000;

    /**
     * 自定义Handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//此方法在ui线程运行
            switch (msg.what) {
                case ENTERSECONDZERO:
                    // Cancelling both stops further ticks. If the activity is not visible, the
                    // board is built later in onRestart, and isLoadingOver keeps it from being
                    // built twice.
                    timerEnter.cancel();
                    task.cancel();
                    if (!isFinishing()) {
                        llPartnerEnter.setVisibility(View.GONE);
                        if (isVisibleActivity) {
                            if (!isLoadingOver) {
                                initialize();
                                isLoadingOver = true;
                            }
                        }

                    }
                    break;
                case ENTERSECONDFIVE:
                    tvMemoryEnterCountdown.setText("5");
                    // mEnterSecond is lowered on the main thread after the digit is shown, and the
                    // timer task picks the next code from it on its next run.
                    mEnterSecond--;
                    break;
                case ENTERSECONDFOUR:
                    tvMemoryEnterCountdown.setText("4");
                    mEnterSecond--;
                    break;
                case ENTERSECONDTHREE:
                    tvMemoryEnterCountdown.setText("3");
                    mEnterSecond--;
                    break;
                case ENTERSECONDTWO:
                    tvMemoryEnterCountdown.setText("2");
                    mEnterSecond--;
                    break;
                case ENTERSECONDONE:
                    tvMemoryEnterCountdown.setText("1");
                    mEnterSecond--;
                    break;
                default:
                    break;
            }
        }
    };
}

/*
 * Runs a timed card-matching game on a grid of face-down picture cards, from a five-second entry
 * countdown through play, pause, win, fail and switching to another grid size. Two background
 * Timer countdowns (entry 5 to 0, resume 3 to 0) and a delayed flip-back post messages to one
 * main-thread Handler, which updates the views and starts or resumes play. A CountDownTimer,
 * rebuilt from the remaining milliseconds on each start, drives the clock and the fail path. The
 * flags isGameing, isGameOver and isCountDown, the two-slot selection array and the list of
 * matched positions are shared by the click listener, the pause and resume helpers and the popup
 * callbacks. Every popup dims the window while shown, and best times per grid size are stored with
 * SPUtils.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.MemoryDifficultyGridViewAdapter;
import com.bravedex.speedreading.adapter.MemorySquaresGridViewAdapter;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.util.DrawableUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.util.ScreenTool;
import com.bravedex.speedreading.widget.CardTurnFrameLayout;
import com.bravedex.speedreading.widget.CountDownTimer;
import com.bravedex.speedreading.widget.FindPartnerTxetView;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.MyTextView;
import com.bravedex.speedreading.widget.ScrollDisabledGridView;
import com.bravedex.speedreading.widget.SoundServiceForFindPartner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 记忆力方块界面
 */
public class MemorySquaresActivity extends Activity implements View.OnClickListener, MyImageView.OnAnimationOverListener {

    /**
     * Each popup field starts null and is built on first show, then reused; the record, win and
     * fail popups also reset their field to null when closed with the back key, so the next show
     * rebuilds them.
     */
    private PopupWindow popupwindow_state;  // 成功的PopupWindow
    private PopupWindow popupwindow_fail;  // 失败的PopupWindow
    private PopupWindow popupwindow_difficulty;  // 难度的PopupWindow
    private PopupWindow popupwindow_suspendLion; // 暂停时的狮子PopupWindow
    private PopupWindow popupwindow_suspendcountdown; // 点击开始按钮后的倒计时PopupWindow
    private PopupWindow popupwindow_edit;  // 退出游戏的PopupWindow
    private PopupWindow popupwindow_next;  // 下一组的PopupWindow
    private PopupWindow popupwindow_recordbreaking;  // 破纪录的PopupWindow

    @BindView(R.id.gv_memory)
    ScrollDisabledGridView gv_memory; // 游戏布局
    /**
     * Rebuilt with each new card list in initData and changeData; notifyDataSetChanged after a
     * click redraws the grid from it.
     */
    private MemorySquaresGridViewAdapter memorySquaresGridViewAdapter;
    @BindView(R.id.iv_memory_difficulty)
    MyImageView ivMemoryDifficulty;  // 难度
    @BindView(R.id.tv_memory_step)
    MyTextView tvMemoryStep;  // 步数
    @BindView(R.id.tv_memory_time)
    MyTextView tvMemoryTime;  // 时间
    @BindView(R.id.iv_memory_music)
    MyImageView ivMemoryMusic;  // 音乐
    @BindView(R.id.iv_memory_ing)
    MyImageView ivMemoryIng;  // 暂停/开始
    @BindView(R.id.iv_memory_next)
    MyImageView ivMemoryNext;  // 下一组
    @BindView(R.id.iv_memory_exit)
    MyImageView ivMemoryExit;  // 退出

    @BindView(R.id.tv_memory_enter_countdown)
    FindPartnerTxetView tvMemoryEnterCountdown; // 进入游戏时的5秒倒计时
    @BindView(R.id.tv_memory_rule_des)
    TextView tvMemoryRuleDes;  // 游戏规则的描述
    @BindView(R.id.ll_memory_enter)
    LinearLayout llMemoryEnter; // 进入游戏的布局
    @BindView(R.id.rl_memory)
    RelativeLayout rlMemory;  // 游戏布局

    /**
     * Lion frame animation, started each time the pause popup opens.
     */
    private AnimationDrawable animationDrawable;
    private TextView tv_record_now;       //  记录破纪录的现在的时间
    private TextView tv_record_before;    // 记录破纪录的之前的时间

    /**
     * Labels for the difficulty grid, each in the form row "x" column; an item click splits the
     * label back into the two ints.
     */
    private String[] arr_difficulty;   // 难度选项

    /**
     * Holds row times column drawables, each picture added twice and then shuffled, so a grid
     * position indexes its card and two equal entries form a pair.
     */
    private ArrayList<Drawable> list_card; // 所有卡片
    private int row_memorysquares; // 游戏的行数
    private int column_memorysquares; // 游戏的列数

    /**
     * Counts every accepted card click, matched or not; only changeData resets it to 0.
     */
    private int mStepNum; // 点击卡片的步数
    /**
     * Grid positions of cards that are matched, or revealed after a timeout; when its size reaches
     * list_card's size the board counts as complete.
     */
    private ArrayList<Integer> list_alreadyOnFront_card = new ArrayList<>();    // 顺利完成的卡片id

    private SoundPool soundPool;  // 声音
    private int music_turn; // 翻页音乐
    private int music_win; // 胜利音乐
    private int music_fail; // 失败音乐
    private int music_breakrecord; // 破纪录音乐

    /**
     * Round length in seconds chosen by getGameTime from the grid size, for example 70 for 3x4.
     */
    private int gametime_memorysquares; // 游戏时间

    private ImageView iv_memory_suspendcountdown;  // 暂停的倒计时
    private ImageView iv_memory_suspend_lion;  // 显示暂停狮子动画的iamgeview
    private MyImageView iv_memory_next_ok;   // 下一组“确定”选项
    private MyImageView iv_memory_next_cancel;   // 下一组“取消”选项
    private MyImageView iv_memory_edit_ok;  // “退出”选项
    private MyImageView iv_memory_edit_cancel; // 退出“取消”选项

    /**
     * Slot 0 and slot 1 hold the grid positions of face-up unmatched cards, with -1 as the empty
     * marker; the click listener, toSuspend, toStartNocountdown and the flip-back message all read
     * and clear them.
     */
    private int[] arr_two_card = {-1, -1}; // 点击的两张卡id
    /**
     * Remaining milliseconds of the round, written on every clock tick; a resume rebuilds the
     * clock from it, and gameOver subtracts it from the full length to get the elapsed time.
     */
    private long currentTime; // 当前倒计时时间

    /**
     * Message code for the delayed flip-back of a mismatched pair; it must differ from the
     * countdown codes below, since one handler switches on all of them.
     */
    private static final int TWOSECONDTURNTOBACK = 17777; // 点击两张牌，过两秒又翻过牌

    /**
     * Codes the entry-countdown task posts, one per remaining second, picked from mEnterSecond.
     */
    private static final int ENTERSECONDZERO = 10000; // 进入游戏的5秒,为0秒
    private static final int ENTERSECONDONE = 10001; //进入游戏的5秒,为1秒
    private static final int ENTERSECONDTWO = 10002; //进入游戏的5秒,为2秒
    private static final int ENTERSECONDTHREE = 10003; //进入游戏的5秒,为3秒
    private static final int ENTERSECONDFOUR = 10004; //进入游戏的5秒,为4秒
    private static final int ENTERSECONDFIVE = 10005; //进入游戏的5秒,为5秒
    /**
     * Decremented by the handler on the main thread, not by the timer thread; the task reads it
     * each second to choose which code to post.
     */
    private int mSuspendSecond = 3; // 暂停倒计时
    private int mEnterSecond = 5;  // 开始倒计时

    private static final int SUSPENDSECONDZERO = 100;  // 点击开始倒计时0

    private static final int SUSPENDSECONDONE = 101;  // 点击开始倒计时1

    private static final int SUSPENDSECONDTWO = 102;  // 点击开始倒计时2

    private static final int SUSPENDSECONDTHREE = 103;  // 点击开始倒计时3

    /**
     * Shared by the entry and resume countdowns; whichever was scheduled last is the one the
     * handler cancels when its count reaches zero.
     */
    private Timer timer;  // 计时器
    private TimerTask task;  // 计时器调用的方法

    /**
     * Set when a pair fails to match and a flip-back is pending; the delayed message acts only
     * while this is still true, so clearing it voids a stale flip.
     */
    private boolean isDifferent = false; // 两张牌是否不一致
    /**
     * The click listener accepts cards, and toSuspend pauses, only while this is true.
     */
    private boolean isGameing = false; // 是否正在游戏中（true为正在游戏、没有任何弹出PopupWindow）
    /**
     * Set on a win, on timeout and before a round switch; toStartNocountdown then builds a fresh
     * round through changeData instead of resuming.
     */
    private boolean isGameOver = false; // 是否完成游戏了

    /**
     * False between onPause and onResume; a round that starts or resumes while it is false is
     * paused again at once through the lion popup.
     */
    private boolean isVisibleActivity = true; // activity是否可见

    /**
     * Replaced by timingTime on every start or resume, so cancel calls always reach the latest
     * clock.
     */
    private CountDownTimer countDownTimer; // 游戏倒计时

    /**
     * Order matters: binding must come before initView, which reads the grid size from the intent
     * and sets gametime_memorysquares before the rule text below embeds it. Play itself starts
     * only when the entry countdown reaches zero.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorysquares);
        ButterKnife.bind(this);
        initView();
        // Until the entry countdown ends, this flag keeps the back key on its default handling and
        // stops onResume from starting music.
        isCountDown = true;  // 进入游戏的倒计时开始
        tvMemoryRuleDes.setText("规定时间翻开所有汉字牌。若连续点击两张相同的牌，则翻开成功；若不相同，则翻开失败。限时"
                + gametime_memorysquares + "秒。");
        initEnterView();
    }

    /**
     * 进入游戏的倒计时
     */
    private void initEnterView() {
        // Hides the board and shows the countdown panel until the zero message swaps them.
        rlMemory.setVisibility(View.INVISIBLE);
        llMemoryEnter.setVisibility(View.VISIBLE);
        mEnterSecond = 5;
        timer = new Timer();
        // Runs on the Timer thread, so it only posts a message; the view change and the decrement
        // happen in the handler. Example: at 0 s it posts the code for 5, at 4 s the code for 1,
        // and at 5 s the code for 0, which starts play.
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
                } else if (0 == mEnterSecond) {
                    message.what = ENTERSECONDZERO;
                }
                handler.sendMessage(message);
            }
        };
        // First run is immediate, then one per second.
        timer.schedule(task, 0, 1000);
    }

    /**
     * 点击开始的调用的倒计时
     */
    private void toSuspendCountDown() {
        // Runs a 3-2-1 resume countdown the same way as the entry countdown: codes for 3, 2 and 1
        // are posted at 0, 1 and 2 seconds, and the zero code at 3 seconds resumes play.
        mSuspendSecond = 3;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (3 == mSuspendSecond) {
                    message.what = SUSPENDSECONDTHREE;
                } else if (2 == mSuspendSecond) {
                    message.what = SUSPENDSECONDTWO;
                } else if (1 == mSuspendSecond) {
                    message.what = SUSPENDSECONDONE;
                } else if (0 == mSuspendSecond) {
                    message.what = SUSPENDSECONDZERO;
                }
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 1000);
    }

    private void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to a 2x2 grid.
        row_memorysquares = intent.getIntExtra("row_memorysquares", 2);
        column_memorysquares = intent.getIntExtra("column_memorysquares", 2);

        ivMemoryDifficulty.setOnAnimationOverListener(this);
        ivMemoryMusic.setOnAnimationOverListener(this);
        ivMemoryIng.setOnAnimationOverListener(this);
        ivMemoryNext.setOnAnimationOverListener(this);
        ivMemoryExit.setOnAnimationOverListener(this);
        // Must run after the extras are read, because it picks the round length and grid margins
        // from row and column.
        getGameTime();


        // The ids returned by each load call are what the later play calls pass back to pick a
        // sound.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0); //第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        music_turn = soundPool.load(this, R.raw.turnpage, 1);   // 初始化翻牌效果声音
        music_win = soundPool.load(this, R.raw.correct, 1);   // 初始化成功声音
        music_fail = soundPool.load(this, R.raw.wrong, 1);   // 初始化失败声音
        music_breakrecord = soundPool.load(this, R.raw.breakrecord, 1);   // 初始化破纪录声音
        // Shows the muted icon when the shared music flag is already off.
        if (!Constants.MUSIC_ISOPEN) {
            ivMemoryMusic.setBackgroundResource(R.drawable.memorysquares_music_stop);
        }
    }

    /**
     * 获取游戏时间
     */
    private void getGameTime() {
        // Only the six listed sizes (2x2, 2x3, 3x4, 4x4, 4x5, 5x6) set a time and margins; any
        // other pair leaves both as they were. Time grows with the card count, e.g. 4x5 gets 150 s
        // for 20 cards.
        if (2 == row_memorysquares) {
            if (2 == column_memorysquares) {
                gametime_memorysquares = 20;
                changeGameLayoutArea(true);
            } else if (3 == column_memorysquares) {
                gametime_memorysquares = 40;
                changeGameLayoutArea(false);
            }
        } else if (3 == row_memorysquares) {
            if (4 == column_memorysquares) {
                gametime_memorysquares = 70;
                changeGameLayoutArea(false);
            }
        } else if (4 == row_memorysquares) {
            if (4 == column_memorysquares) {
                gametime_memorysquares = 120;
                changeGameLayoutArea(true);
            } else if (5 == column_memorysquares) {
                gametime_memorysquares = 150;
                changeGameLayoutArea(false);
            }
        } else if (5 == row_memorysquares) {
            if (6 == column_memorysquares) {
                gametime_memorysquares = 180;
                changeGameLayoutArea(false);
            }
        }
    }

    /**
     * 改变中间的布局
     *
     * @param isSquare true：正方形（2*2，4*4）；false：长方形（非正方形）
     */
    private void changeGameLayoutArea(boolean isSquare) {
        // Square grids get 280 dp side margins and rectangular ones 250 dp, so square boards are
        // drawn narrower; top and bottom stay at 120 dp. Values are converted from dp to px for
        // the screen density.
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) gv_memory.getLayoutParams();
        if (isSquare) {
            lp.setMargins(ScreenTool.dip2px(this, 280), ScreenTool.dip2px(this, 120),
                    ScreenTool.dip2px(this, 280), ScreenTool.dip2px(this, 120));
        } else {
            lp.setMargins(ScreenTool.dip2px(this, 250), ScreenTool.dip2px(this, 120),
                    ScreenTool.dip2px(this, 250), ScreenTool.dip2px(this, 120));
        }
        gv_memory.setLayoutParams(lp);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Background music starts here and in onResume after the entry countdown, and only while
        // the shared flag is on.
        if (Constants.MUSIC_ISOPEN) {
            Intent intent = new Intent(this, SoundServiceForFindPartner.class);
            intent.putExtra("playing_find", true);
            startService(intent);
        }
        isGameing = true;  // 变为正在游戏中
        isGameOver = false;
        // Full round in milliseconds, e.g. 20 s for 2x2 gives 20000.
        currentTime = gametime_memorysquares * 1000;
        // The clock must be built by timingTime before start is called, since countDownTimer is
        // still null on the first round.
        timingTime(currentTime);

        // 倒计时开始
        countDownTimer.start();

        // 设置行列数
        gv_memory.setNumColumns(column_memorysquares);

        // 获取卡片集合
        list_card = new ArrayList<>();
        // getCardList clears and refills list_card, so the list has to exist first.
        getCardList();
        memorySquaresGridViewAdapter = new MemorySquaresGridViewAdapter(this, list_card);
        gv_memory.setAdapter(memorySquaresGridViewAdapter);
        // 游戏布局点击事件
        gv_memory.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click only counts during play, on cards not yet matched and not already held
                // in either slot. Repeated taps on a face-up card are ignored, and so are taps on a
                // paused board whose dialog was closed with back.
                if (isGameing // 正在游戏中
                        && !list_alreadyOnFront_card.contains(position) // 此卡片未完成过
                        && position != arr_two_card[0] // 点击的不是第一张卡，防止重复点击
                        && position != arr_two_card[1] // 点击的不是第二张卡，防止重复点击
                        ) {
                    // The card view is looked up inside the clicked cell; flipCard toggles it, and
                    // getIsShowFront below tells which way it went.
                    CardTurnFrameLayout cardLayout = (CardTurnFrameLayout) view.findViewById(R.id.fl_memory_card);
                    soundPool.play(music_turn, 1, 1, 0, 0, 1);
                    cardLayout.flipCard();
                    // Any accepted click cancels a pending flip-back; the mismatch branches re-arm
                    // it through afterTwoSecondToBack.
                    isDifferent = false;
                    handler.removeMessages(TWOSECONDTURNTOBACK);
                    // Pre-increment, so the first click shows "1 步".
                    tvMemoryStep.setText((++mStepNum) + " 步");
                    if (cardLayout.getIsShowFront()) { // 翻过来了
                        // Slot 0 empty: the card goes there, and if slot 1 is already filled the
                        // two are compared at once.
                        if (arr_two_card[0] == -1) { // 第一张
                            arr_two_card[0] = position;
                            if (arr_two_card[1] != -1) {
                                // getCardList added the same Drawable instance twice, so equal
                                // entries mean a pair.
                                if (list_card.get(arr_two_card[0]).equals(list_card.get(arr_two_card[1]))) {
                                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).setIsCanClick(false);
                                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).setIsCanClick(false);
                                    // Matched cards are locked against further flips and recorded;
                                    // on 2x2, the second pair brings the list to 4, equal to
                                    // list_card's 4, which ends the game.
                                    list_alreadyOnFront_card.add(arr_two_card[0]);
                                    list_alreadyOnFront_card.add(arr_two_card[1]);
                                    if (list_card.size() == list_alreadyOnFront_card.size()) { // 通关啦
                                        gameOver();
                                    }
                                    // Clearing both slots after a match keeps the third-card
                                    // branch from treating this pair as a pending mismatch.
                                    arr_two_card[0] = -1;
                                    arr_two_card[1] = -1;
                                } else {
                                    // Mismatch: both cards stay face up for two seconds before the
                                    // handler turns them back.
                                    afterTwoSecondToBack();
                                }
                            }
                        } else { // 第二张
                            if (arr_two_card[1] == -1) { // 第二张
                                // Guards against a repeat entry on the card already held in slot
                                // 0.
                                if (position == arr_two_card[0]) { // 重复点击，重复进入
                                    return;
                                }
                                arr_two_card[1] = position;
                                if (list_card.get(arr_two_card[0]).equals(list_card.get(arr_two_card[1]))) {
                                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).setIsCanClick(false);
                                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).setIsCanClick(false);
                                    list_alreadyOnFront_card.add(arr_two_card[0]);
                                    list_alreadyOnFront_card.add(arr_two_card[1]);
                                    if (list_card.size() == list_alreadyOnFront_card.size()) { // 通关啦
                                        gameOver();
                                    }
                                    arr_two_card[0] = -1;
                                    arr_two_card[1] = -1;
                                } else {
                                    afterTwoSecondToBack();
                                }
                            } else { // 再次点击 第三张(抵消两秒呼叫)
                                // Third card while a mismatched pair is showing: the pending
                                // flip-back is dropped, the pair is turned back now, and the new
                                // card becomes slot 0 of the next attempt.
                                handler.removeMessages(TWOSECONDTURNTOBACK);
                                if (!list_card.get(arr_two_card[0]).equals(list_card.get(arr_two_card[1]))) { // 不相等，翻背后第一个
                                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).toBack();
                                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).toBack();
                                    arr_two_card[0] = position;
                                    arr_two_card[1] = -1;
                                }
                            }
                        }
                    } else { // 又翻回去了
                        // The card ended face down, so whichever slot held its position is
                        // emptied.
                        if (arr_two_card[0] == position) {
                            arr_two_card[0] = -1;
                        } else if (arr_two_card[1] == position) {
                            arr_two_card[1] = -1;
                        }
                    }
                    // Redraws the grid from the adapter after each accepted click.
                    memorySquaresGridViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /***
     *在两秒后，回到背面
     */
    private void afterTwoSecondToBack() {
        // The flag is set first so the delayed message finds it true; the 2000 ms delay gives the
        // player two seconds to see both faces.
        isDifferent = true;
        Message message = new Message();
        message.what = TWOSECONDTURNTOBACK;
        handler.sendMessageDelayed(message, 2000);
    }

    /**
     * 切换游戏
     */
    private void changeData() {
        // Starts a new round at the current row and column, e.g. after a difficulty change or the
        // next button; unlike initData it reuses list_card and the existing click listener.
        isGameing = true;
        isGameOver = false;
        // Restores the pause button's active look and makes it clickable again, since gameOver and
        // the fail path greyed it.
        ivMemoryIng.setBackgroundResource(R.drawable.memorysquares_ing);
        ivMemoryIng.setChooseable(true);
        // Recomputes round length and margins, which matters after the difficulty popup changed
        // row and column.
        getGameTime();
        currentTime = gametime_memorysquares * 1000;
        timingTime(currentTime);

        // 倒计时开始
        countDownTimer.start();

        // 设置行列数
        gv_memory.setNumColumns(column_memorysquares);

        // 获取卡片集合
        getCardList();
        memorySquaresGridViewAdapter = new MemorySquaresGridViewAdapter(this, list_card);
        gv_memory.setAdapter(memorySquaresGridViewAdapter);

        // 各参数重置
        mStepNum = 0;
        tvMemoryStep.setText("0 步");
        // Old positions must go before play, so the matched count restarts at 0 and no slot points
        // into the previous board.
        list_alreadyOnFront_card.clear();
        arr_two_card[0] = -1;
        arr_two_card[1] = -1;
    }

    /**
     * 通关(完成全部组对)
     */
    private void gameOver() {
        // Called from the click listener once every card is matched; stops the clock and greys the
        // pause button, so only next, difficulty or exit lead on.
        isGameing = false;//停止游戏
        isGameOver = true;
        countDownTimer.cancel();
        ivMemoryIng.setBackgroundResource(R.drawable.memorysquares_ing_gray);
        ivMemoryIng.setChooseable(false);
        // Best time per grid size in milliseconds, under a key such as "sp_memory_record_4x5"; 0
        // means none is stored yet.
        long beforeTime = SPUtils.getLong(this, "sp_memory_record_" + row_memorysquares + "x" + column_memorysquares, 0);  // 0 is default
        // Elapsed time: a 20 s round finished with 7500 ms left gives 20000 - 7500 = 12500.
        long nowTime = gametime_memorysquares * 1000 - currentTime;
        // A new record needs a stored time to beat. With none stored, beforeTime is 0, so this
        // test fails and the else branch saves the first time. Example: 12500 against 15000 saves
        // 12500 and shows both.
        if (nowTime < beforeTime && nowTime > 0) { // 比以前快啦
            SPUtils.putLong(this, "sp_memory_record_" + row_memorysquares
                    + "x" + column_memorysquares, nowTime);
            soundPool.play(music_breakrecord, 1, 1, 0, 0, 1);
            showRecordBreakingPopupwindow(nowTime, beforeTime);
        } else { // 通关
            // Reached when no record exists or it was not beaten; this expression equals nowTime,
            // so the win sound and popup follow.
            if (gametime_memorysquares * 1000 - currentTime >= 0) {
                soundPool.play(music_win, 1, 1, 0, 0, 1);
                showWinPopupwindow();
                if (0L == beforeTime) { // 第一次
                    SPUtils.putLong(this, "sp_memory_record_" + row_memorysquares + "x"
                            + column_memorysquares, nowTime);
                }
            }
        }
    }

    /**
     * 破纪录的PopupWindow
     *
     * @param now    当前时长
     * @param before 之前时长
     */
    private void showRecordBreakingPopupwindow(long now, long before) {
        // The popup and its two text views are built once; the text is set on every show below.
        if (popupwindow_recordbreaking == null) {
            View popupwindow_memory_recordbreaking = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_recordbreaking, null);
            popupwindow_memory_recordbreaking.setFocusable(true);
            popupwindow_memory_recordbreaking.setFocusableInTouchMode(true);
            tv_record_now = (TextView) popupwindow_memory_recordbreaking.findViewById(R.id.record_now);
            tv_record_before = (TextView) popupwindow_memory_recordbreaking.findViewById(R.id.record_before);
            ImageView iv_memory_record_x = (ImageView) popupwindow_memory_recordbreaking.findViewById(R.id.img_close);
            iv_memory_record_x.setOnClickListener(this);
            popupwindow_recordbreaking = new PopupWindow(popupwindow_memory_recordbreaking,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_recordbreaking.setFocusable(true);
            popupwindow_recordbreaking.setTouchable(true);
            popupwindow_recordbreaking.setOutsideTouchable(false);
            // Restores full window brightness whenever this popup closes, by any route.
            popupwindow_recordbreaking.setOnDismissListener(new poponDismissListener());
            popupwindow_memory_recordbreaking.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        popupwindow_recordbreaking.dismiss();
                        popupwindow_recordbreaking = null;
                        return true;
                    } else
                        return false;
                }
            });
        }
        // Dims the activity window to half while the popup is up.
        backgroundAlpha((float) 0.5);
        popupwindow_recordbreaking.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);
        tv_record_now.setText(getTimeFormat(now));
        tv_record_before.setText(getTimeFormat(before));
        // Auto-closes after 4 s; the win and fail popups use 2 s.
        dismissAfterDelay(popupwindow_recordbreaking, 4000);
    }

    /**
     * 完成游戏的PopupWindow
     */
    private void showWinPopupwindow() {
        if (popupwindow_state == null) {
            View popupwindow_memory_win = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_win, null);
            popupwindow_memory_win.setFocusable(true);
            popupwindow_memory_win.setFocusableInTouchMode(true);
            ImageView iv_memory_state_x = (ImageView) popupwindow_memory_win.findViewById(R.id.iv_memory_state_x);
            iv_memory_state_x.setOnClickListener(this);
            popupwindow_state = new PopupWindow(popupwindow_memory_win,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_state.setFocusable(true);
            popupwindow_state.setTouchable(true);
            popupwindow_state.setOutsideTouchable(false);
            popupwindow_state.setOnDismissListener(new poponDismissListener());
            popupwindow_memory_win.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        popupwindow_state.dismiss();
                        popupwindow_state = null;
                        return true;
                    } else
                        return false;
                }
            });
        }
        backgroundAlpha((float) 0.5);
        popupwindow_state.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);
        dismissAfterDelay(popupwindow_state, 2000);
    }

    /**
     * 失败弹出提示Window
     */
    private void showFailPopupwindow() {
        if (popupwindow_fail == null) {
            View popupwindow_memory_fail = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_fail, null);
            popupwindow_memory_fail.setFocusable(true);
            popupwindow_memory_fail.setFocusableInTouchMode(true);
            ImageView iv_memory_fail_x = (ImageView) popupwindow_memory_fail.findViewById(R.id.iv_memory_fail_x);
            iv_memory_fail_x.setOnClickListener(this);
            popupwindow_fail = new PopupWindow(popupwindow_memory_fail,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_fail.setFocusable(true);
            popupwindow_fail.setTouchable(true);
            popupwindow_fail.setOutsideTouchable(false);
            popupwindow_fail.setOnDismissListener(new poponDismissListener());
            popupwindow_memory_fail.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        popupwindow_fail.dismiss();
                        popupwindow_fail = null;
                        return true;
                    } else
                        return false;
                }
            });
        }
        backgroundAlpha((float) 0.5);
        popupwindow_fail.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);
        dismissAfterDelay(popupwindow_fail, 2000);
    }

    /**
     * 难度选择弹出Window
     */
    private void showDifficultyPopupwindow() {
        if (popupwindow_difficulty == null) {
            View popupwindow_memory_difficulty = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_difficulty, null);
            popupwindow_memory_difficulty.setFocusable(true);
            popupwindow_memory_difficulty.setFocusableInTouchMode(true);
            ImageView iv_memory_difficulty_x = (ImageView) popupwindow_memory_difficulty.findViewById(R.id.iv_memory_difficulty_x);
            iv_memory_difficulty_x.setOnClickListener(this);

            GridView gv_memory_difficulty = (GridView) popupwindow_memory_difficulty.findViewById(R.id.gv_memory_difficulty);
            // Labels must keep the row "x" column form, which both the selection match below and
            // the item click parse rely on.
            arr_difficulty = new String[]{"2x2", "2x3", "3x4", "4x4", "4x5", "5x6"};
            final MemoryDifficultyGridViewAdapter memoryDifficultyGridViewAdapter = new MemoryDifficultyGridViewAdapter(this, arr_difficulty);
            gv_memory_difficulty.setAdapter(memoryDifficultyGridViewAdapter);
            // Marks the current size as selected, e.g. a 4x5 game selects index 4. This runs only
            // when the popup is first built; later item clicks update the selection themselves.
            String currentDifficulty = row_memorysquares + "x" + column_memorysquares;
            for (int i = 0; i < arr_difficulty.length; i++) {
                if (currentDifficulty.equals(arr_difficulty[i])) {
                    memoryDifficultyGridViewAdapter.setSelectedPosition(i);
                }
            }
            popupwindow_difficulty = new PopupWindow(popupwindow_memory_difficulty,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_difficulty.setFocusable(true);
            popupwindow_difficulty.setTouchable(true);
            popupwindow_difficulty.setOutsideTouchable(false);
            popupwindow_difficulty.setOnDismissListener(new poponDismissListener());
            gv_memory_difficulty.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupwindow_difficulty.dismiss();
                    memoryDifficultyGridViewAdapter.setSelectedPosition(position);
                    // "4x5" splits into row 4 and column 5.
                    String[] arrRowAndColumn = arr_difficulty[position].split("x");
                    row_memorysquares = Integer.parseInt(arrRowAndColumn[0]);
                    column_memorysquares = Integer.parseInt(arrRowAndColumn[1]);
                    // Marking the round over makes toStartNocountdown rebuild the board through
                    // changeData at the new size instead of resuming.
                    isGameOver = true;
                    isGameing = false;
                    countDownTimer.cancel();
                    toStartNocountdown();
                }
            });
        }
        backgroundAlpha((float) 0.5);
        popupwindow_difficulty.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示暂停狮子动画
     */
    private void showSuspendLionPopupwindow() {
        // Pause popup; the play button inside it reports back through onAnimationOver.
        if (popupwindow_suspendLion == null) {
            View popupwindow_memory_suspend = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_suspend, null);
            popupwindow_memory_suspend.setFocusable(true);
            popupwindow_memory_suspend.setFocusableInTouchMode(true);
            iv_memory_suspend_lion = (ImageView) popupwindow_memory_suspend.findViewById(R.id.iv_memory_suspend_lion);
            MyImageView iv_memory_suspend = (MyImageView) popupwindow_memory_suspend.findViewById(R.id.iv_memory_suspend);
            iv_memory_suspend.setOnAnimationOverListener(this);
            popupwindow_suspendLion = new PopupWindow(popupwindow_memory_suspend,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_suspendLion.setFocusable(true);
            popupwindow_suspendLion.setTouchable(true);
            popupwindow_suspendLion.setOutsideTouchable(false);
            popupwindow_suspendLion.setOnDismissListener(new poponDismissListener());
        }
        backgroundAlpha((float) 0.5);
        popupwindow_suspendLion.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);

        // Pausing here covers every caller: the pause button, onPause and the visibility checks.
        // toSuspend does nothing when play is already stopped.
        toSuspend();

        // The lion animation is loaded into the view and started on every show.
        iv_memory_suspend_lion.setImageResource(R.drawable.animationlist_lion);
        animationDrawable = (AnimationDrawable) iv_memory_suspend_lion.getDrawable();
        animationDrawable.start();
    }

    /**
     * 显示点击开始按钮后的倒计时
     */
    private void showSuspendCountdownPopupwindow() {
        if (popupwindow_suspendcountdown == null) {
            View popupwindow_memory_suspendcountdown = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_suspendcountdown, null);
            popupwindow_memory_suspendcountdown.setFocusable(true);
            popupwindow_memory_suspendcountdown.setFocusableInTouchMode(true);
            iv_memory_suspendcountdown = (ImageView) popupwindow_memory_suspendcountdown.findViewById(R.id.iv_memory_suspendcountdown);
            popupwindow_suspendcountdown = new PopupWindow(popupwindow_memory_suspendcountdown,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_suspendcountdown.setFocusable(true);
            popupwindow_suspendcountdown.setTouchable(true);
            popupwindow_suspendcountdown.setOutsideTouchable(false);
            popupwindow_suspendcountdown.setOnDismissListener(new poponDismissListener());
        }
        backgroundAlpha((float) 0.5);
        popupwindow_suspendcountdown.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);

        // The resume countdown's zero message dismisses this popup and resumes play.
        toSuspendCountDown();
    }

    /**
     * 获取此难度全部卡片(记忆力方块)
     */
    private void getCardList() {
        // Pair count is half the cells: a 4x5 board draws 10 distinct numbers from 1 to 300,
        // builds a name "memorycard_" plus each number, and adds each drawable twice for 20 cards.
        list_card.clear();
        int[] set = randomArray(1, 300, row_memorysquares * column_memorysquares / 2);
        for (int j = 0; j < set.length; j++) {
            String pictureName = "memorycard_" + set[j];
            Drawable drawable = DrawableUtil.getDrawableIdByName(this, pictureName);
            list_card.add(drawable);
            list_card.add(drawable);
        }
        // Shuffling scatters each pair to random grid positions.
        Collections.shuffle(list_card);
    }

    @Override
    public void onAnimationOver(View v) {
        // Dispatches by id for the MyImageView buttons on the board and in the pause, exit and
        // next popups, each of which registered this activity as its listener.
        switch (v.getId()) {
            case R.id.iv_memory_difficulty:
                // Pauses before opening the picker, so the clock stops while the player chooses.
                toSuspend();
                showDifficultyPopupwindow();
                break;
            case R.id.iv_memory_music:
                // The shared flag is flipped after the service is told to start or stop, so
                // onResume, onPause and initData follow the new choice.
                if (!Constants.MUSIC_ISOPEN) {
                    ivMemoryMusic.setBackgroundResource(R.drawable.memorysquares_music);
                    Intent intent3 = new Intent(this, SoundServiceForFindPartner.class);
                    intent3.putExtra("playing_find", true);
                    startService(intent3);
                    Constants.MUSIC_ISOPEN = true;
                } else {
                    ivMemoryMusic.setBackgroundResource(R.drawable.memorysquares_music_stop);
                    Intent intent2 = new Intent(this, SoundServiceForFindPartner.class);
                    intent2.putExtra("playing_find", false);
                    startService(intent2);
                    Constants.MUSIC_ISOPEN = false;
                }
                break;
            case R.id.iv_memory_ing:
                showSuspendLionPopupwindow();
                break;
            case R.id.iv_memory_next:
                toSuspend();
                // Unmatched cards remain, so a confirm popup is shown; otherwise the round is
                // already complete and the next one starts directly.
                if (list_card.size() > list_alreadyOnFront_card.size()) {
                    showNextPopupwindow();
                } else {
                    toStartNocountdown();
                }
                break;
            case R.id.iv_memory_exit:
                // After a finished round, exit needs no confirmation; the grid size is returned to
                // the caller first.
                if (isGameOver) {
                    sendDatatoBeforeActivity();
                    finish();
                } else {
                    toSuspend();
                    showEditPopupwindow();
                }
                break;
            case R.id.iv_memory_edit_ok:
                popupwindow_edit.dismiss();
                sendDatatoBeforeActivity();
                finish();
                break;
            case R.id.iv_memory_edit_cancel:
                // Cancel resumes only an unfinished round; after a win or fail the board stays as
                // it is.
                if (!isGameOver) {
                    toStartNocountdown();
                }
                popupwindow_edit.dismiss();
                break;
            case R.id.iv_memory_suspend:
                popupwindow_suspendLion.dismiss();
                // Resuming from pause goes through the 3-2-1 countdown, not straight to play.
                if (!isGameOver) {
                    toStart();
                }
                break;
            case R.id.iv_memory_next_ok:
                // Abandons the current round: marking it over makes toStartNocountdown call
                // changeData for a fresh board.
                isGameing = false;
                isGameOver = true;
                countDownTimer.cancel();
                popupwindow_next.dismiss();
                toStartNocountdown();
                break;
            case R.id.iv_memory_next_cancel:
                if (!isGameOver) {
                    toStartNocountdown();
                }
                popupwindow_next.dismiss();
                break;

            default:
                break;
        }
    }

    private void sendDatatoBeforeActivity() {
        // Returns the current grid size with RESULT_OK, e.g. row 4 and column 5 after a difficulty
        // change, so the caller receives the last size played.
        Intent mIntent = new Intent();
        mIntent.putExtra("row_memorysquares", row_memorysquares);
        mIntent.putExtra("column_memorysquares", column_memorysquares);
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
    }

    /**
     * 退出游戏PopupWindow
     */
    private void showEditPopupwindow() {
        if (popupwindow_edit == null) {
            View popupwindow_memory_edit = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_edit, null);
            popupwindow_memory_edit.setFocusable(true);
            popupwindow_memory_edit.setFocusableInTouchMode(true);
            iv_memory_edit_ok = (MyImageView) popupwindow_memory_edit.findViewById(R.id.iv_memory_edit_ok);
            iv_memory_edit_cancel = (MyImageView) popupwindow_memory_edit.findViewById(R.id.iv_memory_edit_cancel);
            iv_memory_edit_ok.setOnAnimationOverListener(this);
            iv_memory_edit_cancel.setOnAnimationOverListener(this);
            popupwindow_edit = new PopupWindow(popupwindow_memory_edit,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_edit.setFocusable(true);
            popupwindow_edit.setTouchable(true);
            popupwindow_edit.setOutsideTouchable(false);
            popupwindow_edit.setOnDismissListener(new poponDismissListener());
        }
        backgroundAlpha((float) 0.5);
        popupwindow_edit.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);
    }

    /**
     * 下一组确定PopupWindow
     */
    private void showNextPopupwindow() {
        if (popupwindow_next == null) {
            View popupwindow_memory_next = LayoutInflater.from(this).inflate(R.layout.popupwindow_memory_next, null);
            popupwindow_memory_next.setFocusable(true);
            popupwindow_memory_next.setFocusableInTouchMode(true);
            iv_memory_next_ok = (MyImageView) popupwindow_memory_next.findViewById(R.id.iv_memory_next_ok);
            iv_memory_next_cancel = (MyImageView) popupwindow_memory_next.findViewById(R.id.iv_memory_next_cancel);
            iv_memory_next_ok.setOnAnimationOverListener(this);
            iv_memory_next_cancel.setOnAnimationOverListener(this);
            popupwindow_next = new PopupWindow(popupwindow_memory_next,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出窗口特征 */
            popupwindow_next.setFocusable(true);
            popupwindow_next.setTouchable(true);
            popupwindow_next.setOutsideTouchable(false);
            popupwindow_next.setOnDismissListener(new poponDismissListener());
        }
        backgroundAlpha((float) 0.5);
        popupwindow_next.showAtLocation(rlMemory, Gravity.CENTER, 0, 0);
    }

    /**
     * 暂停（后）
     */
    private void toSuspend() {
        // Only a running round can pause. Face-up unmatched cards are turned down so they cannot
        // be studied during the pause.
        if (isGameing) { //这种状态下可以暂停
            isGameing = false;
            countDownTimer.cancel();
            ivMemoryIng.setBackgroundResource(R.drawable.memorysquares_suspend);
            // Both slots filled means a mismatch waiting for its flip-back, so the flip happens
            // now and both slots are cleared.
            if (arr_two_card[0] != -1 && arr_two_card[1] != -1) { // 已点击两张，但未满两秒
                handler.removeMessages(TWOSECONDTURNTOBACK);
                ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).toBack();
                ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).toBack();
                arr_two_card[0] = -1;
                arr_two_card[1] = -1;
                isDifferent = false;
            } else {
                // A single face-up card keeps its slot, so toStartNocountdown turns it face up
                // again on resume.
                if (arr_two_card[0] != -1) {
                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).toBack();
                }
                if (arr_two_card[1] != -1) {
                    ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).toBack();
                }
            }
        }
    }

    /**
     * 点击开始，弹出3，2，1倒计时
     */
    private void toStart() {
        // Ignores a resume request while play is already running.
        if (!isGameing) {
            showSuspendCountdownPopupwindow();
        }
    }

    /**
     * 倒计时结束开始计时（进入后点击暂停键）
     */
    private void toStartNocountdown() {
        // A finished round cannot be resumed, so a new board is built instead.
        if (isGameOver) {  // 已完成时，进行点击切换难度
            changeData();
        } else {
            isGameing = true;
            // Rebuilds the clock from the remaining time, so a pause at 12340 ms left resumes at
            // 12340 ms.
            timingTime(currentTime);
            countDownTimer.start();
            ivMemoryIng.setBackgroundResource(R.drawable.memorysquares_ing);
            // Re-shows any single card that toSuspend kept in a slot.
            if (arr_two_card[0] != -1) {
                ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).toFront();
            }
            if (arr_two_card[1] != -1) {
                ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).toFront();
            }
        }
        // If the activity went to the background while the countdown was running, the resumed
        // round is paused again straight away.
        if (!isVisibleActivity) {  // 退出界面后
            showSuspendLionPopupwindow();
        }
    }

    /**
     * 处理倒计时和翻牌消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUSPENDSECONDZERO: // 点击开始倒计时0
                    // Stops the Timer and task currently held in the shared fields before play
                    // resumes.
                    timer.cancel();
                    task.cancel();
                    popupwindow_suspendcountdown.dismiss();
                    toStartNocountdown();
                    break;
                case SUSPENDSECONDONE: // 点击开始倒计时1
                    iv_memory_suspendcountdown.setBackgroundResource(R.drawable.memorysquares_suspend_second1);
                    // The decrement makes the next tick post the following code; the view shows
                    // the image for the current second.
                    mSuspendSecond--;
                    break;
                case SUSPENDSECONDTWO: // 点击开始倒计时2
                    iv_memory_suspendcountdown.setBackgroundResource(R.drawable.memorysquares_suspend_second2);
                    mSuspendSecond--;
                    break;
                case SUSPENDSECONDTHREE: // 点击开始倒计时3
                    iv_memory_suspendcountdown.setBackgroundResource(R.drawable.memorysquares_suspend_second3);
                    mSuspendSecond--;
                    break;
                case ENTERSECONDZERO: // 进入游戏后的5秒:0
                    // From here the board is shown and initData starts the first round.
                    timer.cancel();
                    task.cancel();
                    // Skips the start when the activity is already finishing.
                    if (!MemorySquaresActivity.this.isFinishing()) {
                        llMemoryEnter.setVisibility(View.GONE);
                        rlMemory.setVisibility(View.VISIBLE);
                        isCountDown = false;  // 进入游戏的倒计时结束
                        // initData builds the clock and the board; isCountDown was cleared just
                        // before, so onResume and the back key treat the game as started.
                        initData();
                        if (!isVisibleActivity) {  // 退出界面后
                            showSuspendLionPopupwindow();
                        }
                    }
                    break;
                case ENTERSECONDONE: // 进入游戏后的5秒:1
                    tvMemoryEnterCountdown.setText("1");
                    mEnterSecond--;
                    break;
                case ENTERSECONDTWO: // 进入游戏后的5秒:2
                    tvMemoryEnterCountdown.setText("2");
                    mEnterSecond--;
                    break;
                case ENTERSECONDTHREE: // 进入游戏后的5秒:3
                    tvMemoryEnterCountdown.setText("3");
                    mEnterSecond--;
                    break;
                case ENTERSECONDFOUR: // 进入游戏后的5秒:4
                    tvMemoryEnterCountdown.setText("4");
                    mEnterSecond--;
                    break;
                case ENTERSECONDFIVE: // 进入游戏后的5秒:5
                    tvMemoryEnterCountdown.setText("5");
                    mEnterSecond--;
                    break;
                case TWOSECONDTURNTOBACK: // 两秒后翻回另一张
                    // Acts only while the mismatch is still pending; any later accepted click or a
                    // pause clears isDifferent and this message first.
                    if (isDifferent) {
                        ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[0])).findViewById(R.id.fl_memory_card)).toBack();
                        ((CardTurnFrameLayout) (gv_memory.getChildAt(arr_two_card[1])).findViewById(R.id.fl_memory_card)).toBack();
                        arr_two_card[0] = -1;
                        arr_two_card[1] = -1;
                        isDifferent = false;
                    }
                    break;
            }
        }
    };

    /**
     * 随机取数。取出count个不重复的数放到结果数组中，范围为[min,max],数组的下标为0~count-1.
     *
     * @param min   范围的最小值
     * @param max   范围的最大值
     * @param count 要取出的个数
     * @return 结果数组，范围不合法时为null
     */
    public static int[] randomArray(final int min, final int max, final int count) {
        // Partial shuffle: source holds min..max, and each draw takes a random index in the unused
        // part, then moves the last unused value into that slot and shrinks the unused part, so no
        // value is drawn twice. Example: min 1, max 5, count 2; from 1,2,3,4,5 index 1 draws 2 and
        // the unused part becomes 1,5,3,4; index 0 then draws 1. Returns null when max is below
        // min or count exceeds the range size.
        int max1 = max - min + 1;
        int[] result = null;
        if (max >= min && count <= max1) {
            int[] source = new int[max1];  //定义一个要抽取的数组
            for (int i = min; i < min + source.length; i++) {
                source[i - min] = i;  //将要抽取数组的值值为min->max
            }
            result = new int[count];
            Random rd = new Random(); // 随机抽取
            int index;  //实际数组索引
            for (int i = 0; i < result.length; i++) {
                // Math.abs of the remainder gives 0 to max1 - 1, so the index always falls in the
                // unused part.
                index = Math.abs(rd.nextInt() % max1); //max1在变化，所以实际抽到的数是无规律的
                result[i] = source[index];             //将抽到的赋值给结果重数组
                source[index] = source[--max1];     //max1--始终指向最后一个参与抽取的数的位置然后将它赋值给前一个已抽取的位置
            }
        }
        return result;
    }

    /**
     * 计时器
     *
     * @param time 倒计时总时间
     */
    private void timingTime(long time) {
        // Ticks every 10 ms, so the hundredths in the display keep changing.
        countDownTimer = new CountDownTimer(time, 10) {
            private String secondsForString;
            private String minutesForString;
            private String msForString;

            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on every tick, so pause, resume and gameOver all read the latest
                // remaining time.
                currentTime = millisUntilFinished;
                if (MemorySquaresActivity.this.isFinishing()) {
                    countDownTimer.cancel();
                }
                // Splits the remaining time into mm:ss.hh: 83456 ms gives 1 minute, (83456 -
                // 60000) / 1000 = 23 seconds and (83456 - 60000 - 23000) / 10 = 45 hundredths,
                // shown as "01:23.45". The cast applies to the long before the division.
                int minutes = (int) millisUntilFinished / (60 * 1000);
                if (minutes < 10) {
                    minutesForString = "0" + minutes;
                } else {
                    minutesForString = (minutes + "").trim();
                }
                int seconds = (int) (millisUntilFinished - minutes * 60 * 1000) / 1000;
                if (seconds < 10) {
                    secondsForString = "0" + seconds;
                } else {
                    secondsForString = (seconds + "").trim();
                }
                int ms = (int) (millisUntilFinished - minutes * 60 * 1000 - seconds * 1000) / 10;   //百分之一秒
                if (ms < 10) {
                    msForString = "0" + ms;
                } else {
                    msForString = (ms + "").trim();
                }
                tvMemoryTime.setText(minutesForString + ":" + secondsForString + "." + msForString);
            }

            @Override
            public void onFinish() {
                tvMemoryTime.setText("00:00.00");
                // Only an unfinished board fails; after a win the list sizes are equal and nothing
                // happens here.
                if (list_card != null && list_alreadyOnFront_card != null && list_card.size() > list_alreadyOnFront_card.size()) { // 没完成（失败）
                    handler.removeMessages(TWOSECONDTURNTOBACK);
                    // Reveals every unmatched card before the fail popup; this also fills
                    // list_alreadyOnFront_card, so the next button later starts a new round
                    // without asking.
                    toTurnOtherCard();
                    soundPool.play(music_fail, 1, 1, 0, 0, 1);
                    showFailPopupwindow();
                    isGameing = false;//停止游戏
                    isGameOver = true;
                    ivMemoryIng.setBackgroundResource(R.drawable.memorysquares_ing_gray);
                    ivMemoryIng.setChooseable(false);
                    countDownTimer.cancel();
                }
            }
        };
    }

    /**
     * 显示其它未翻开卡牌
     */
    private void toTurnOtherCard() {
        CardTurnFrameLayout card;
        for (int i = 0; i < list_card.size(); i++) {
            // Already matched cards are skipped; every other position is turned face up, locked
            // and added, so the list's size reaches list_card's size.
            if (!list_alreadyOnFront_card.contains(i)) {  //  防止之前的翻牌到背面（失败时）
                card = (CardTurnFrameLayout) (gv_memory.getChildAt(i)).findViewById(R.id.fl_memory_card);
                card.toFront();
                card.setIsCanClick(false);
                list_alreadyOnFront_card.add(i);
            }
        }
        memorySquaresGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Close buttons of the info popups; only the difficulty popup's close resumes play, and
        // only for an unfinished round.
        switch (v.getId()) {
            case R.id.iv_memory_fail_x: // 失败弹出提示
                popupwindow_fail.dismiss();
                break;
            case R.id.img_close: // 破纪录弹出提示
                popupwindow_recordbreaking.dismiss();
                break;
            case R.id.iv_memory_state_x: // 完成任务弹出提示
                popupwindow_state.dismiss();
                break;
            case R.id.iv_memory_difficulty_x: // 难度选项弹出提示
                popupwindow_difficulty.dismiss();
                if (!isGameOver) {
                    toStartNocountdown();
                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 明暗程度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Window alpha 0.5 dims everything behind the popup; poponDismissListener sets it back to
        // 1.0.
        LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 获取时间格式：mm:ss.SS
     *
     * @param time 时长（毫秒）
     * @return String
     */
    private String getTimeFormat(long time) {
        String min;
        String second;
        String miSecond;
        // Same mm:ss.hh split as the clock, e.g. 12500 ms gives "00:12.50".
        int minutes = (int) time / (60 * 1000);
        if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = (minutes + "").trim();
        }
        int seconds = (int) (time - minutes * 60 * 1000) / 1000;
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = (seconds + "").trim();
        }
        int ms = (int) (time - minutes * 60 * 1000 - seconds * 1000) / 10;   //百分之一秒
        if (ms < 10) {
            miSecond = "0" + ms;
        } else {
            miSecond = (ms + "").trim();
        }
        return min + ":" + second + "." + miSecond;
    }

    /**
     * 让PopupWindow在指定时间后消失
     *
     * @param popupWindow PopupWindow
     * @param delayMillis 延迟的毫秒数
     */
    private void dismissAfterDelay(final PopupWindow popupWindow, long delayMillis) {
        // Posted on the game handler; the isShowing check skips a popup the player already closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, delayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleActivity = true;
        // Music resumes only once the entry countdown is over.
        if (!isCountDown) {  // 已经进入游戏界面（游戏开始）时
            if (Constants.MUSIC_ISOPEN) {
                Intent intent = new Intent(this, SoundServiceForFindPartner.class);
                intent.putExtra("playing_find", true);
                startService(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibleActivity = false;
        // Leaving the screen mid-round opens the pause popup, which also stops the clock.
        if (isGameing) { // 正在游戏
            showSuspendLionPopupwindow();
        }
        if (Constants.MUSIC_ISOPEN) {
            Intent intent = new Intent(this, SoundServiceForFindPartner.class);
            intent.putExtra("playing_find", false);
            startService(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer, then drops pending countdown messages, flip-backs and dialog
        // dismissals, so none runs after the activity is gone.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        soundPool.release();   // 释放系统资源
        Intent intent = new Intent(this, SoundServiceForFindPartner.class);
        intent.putExtra("playing_find", false);
        startService(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During the entry countdown, back falls through to the default handling. Afterwards the
        // grid size is returned first; a finished round then closes normally, while an unfinished
        // one pauses and asks for confirmation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isCountDown) {  // 监听back键,
            // 非第一次进入（游戏中时)
            sendDatatoBeforeActivity();
            if (isGameOver) {
                return super.onKeyDown(keyCode, event);
            } else {
                toSuspend();
                showEditPopupwindow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True from onCreate until the entry countdown reaches zero.
     */
    private boolean isCountDown = false; // 是否处于进入游戏的倒计时中

    /**
     * popwindow消失监听器
     */
    class poponDismissListener implements OnDismissListener {
        /**
         * One listener type serves all popups, so every close path restores full window
         * brightness.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }
}

/*
 * Runs a timed reading exercise. The text from the launching intent is cut into fixed-width rows
 * and shown a page at a time in a list, while a marker view slides down over the page for as long
 * as the chosen per-minute speed allows. Taps on the MyImageView controls arrive through
 * onAnimationOver, which starts, pauses or restarts the run, or opens the speed and
 * background/brightness popups. Each start first runs a three-second countdown: a Timer posts to
 * the main-thread Handler, which then calls startT to run the ObjectAnimator. The animator
 * listener records elapsed time and position so a pause resumes where it stopped, and at the
 * bottom of a page it advances through showNextPage.
 */
package com.bravedex.speedreading.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.ReadingMessageListViewAdapter;
import com.bravedex.speedreading.adapter.ReadingSpeedListViewAdapter;
import com.bravedex.speedreading.util.ScreenTool;
import com.bravedex.speedreading.widget.CountdownHKTextview;
import com.bravedex.speedreading.widget.MyImageView;
import com.bravedex.speedreading.widget.ScrollDisabledListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ClassTrainingReadingActivity extends Activity implements MyImageView.OnAnimationOverListener {
    @BindView(R.id.iv_all_second)
    ImageView ivAllSecond;

    /**
     * Countdown timer and its task. Both are replaced on every startReading and cancelled when the
     * countdown reaches zero, and on pause, suspend and destroy.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Lowest selectable speed in characters per minute, and also the starting speed (0 in the
     * intent becomes 200). book_endnum is the highest, and the speed popup lists every 50 in
     * between.
     */
    private int book_startnum;
    private int book_endnum;
    /**
     * Set once the last page is done so that onRestart does not restart the countdown; cleared
     * again by startReading.
     */
    private boolean noAnimation;
    /**
     * translationY the marker resumes from after a pause; reset to 0 when a page finishes.
     */
    private float currentY;
    /**
     * Milliseconds already animated on the current page across pauses, subtracted from duration in
     * startT. startTime is when the current animation run began.
     */
    private long payedTime;
    private long startTime;
    private ObjectAnimator animator;
    /**
     * Full-page duration at the current speed. duration is the current page's share and is shorter
     * only on a partial last page.
     */
    private int duration_all;
    /**
     * Zero-based index of the last page, set in spliteMessageToList.
     */
    private int page;

    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_length)
    TextView tvBookLength;
    @BindView(R.id.iv_reading_state)
    MyImageView ivReadingState;
    @BindView(R.id.iv_reading_second)
    ImageView ivReadingSecond;
    @BindView(R.id.iv_reading_speed)
    MyImageView ivReadingSpeed;
    @BindView(R.id.tv_reading_speed)
    TextView tvReadingSpeed;
    @BindView(R.id.iv_reading_font)
    MyImageView ivReadingFont;
    @BindView(R.id.iv_reading_back)
    MyImageView ivReadingBack;
    @BindView(R.id.iv_reading_again)
    MyImageView ivReadingAgain;
    @BindView(R.id.iv_reading_pen)
    ImageView ivReadingPen;
    @BindView(R.id.tv_reading_speed_des)
    CountdownHKTextview tvReadingSpeedDes;
    @BindView(R.id.ll_reading_bottom)
    LinearLayout llReadingBottom;
    @BindView(R.id.lv_reading_message)
    ScrollDisabledListView lvReadingMessage;
    @BindView(R.id.rl_reading_center)
    RelativeLayout rlReadingCenter;
    @BindView(R.id.iv_reading_bg)
    ImageView ivReadingBg;
    @BindView(R.id.iv_reading_t)
    ImageView ivReadingT;
    @BindView(R.id.rl_all_one)
    RelativeLayout rlAllOne;

    private String message = "奶奶家有一只小狗，头上扎着一个小辫，卷卷的，因而得名叫卷毛。它的毛都是黑色的，有一双水汪汪的大眼睛，小小的鼻子，可逗人了。 \r\n " +
            "它可贪玩了!一天晚上，快要吃饭了，卷毛还在外面玩，不愿意回来。奶奶让我把它找回来，我费了九牛二虎之力终于把它叫回来了，可是刚到家门口，听身后就没音乐了，回头一看，呀!卷毛又跑去玩啦，没办法，只能让奶奶再去找。 \r\n " +
            "卷毛也很贪吃。一次，我买了一根火腿，正好想做点别的事情，就顺手把火腿放在了桌子上。等我做完事情后回来一看，发现火腿和卷毛不见了。我于是满屋子到处找，最后在卷毛的窝边，看见卷毛正在津津有味地吃着火腿，我又可气、又可笑。";
    private ArrayList<String> messageList;
    private ReadingMessageListViewAdapter readingMessageListViewAdapter;
    private int wordSpeed = 200;//每分钟200字
    private int rowLength = 8;//一行的字数
    private int rowNum = 12;//一页的行数
    private int currentPage = 0;//当前播放第num页
    /**
     * True until the first start, so initFirstStart builds the rows and animator only once.
     */
    boolean first = true;

    private boolean isStart = true;//true时开始，false时暂停
    private ListView lv_reading_speed;
    private View popupwindow_reading_speed;
    private PopupWindow popupwindow_speed;
    private PopupWindow popupwindow_font;
    private SeekBar sb_reading_luminance;
    private RadioGroup radiobtn_reading_bg;
    private RadioButton radiobtn_reading_bg_white;
    private RadioButton radiobtn_reading_bg_yellow;
    private RadioButton radiobtn_reading_bg_green;
    /**
     * Current page's animation length in ms; the 4000 is replaced in initData before any use.
     */
    private int duration = 4000;
    /**
     * Countdown value. It is read on the timer thread and decremented by the handler on the main
     * thread, running from 3 down to 0.
     */
    private int second = 3;
    private LinearLayout ll_reaning_font_popupwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classtraining_reading);
        ButterKnife.bind(this);

        initView();
        initData();
    }


    /**
     * Decodes a drawable at half width and half height (inSampleSize 2, a quarter of the pixels),
     * for the two large backgrounds set in initView.
     */
    private Bitmap suofang(int imageIds) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(this.getResources(), imageIds, opts);
    }

    /**
     * Reads the text, speed range and row length from string extras. Integer.parseInt throws
     * NumberFormatException when one of those extras is absent or not numeric.
     */
    private void initData() {
        Intent intent = getIntent();
        message = intent.getStringExtra("book_message");
        book_startnum = Integer.parseInt(intent.getStringExtra("book_startnum"));
        book_endnum = Integer.parseInt(intent.getStringExtra("book_endnum"));
        rowLength = Integer.parseInt(intent.getStringExtra("book_rowlength"));
        tvBookName.setText(intent.getStringExtra("book_name"));
        tvBookLength.setText("[" + message.length() + "]");

        // A start speed of 0 falls back to 200, which also keeps the duration division below from
        // dividing by zero in that case.
        if (book_startnum == 0) {
            book_startnum = 200;
        }
        tvReadingSpeed.setText(book_startnum + "字/分钟");
        wordSpeed = book_startnum;
        tvReadingSpeedDes.setText("当前速度：" + wordSpeed + "字/分钟");
        // Page time is the characters on a full page times 60000 ms, divided by characters per
        // minute: 12 × 8 × 60000 / 200 = 28800 ms. duration_all keeps this full-page value for
        // restarts and for the last-page scaling.
        duration = rowNum * rowLength * 60 * 1000 / wordSpeed;
        duration_all = duration;
    }

    /**
     * Registers this activity with the five MyImageView controls so their events reach
     * onAnimationOver. The message list is disabled while the marker paces the page.
     */
    private void initView() {
        rlAllOne.setBackground(new BitmapDrawable(suofang(R.drawable.reading_bg1)));
        ivAllSecond.setImageBitmap(suofang(R.drawable.reading_bg2));
        ivAllSecond.setScaleType(ImageView.ScaleType.FIT_XY);
        ivReadingState.setOnAnimationOverListener(this);
        ivReadingSpeed.setOnAnimationOverListener(this);
        ivReadingFont.setOnAnimationOverListener(this);
        ivReadingBack.setOnAnimationOverListener(this);
        ivReadingAgain.setOnAnimationOverListener(this);
        lvReadingMessage.setEnabled(false);
    }

    @Override
    public void onAnimationOver(View v) {
        switch (v.getId()) {
            case R.id.iv_reading_speed:
                setReadingSpeed();
                break;
            case R.id.iv_reading_font:
                setReadingFontandBackground();
                break;
            case R.id.iv_reading_back:
                finish();
                break;
            case R.id.iv_reading_again:
                againToRead();
                break;
            case R.id.iv_reading_state:
                if (isStart) {
                    if (first) {
                        initFirstStart();
                        first = false;
                    }
                    startReading();
                } else {
                    suspendReading();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a fresh three-second countdown rather than the animation itself, and locks the speed
     * control until the last page is done. The task fires immediately and then every second,
     * posting second's current value. At 0 the handler cancels the timer and calls startT, so the
     * marker begins moving about three seconds after this call.
     */
    private void startReading() {
        noAnimation = false;
        ivReadingSpeed.setChooseable(false);
        startReadingChangeUI();
        second = 3;
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                // Only 3 to 0 set a code. If second were outside that range, what keeps its
                // default 0, which the handler treats as the end of the countdown.
                if (3 == second) {
                    message.what = 3;
                } else if (2 == second) {
                    message.what = 2;
                } else if (1 == second) {
                    message.what = 1;
                } else if (second == 0) {
                    message.what = 0;
                }
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 1000);

    }

    /**
     * Builds the row list, the last page index and the list width. Each paragraph between \r\n
     * separators is trimmed, prefixed with two full-width spaces and cut into rowLength-character
     * rows. With rowLength 8, a 10-character paragraph gives rows of 8 and 2. A 16-character one
     * gives 8, 8 and an empty final row, because the loop runs length / rowLength + 1 times.
     */
    private void spliteMessageToList(String message) {
        String[] paragraph = message.split("\r\n");
        messageList = new ArrayList<>();
        for (int i = 0; i < paragraph.length; i++) {
            paragraph[i] = "　　" + paragraph[i].trim();
            for (int j = 0; j < paragraph[i].length() / rowLength + 1; j++) {
                if (j != paragraph[i].length() / rowLength) {
                    messageList.add(paragraph[i].substring(rowLength * j, (j + 1) * rowLength));
                } else {
                    String lastLine = paragraph[i].substring(rowLength * j);
                    messageList.add(lastLine);
                }
            }
        }
        // Index of the last page. With 30 rows and 12 per page, 30 % 12 = 6 > 0 gives 30 / 12 = 2
        // (pages 0 to 2). With 24 rows it is 24 / 12 - 1 = 1 (pages 0 and 1).
        page = messageList.size() % rowNum > 0 ? messageList.size() / rowNum : messageList.size() / rowNum - 1;
        StringBuilder sb = new StringBuilder();
        // Measures a single-line TextView holding rowLength copies of one wide character at the
        // message text size, so the list is just wide enough for a full row.
        for (int y = 0; y < rowLength; y++) {
            sb.append("七");
        }
        TextView tv = new TextView(ClassTrainingReadingActivity.this);
        tv.setSingleLine(true);
        tv.setText(sb.toString());
        tv.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.tv_reading_message));
        tv.measure(0, 0);
        RelativeLayout.LayoutParams lvLP = (RelativeLayout.LayoutParams) lvReadingMessage.getLayoutParams();
        lvLP.width = tv.getMeasuredWidth();
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the list first takes the parent's
        // height. setListViewHeightBasedOnChildren later replaces it with the measured rows.
        lvLP.height = -1;
        lvReadingMessage.setLayoutParams(lvLP);

        // 每行的高度为父容器高度除以一页的行数
        readingMessageListViewAdapter = new ReadingMessageListViewAdapter(this, messageList, rlReadingCenter.getMeasuredHeight() / rowNum);
        lvReadingMessage.setAdapter(readingMessageListViewAdapter);
    }

    /**
     * Runs only on the first start. It hides the speed caption and pen, then sets the marker's top
     * margin to the centre area's window y (measured from the content view top) minus the marker's
     * own height. Finally it builds the rows and creates the animator.
     */
    private void initFirstStart() {
        tvReadingSpeedDes.setVisibility(View.INVISIBLE);
        ivReadingPen.setVisibility(View.INVISIBLE);
        int height = ivReadingT.getHeight();
        RelativeLayout.LayoutParams paramsT = (RelativeLayout.LayoutParams) ivReadingT.getLayoutParams();
        int[] location = new int[2];
        rlReadingCenter.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        Rect r = new Rect();
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        paramsT.topMargin = -height + location[1] - contentViewTop;
        ivReadingT.setLayoutParams(paramsT);


        spliteMessageToList(message);
        // The end value comes from setListViewHeightBasedOnChildren, which also resizes the list.
        // onAnimationEnd compares the marker's position with the same call to detect the bottom of
        // the page.
        animator = ObjectAnimator.ofFloat(ivReadingT, "translationY", currentY, setListViewHeightBasedOnChildren(lvReadingMessage));
        animator.addListener(listener);
    }

    /**
     * isStart false makes the next tap on the state button pause.
     */
    private void startReadingChangeUI() {
        isStart = false;
        ivReadingState.setBackgroundResource(R.drawable.reading_suspend);
        ivReadingT.setVisibility(View.VISIBLE);
        rlReadingCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling the animator fires onAnimationCancel, which adds the elapsed run to payedTime,
     * and then onAnimationEnd, which saves currentY, so startT later resumes from that point. A
     * countdown in progress is discarded, and resuming starts it again from 3.
     */
    private void suspendReading() {
        if (animator != null) {
            animator.cancel();
        }
        timer.cancel();
        task.cancel();
        suspendReadingChangeUI();
    }

    private void suspendReadingChangeUI() {
        ivReadingT.setVisibility(View.INVISIBLE);
        rlReadingCenter.setVisibility(View.INVISIBLE);
        ivReadingSecond.setVisibility(View.INVISIBLE);
        isStart = true;
        ivReadingState.setBackgroundResource(R.drawable.reading_start);
    }

    /**
     * Lists speeds from book_startnum to book_endnum in steps of 50: 200 to 400 gives 200, 250,
     * 300, 350 and 400. The list is empty if the end is below the start.
     */
    private void setReadingSpeed() {
        ArrayList<Integer> speedList = new ArrayList<>();
        for (int i = book_startnum; i <= book_endnum; i += 50) {
            speedList.add(i);
        }
        showSpeedPopupwindow(speedList);
    }

    private void setReadingFontandBackground() {
        showAaPopupWindow();
    }

    /**
     * Restarts the exercise from page 0 at the full-page duration, hides the finish prompt and
     * shows the state button again. After a finished run, currentY and payedTime were already
     * reset to 0 by onAnimationEnd before its final showNextPage.
     */
    private void againToRead() {
        timer.cancel();
        task.cancel();
        tvReadingSpeedDes.setVisibility(View.INVISIBLE);
        ivReadingPen.setVisibility(View.INVISIBLE);
        ivReadingAgain.clearAnimation();
        ivReadingAgain.setVisibility(View.INVISIBLE);
        ivReadingState.setVisibility(View.VISIBLE);
        currentPage = 0;
        duration = duration_all;
        // Re-applies the list height from its rows so the marker's end value matches the list.
        setListViewHeightBasedOnChildren(lvReadingMessage);
        readingMessageListViewAdapter.showNextPage(currentPage);
        startReading();
    }

    /**
     * The popup, its adapter and the click handler are built on the first call only, so the
     * speedList from that first call is the one shown and used afterwards.
     */
    private void showSpeedPopupwindow(final ArrayList<Integer> speedList) {
        if (popupwindow_reading_speed == null) {
            popupwindow_reading_speed = LayoutInflater.from(this).inflate(R.layout.popupwindow_reading_speed, null);
            lv_reading_speed = (ListView) popupwindow_reading_speed.findViewById(R.id.lv_reading_speed);
            ReadingSpeedListViewAdapter readingSpeedListViewAdapter = new ReadingSpeedListViewAdapter(this, speedList);
            lv_reading_speed.setAdapter(readingSpeedListViewAdapter);
            lv_reading_speed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Recomputes both durations: a pick of 300 gives 12 × 8 × 60000 / 300 = 19200
                    // ms. startT applies it the next time it starts the animator.
                    wordSpeed = speedList.get(position);
                    duration = rowNum * rowLength * 60 * 1000 / wordSpeed;
                    duration_all = duration;
                    tvReadingSpeed.setText(speedList.get(position) + "字/分钟");
                    tvReadingSpeedDes.setText("当前速度：" + wordSpeed + "字/分钟");
                    popupwindow_speed.dismiss();
                }
            });
            popupwindow_speed = new PopupWindow(popupwindow_reading_speed, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupwindow_speed.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupwindow_speed.setFocusable(true);
            popupwindow_speed.setTouchable(true);
            popupwindow_speed.setOutsideTouchable(true);
        }
        // Opens to the right of the speed icon, shifted up by the speed list's full height. That
        // call also fixes the list's height to its rows.
        popupwindow_speed.showAsDropDown(ivReadingSpeed, ivReadingSpeed.getMeasuredWidth(), -setListViewHeightBasedOnChildren(lv_reading_speed));
    }

    /**
     * Measures every adapter row at unspecified size, sums their heights plus the dividers between
     * rows plus 5dp, writes that as the list's layout height and returns it. For example, 12 rows
     * of 40px with no divider, at a density where 5dp is 10px, give 490. Without an adapter it
     * returns 0 and leaves the list unchanged. Each call inflates one view per row, and it runs on
     * every animation start and end check.
     */
    public int setListViewHeightBasedOnChildren(ListView listView) {
        int totalHeight = 0;
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);  // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + ScreenTool.dip2px(this, 5);
            listView.setLayoutParams(params);
            return params.height;
        }
        return 0;
    }

    /**
     * Built on the first call. White is checked and applied before the listener is attached, so
     * that initial check does not dismiss the popup. Choosing a background or releasing the
     * brightness slider closes the popup.
     */
    private void showAaPopupWindow() {
        if (popupwindow_font == null) {
            View popupwindow_reading_font = LayoutInflater.from(this).inflate(R.layout.popupwindow_reading_font, null);
            ll_reaning_font_popupwindow = (LinearLayout) popupwindow_reading_font.findViewById(R.id.ll_reaning_font_popupwindow);
            popupwindow_font = new PopupWindow(popupwindow_reading_font, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupwindow_font.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupwindow_font.setFocusable(true);
            popupwindow_font.setTouchable(true);
            popupwindow_font.setOutsideTouchable(true);
            ll_reaning_font_popupwindow.measure(0, 0);

            sb_reading_luminance = (SeekBar) popupwindow_reading_font.findViewById(R.id.sb_reading_luminance);
            radiobtn_reading_bg = (RadioGroup) popupwindow_reading_font.findViewById(R.id.radiobtn_reading_bg);
            radiobtn_reading_bg_white = (RadioButton) popupwindow_reading_font.findViewById(R.id.radiobtn_reading_bg_white);
            radiobtn_reading_bg_yellow = (RadioButton) popupwindow_reading_font.findViewById(R.id.radiobtn_reading_bg_yellow);
            radiobtn_reading_bg_green = (RadioButton) popupwindow_reading_font.findViewById(R.id.radiobtn_reading_bg_green);

            radiobtn_reading_bg.check(radiobtn_reading_bg_white.getId());
            changeReadingBg(radiobtn_reading_bg.getCheckedRadioButtonId());
            radiobtn_reading_bg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    changeReadingBg(checkedId);
                    popupwindow_font.dismiss();
                }
            });

            sb_reading_luminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    setScreenBritness(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    popupwindow_font.dismiss();
                }
            });
        }
        // Each opening syncs the slider to the system brightness. The popup sits left of the font
        // icon by its measured width plus 10dp and is shifted up by its measured height.
        if (!popupwindow_font.isShowing()) {
            screenBrightness_check(sb_reading_luminance);
            popupwindow_font.showAsDropDown(ivReadingFont, -ll_reaning_font_popupwindow.getMeasuredWidth() - ScreenTool.dip2px(this, 10), -ll_reaning_font_popupwindow.getMeasuredHeight());
        }
    }

    /**
     * An id matching none of the three buttons, such as -1 when nothing is checked, leaves the
     * background unchanged.
     */
    private void changeReadingBg(int checkedId) {
        if (checkedId == radiobtn_reading_bg_white.getId()) {
            ivReadingBg.setBackgroundResource(R.drawable.reading_bg_white);
        } else if (checkedId == radiobtn_reading_bg_yellow.getId()) {
            ivReadingBg.setBackgroundResource(R.drawable.reading_bg_yellow);
        } else if (checkedId == radiobtn_reading_bg_green.getId()) {
            ivReadingBg.setBackgroundResource(R.drawable.reading_bg_green);
        }
    }

    /**
     * Switches the system from automatic to manual brightness if automatic is on, then loads the
     * system brightness (255 if unset) into the slider. setProgress calls onProgressChanged when
     * the value changes, so opening the popup can also apply that level through setScreenBritness.
     */
    private void screenBrightness_check(SeekBar sb_reading_luminance) {
        //获取当前是否开启屏幕自动亮度调节模式
        int mode = 0;
        try {
            mode = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            //判断是否开启自动亮度调节，如果开启，则停止
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        //获取系统当前亮度值
        int intScreenBrightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
        //设置seekbar的当前进度到系统当前亮度值
        sb_reading_luminance.setProgress(intScreenBrightness);
    }

    //设置app屏幕亮度
    private void setScreenBritness(int brightness) {
        // Levels at or below 1 become 1, so the window never gets brightness 0. The 0–255 level is
        // scaled to 0–1 for the window (128 gives about 0.502), and the same level is written to
        // the system setting.
        if (brightness <= 1) {
            brightness = 1;
        }
        //首先对当前activity所在屏幕进行设置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness / 255f);
        getWindow().setAttributes(lp);

        //再保存数值
        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * Starts or resumes the marker only when no animation is running, so repeated calls during a
     * run do nothing. It animates from the saved currentY to the list height for the time left:
     * with duration 28800 and 10000 ms already run, the run lasts 18800 ms.
     */
    private void startT() {
        if (animator == null || !animator.isRunning()) {
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(ivReadingT, "translationY", currentY, setListViewHeightBasedOnChildren(lvReadingMessage));
                animator.addListener(listener);
            } else {
                animator.setFloatValues(currentY, setListViewHeightBasedOnChildren(lvReadingMessage));
            }
            animator.setDuration(duration - payedTime);
            animator.start();
        }
    }

    /**
     * Created as a field initializer on the main thread, so the no-argument Handler uses the main
     * looper and these UI changes run there even though the messages come from the Timer thread.
     * Codes 3, 2 and 1 each show their image and decrement second; code 0 ends the countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //倒计时结束，开始动画
                    timer.cancel();
                    task.cancel();
                    ivReadingSecond.setVisibility(View.INVISIBLE);
                    startT();
                    break;
                case 1:
                    ivReadingSecond.setBackgroundResource(R.drawable.reading_second_1);
                    second--;
                    break;
                case 2:
                    ivReadingSecond.setBackgroundResource(R.drawable.reading_second_2);
                    second--;
                    break;
                case 3:
                    ivReadingSecond.setVisibility(View.VISIBLE);
                    ivReadingSecond.setBackgroundResource(R.drawable.reading_second_3);
                    second--;
                    break;
            }
        }
    };

    /**
     * Tracks progress across pauses. A start records the time, a cancel adds the run's length to
     * payedTime, and every end, including the one that follows a cancel, saves the marker's
     * position. Only when that position equals the list height is the page finished, and then
     * progress resets and showNextPage runs. The 1 ms snap-back runs in showNextPage end at 0,
     * which does not match a non-zero list height, so they do not chain.
     */
    Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            payedTime += (System.currentTimeMillis() - startTime);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            currentY = ivReadingT.getTranslationY();
            if (currentY == setListViewHeightBasedOnChildren(lvReadingMessage)) {
                currentY = 0;
                payedTime = 0;
                showNextPage();
            }
        }
    };

    /**
     * On any page before the last, it snaps the marker to the top with a 1 ms animation, shows the
     * next page and starts a new countdown. On the last page it waits 2 seconds, snaps back, and
     * switches to the finished state: the prompt, pen and restart button are shown and the speed
     * control is unlocked. noAnimation then keeps onRestart from starting a new run.
     */
    private void showNextPage() {
        if (currentPage < page) {
            animator.setFloatValues(0, 0);
            animator.setDuration(1);
            animator.start();
            readingMessageListViewAdapter.showNextPage(++currentPage);
            //当当前页是最后一页的时候，要确定duration
            if (currentPage == page) {
                // Shortens the final page to its row count. With 30 rows, currentPage 2 is not
                // below 30 / 12 = 2, so it has 30 - 24 = 6 rows and duration = 28800 × 6 / 12 =
                // 14400 ms. With 24 rows, currentPage 1 is below 2, so it keeps 12 rows and the
                // full duration.
                int lastPageRows = currentPage < messageList.size() / rowNum ? rowNum : messageList.size() - rowNum * currentPage;
                duration = duration_all * lastPageRows / 12;
            }
            startReading();
        } else if (currentPage == page) {
            //延迟2秒，把切换page的在动画显示出来
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator.setFloatValues(0, 0);
                    animator.setDuration(1);
                    animator.start();
                    noAnimation = true;
                    tvReadingSpeedDes.setText("闭目回想，写提纲");
                    tvReadingSpeedDes.setVisibility(View.VISIBLE);
                    ivReadingPen.setVisibility(View.VISIBLE);
                    ivReadingAgain.setVisibility(View.VISIBLE);
                    ivReadingT.setVisibility(View.INVISIBLE);
                    ivReadingState.clearAnimation();
                    ivReadingState.setVisibility(View.INVISIBLE);
                    rlReadingCenter.setVisibility(View.INVISIBLE);
                    ivReadingSpeed.setChooseable(true);
                }
            }, 2000);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes with a fresh countdown after returning, only when reading has started, is not
        // finished and was not paused by the user. The animator itself was cancelled in onPause.
        if (animator != null && !noAnimation && !isStart) {
            startReading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animator != null) {
            animator.cancel();
        }
        if (timer != null) {
            timer.cancel();
            task.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer ends its thread, so no further countdown messages reach the handler
        // after the activity is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            task.cancel();
        }
    }
}

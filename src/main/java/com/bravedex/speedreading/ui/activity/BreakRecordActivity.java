/*
 * Shows the previous best time and the new time after a record is broken, plays a sound once it
 * has loaded, counts one more correct result in preferences, and closes itself after about four
 * seconds or when the close image is tapped. Both times arrive as long millisecond extras and are
 * formatted the same way. onDestroy cancels the timer and releases the SoundPool.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.CountDownTimer;

/**
 * 破纪录界面
 */
public class BreakRecordActivity extends Activity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_center_one)
    TextView tvCenterOne;
    @BindView(R.id.record_now)
    TextView recordNow;
    @BindView(R.id.tv_center_two)
    TextView tvCenterTwo;
    @BindView(R.id.record_before)
    TextView recordBefore;

    // 前一次记录
    private long before_record;
    // 本次记录
    private long now_record;

    private int seconds_before;// 前一次记录的秒
    private String secondsForString_before;// 前一次拼接之后的值
    private String msForString_before;// 前一次拼接之后的值

    private int music_breakrecord;// 声音id
    private SoundPool soundPool;
    private CountDownTimer timer;

    private String secondsForString_now;// 本次拼接之后的值
    private String msForString_now;// 本次拼接之后的值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breakrecord_activity2);
        ButterKnife.bind(this);
        loadMusic();
        /**
         * 获取前一次最好记录
         */
        Intent intent = getIntent();
        before_record = intent.getLongExtra("before_record", 0);
        // The cast applies to before_record before the division; a missing extra gives 0 and so
        // shows 00:00.00.
        seconds_before = (int) before_record / 1000;
        if (seconds_before < 10) {
            secondsForString_before = "0" + seconds_before;
        } else {
            secondsForString_before = (seconds_before + "").trim();
        }
        // Despite the name this is hundredths: 12345 ms gives seconds 12 and (12345 - 12000) / 10
        // = 34, shown as 00:12.34; 5070 ms gives 00:05.07.
        int ms = (int) (before_record - seconds_before * 1000) / 10;
        if (ms < 10) {
            msForString_before = "0" + ms;
        } else {
            msForString_before = (ms + "").trim();
        }
        // Minutes are fixed at 00, so 65000 ms shows as 00:65.00.
        recordBefore.setText("00:" + secondsForString_before + "." + msForString_before);

        /**
         * 获取当前记录
         */
        now_record = intent.getLongExtra("now_record", 0);
        int seconds_now = (int) now_record / 1000;
        if (seconds_now < 10) {
            secondsForString_now = "0" + seconds_now;
        } else {
            secondsForString_now = (seconds_now + "").trim();
        }
        // Same formatting as the previous record, applied to the current one.
        int msNow = (int) (now_record - seconds_now * 1000) / 10;
        if (msNow < 10) {
            msForString_now = "0" + msNow;
        } else {
            msForString_now = (msNow + "").trim();
        }
        recordNow.setText("00:" + secondsForString_now + "." + msForString_now);

        // Runs each time onCreate runs, adding one to the stored count.
        correctAdd(); // 计算点击对的次数

        timingTime(); // 定时定时器

    }

    /**
     * 点对 的次数+1
     */
    private void correctAdd() {
        int correct = SPUtils.getInt(this, Constants.SP_FINDPARTNER_CORRECT, 0);
        correct++;
        SPUtils.putInt(this, Constants.SP_FINDPARTNER_CORRECT, correct);
    }

    /**
     * 加载音乐
     */
    private void loadMusic() {
        // Up to 10 simultaneous streams on the system stream type.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        music_breakrecord = soundPool.load(this, R.raw.breakrecord, 1);

        // The listener plays the sample once, at full volume on both channels, with no loop and
        // normal rate; status is not checked.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(music_breakrecord, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * 定时退出页面
     */
    private void timingTime() {
        // Built with 4000 ms for both the total and the interval; onFinish closes the screen, and
        // onTick cancels the timer if the activity is already finishing.
        timer = new CountDownTimer(4000,4000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()){
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.img_close)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // finish() is called first, then the timer is stopped, so it closes nothing more, and the
        // SoundPool is released. Any sound playing at that point stops.
        finish();
        timer.cancel();
        soundPool.release();
        super.onDestroy();
    }
}

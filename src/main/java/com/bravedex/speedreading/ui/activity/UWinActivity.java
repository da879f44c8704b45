/*
 * Result screen shown after an answer. The default constructor gives the win layout, correct sound
 * and correct-answer count key; subclasses pass their own values. onCreate sets the layout, binds
 * the close view and loads the sound, which plays once it finishes loading. It then increments the
 * stored counter and starts a three-second timer that closes the screen. Tapping close also
 * finishes the screen. onDestroy cancels the timer and releases the sound pool.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.CountDownTimer;

/**
 * 过关界面
 */
public class UWinActivity extends Activity {

    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Sample id returned by SoundPool.load; it is needed later to play the sound.
     */
    private int music_correct;// 声音id
    private SoundPool soundPool;
    private CountDownTimer timer;

    /**
     * The three values fixed by the constructor tell the win and fail screens apart.
     */
    private final int layout;// 布局
    private final int music;// 声音
    private final String countKey;// 保存次数的key

    /**
     * The system creates activities through this no-argument constructor.
     */
    public UWinActivity() {
        this(R.layout.uwin_activity, R.raw.correct, Constants.SP_FINDPARTNER_CORRECT);
    }

    /**
     * 失败界面与过关界面只差布局、声音和计数的key
     */
    protected UWinActivity(int layout, int music, String countKey) {
        this.layout = layout;
        this.music = music;
        this.countKey = countKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Binding must come after setContentView, because the close view only exists once the
        // layout has been inflated.
        ButterKnife.bind(this);
        loadMusic();

        countAdd(); // 计算点击对（错）的次数

        timingTime(); // 定时定时器
    }

    /**
     * 点对（错） 的次数+1
     */
    private void countAdd() {
        // The first time this runs, the default 0 gives a stored count of 1.
        int count = SPUtils.getInt(this, countKey, 0);
        count++;
        SPUtils.putInt(this, countKey, count);
    }

    /**
     * 加载音乐
     */
    private void loadMusic() {
        // Up to 10 sounds can play at once on the system audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        music_correct = soundPool.load(this, music, 1);

        // Loading is asynchronous, so the sound is played from the load-complete callback rather
        // than right after load.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Full volume on both channels, no looping and normal speed: the sound plays once.
                soundPool.play(music_correct, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * 定时退出页面
     */
    private void timingTime() {
        // Total time and interval are both 3000 ms, so onFinish closes the screen after three
        // seconds.
        timer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        // 页面关闭后定时器不再触发，声音资源释放
        timer.cancel();
        // Releasing the pool frees the loaded sound. The pool cannot be used after this call.
        soundPool.release();
        super.onDestroy();
    }
}

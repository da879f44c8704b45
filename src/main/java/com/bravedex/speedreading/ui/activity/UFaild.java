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
 * 失败界面
 */
public class UFaild extends Activity {

    @BindView(R.id.img_close)
    ImageView imgClose;

    private int music_wrong;// 声音id
    private SoundPool soundPool;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ufaild_activity);
        ButterKnife.bind(this);
        loadMusic();

        errorAdd(); // 计算点击错的次数

        timingTime(); // 定时定时器
    }

    /**
     * 点错 的次数+1
     */
    private void errorAdd() {
        int error = SPUtils.getInt(this, Constants.SP_FINDPARTNER_ERROR, 0);
        error++;
        SPUtils.putInt(this, Constants.SP_FINDPARTNER_ERROR, error);
    }

    /**
     * 加载音乐
     */
    private void loadMusic() {
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        music_wrong = soundPool.load(this, R.raw.wrong, 1);

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(music_wrong, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * 定时退出页面
     */
    private void timingTime() {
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
        soundPool.release();
        super.onDestroy();
    }
}

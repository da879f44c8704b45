/*
 * Background-music service driven by start intents. A true value in the playing extra starts one
 * looping player if none exists. A false or missing value stops and releases it. Destroying the
 * service also releases any active player. Binding is not supported.
 */
package com.bravedex.speedreading.widget;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.bravedex.speedreading.R;

/**
 * 阅读测试的背景音乐：intent中"playing"为true时循环播放，false时停止
 */
public class SoundService extends Service {
    private MediaPlayer mediaPlayer;
    private final String extra;// 开关音乐的intent参数
    private final int music;// 音乐

    /**
     * The system creates services through this no-argument constructor.
     */
    public SoundService() {
        this("playing", R.raw.readingmusic);
    }

    protected SoundService(String extra, int music) {
        this.extra = extra;
        this.music = music;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is controlled only through
        // startService intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra reads as false, so a plain intent stops the music.
        boolean playing = intent.getBooleanExtra(extra, false);
        if (playing) {
            // 已经在播放时不再创建
            if (mediaPlayer == null) {
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow directly.
                mediaPlayer = MediaPlayer.create(this, music);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } else {
            stopMusic();
        }
        // 被系统杀掉后不重启，不会收到空的intent
        return START_NOT_STICKY;
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            // The player is released and set to null, so the next play request creates a fresh
            // one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the music if the service is destroyed while it is still playing.
        stopMusic();
        super.onDestroy();
    }
}

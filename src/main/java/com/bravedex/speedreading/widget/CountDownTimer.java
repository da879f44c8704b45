package com.bravedex.speedreading.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时，用法同android.os.CountDownTimer：start()开始，每隔countDownInterval回调onTick，
 * 到时回调onFinish；cancel()可以在onTick、onFinish里面调用，调用后不再有回调。
 * 回调在创建它的线程（主线程）中执行。
 */
public abstract class CountDownTimer {
    private static final int MSG = 1;

    private final long mMillisInFuture;//总时间
    private final long mCountdownInterval;//间隔时间
    private long mStopTimeInFuture;//结束的时间点
    private boolean mCancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public final CountDownTimer start() {
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * @param millisUntilFinished 剩余的时间
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mCancelled) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            if (mCancelled) {
                return;
            }
            // 扣除onTick用掉的时间，最后一次不超过剩余时间，保证按时结束
            long delay = mCountdownInterval - (SystemClock.elapsedRealtime() - tickStart);
            while (delay < 0) {
                delay += mCountdownInterval;
            }
            millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (delay > millisLeft) {
                delay = millisLeft;
            }
            sendMessageDelayed(obtainMessage(MSG), delay < 0 ? 0 : delay);
        }
    };
}

/*
 * Abstract subclass of the platform CountDownTimer that adds no behaviour. Subclasses implement
 * onTick and onFinish.
 */
package com.bravedex.speedreading.widget;

/**
 * 倒计时，用法同android.os.CountDownTimer：start()开始，每隔countDownInterval回调onTick，
 * 到时回调onFinish；cancel()后不再有回调。
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

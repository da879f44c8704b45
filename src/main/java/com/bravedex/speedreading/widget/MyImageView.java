/*
 * An ImageView that plays a press animation on touch down and a release animation on touch up,
 * then reports the tap to a listener when the release animation ends. The report is sent only
 * while chooseable is true, so callers can switch it off to space taps apart. Since onTouchEvent
 * returns true without calling the superclass, the view takes every touch event and the base View
 * never handles them itself.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bravedex.speedreading.R;

//重写了imageView能够进行动画效果，按钮触碰效果
public class MyImageView extends ImageView {
    private OnAnimationOverListener onAnimationOverListener;
    private Animation mAnimation_up;//弹起的动画
    private Animation mAnimation_down;//按下的动画
    /**
     * When false, the animations still play on touch but the listener is not called.
     */
    private boolean chooseable = true;//可被选中的状态，点击间隔时间
    private Context context;

    public void setChooseable(boolean chooseable) {
        this.chooseable = chooseable;
    }

    /**
     * Only the XML-inflation constructor exists, so this view is built from a layout.
     */
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        mAnimation_up= AnimationUtils.loadAnimation(context, R.anim.set_button_up);
        mAnimation_down= AnimationUtils.loadAnimation(context, R.anim.set_button_down);
        // The tap is reported when the release animation ends, not when the finger lifts, so the
        // callback comes after the full press effect.
        mAnimation_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
              if (chooseable) {     //点击的时间间隔
                  onAnimationOverListener.onAnimationOver(MyImageView.this);
              }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    //实现动画效果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up start animations; other actions such as move or cancel are taken but do
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnimation(mAnimation_down);
                break;
            case MotionEvent.ACTION_UP:
                startAnimation(mAnimation_up);
                break;
        }
        return true;
    }

    public interface OnAnimationOverListener {
        public void onAnimationOver(View v);
    }

    /**
     * This listener is the only way a tap reaches the caller, since the view takes every touch
     * event itself.
     */
    public void setOnAnimationOverListener(OnAnimationOverListener onAnimationOverListener) {
        this.onAnimationOverListener = onAnimationOverListener;
    }
}

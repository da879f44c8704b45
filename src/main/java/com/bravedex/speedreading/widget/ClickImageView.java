/*
 * ImageView that darkens its image while pressed and restores it on release, without touching
 * click handling.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带按下效果的ImageView：按下时图片变暗，点击事件照常交给OnClickListener（MyImageView会拦截点击）
 */
public class ClickImageView extends ImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //按下状态改变时切换变暗效果
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // Multiplying by Color.GRAY (0x88 per channel) scales each channel to about 53%.
            // Example: a white pixel becomes 0x888888.
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}

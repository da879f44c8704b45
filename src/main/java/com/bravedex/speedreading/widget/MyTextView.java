/*
 * TextView that draws its text twice: first as a stroke in outerColor, then filled in innerColor,
 * giving outlined text. Changing text colour inside onDraw would normally request another draw.
 * The isDrawing flag makes invalidate ignore those requests while a draw is running.
 * setInnerAndOuterColor stores new colours and asks for one redraw.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描边文字：先用外层颜色描边，再用内层颜色填充文字
 */
public class MyTextView extends TextView {
    private int innerColor;//文字填充颜色，默认为布局中的textColor
    private int outerColor = Color.WHITE;//描边颜色
    private float strokeWidth;//描边宽度
    /**
     * onDraw中切换颜色会调用invalidate()，绘制过程中忽略，否则会不停重绘
     */
    private boolean isDrawing = false;

    public MyTextView(Context context) {
        super(context);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Captures the text colour already set from the layout attributes, so it must run after
        // super's constructor.
        innerColor = getCurrentTextColor();
        // 3 dp in pixels. Example: at density 2 the stroke is 6 px wide.
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param innerColor 文字颜色
     * @param outerColor 描边颜色
     */
    public void setInnerAndOuterColor(int innerColor, int outerColor) {
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        // Called outside onDraw, so this redraw is not suppressed.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isDrawing = true;
        TextPaint paint = getPaint();
        // 描边
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // setTextColor calls invalidate, and isDrawing keeps that call from scheduling another
        // draw.
        setTextColor(outerColor);
        super.onDraw(canvas);
        // 填充
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(innerColor);
        super.onDraw(canvas);
        // Cleared only after both passes, so later colour changes redraw normally.
        isDrawing = false;
    }

    @Override
    public void invalidate() {
        if (!isDrawing) {
            super.invalidate();
        }
    }
}

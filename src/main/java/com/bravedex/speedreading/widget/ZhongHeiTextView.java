/*
 * A TextView that applies the asset font at fonts/zhonghei.ttf from each of its three
 * constructors, so the font stays the same whether the view is created in code or inflated from
 * XML.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZhongHeiTextView extends TextView {

    public ZhongHeiTextView(Context context) {
        super(context);
        this.initFont(context);
    }

    public ZhongHeiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initFont(context);
    }

    public ZhongHeiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFont(context);
    }

    /**
     * 配置字体
     */
    private void initFont(Context context) {
        AssetManager mgr = context.getAssets();
        String fontPath = "fonts/zhonghei.ttf";
        // The typeface is loaded from the app's assets again for each new instance.
        Typeface tf = Typeface.createFromAsset(mgr, fontPath);
        this.setTypeface(tf);

    }

}

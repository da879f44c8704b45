/*
 * A TextView that, from each of its three constructors, loads the asset font at
 * fonts/huakanghaibao.ttf and applies it, so the font holds whether the view is built in code or
 * inflated from XML.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownHKTextview extends TextView {
    public CountdownHKTextview(Context context) {
        super(context);
        this.initFont(context);
    }

    public CountdownHKTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initFont(context);
    }

    public CountdownHKTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFont(context);
    }
    private void initFont(Context context) {
        AssetManager mgr = context.getAssets();
        String fontPath = "fonts/huakanghaibao.ttf";
        // This runs once per instance, so every view reads the typeface from the app's assets when
        // it is built.
        Typeface tf = Typeface.createFromAsset(mgr, fontPath);
        this.setTypeface(tf);
    }
}

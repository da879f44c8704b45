/*
 * A TextView that applies the asset font at fonts/siyuan.ttf and gives its text paint a vertical
 * two-colour gradient shader, so the glyphs are filled from the first colour at the top to the
 * second lower down. init runs from each of the three constructors.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SiYuanTxetView extends TextView {
    public SiYuanTxetView(Context context)
    {
        super(context);
        this.init(context);

    }

    public void init(Context context)
    {
        AssetManager mgr=context.getAssets();
        String fontPath="fonts/siyuan.ttf";
        TextPaint paint = getPaint();
        // Both points share x = 100, so the gradient runs only along y, from pixel 0 to 100; with
        // CLAMP, any text drawn below y = 100 is filled solid with the second colour and never
        // repeats.
        Shader shader =new LinearGradient(100, 0,100,100, Color.parseColor("#f5a63b"), Color.parseColor("#d46400"), Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Typeface tf = Typeface.createFromAsset(mgr,fontPath);
        this.setTypeface(tf);
    }
    public SiYuanTxetView(Context context, AttributeSet attr)
    {
        super(context, attr);
        this.init(context);
    }
    public SiYuanTxetView(Context context, AttributeSet attr, int defStyle)
    {
        super(context, attr, defStyle);
        this.init(context);
    }
}

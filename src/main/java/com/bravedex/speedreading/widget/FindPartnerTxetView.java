/*
 * A TextView that applies the asset font at fonts/chuyuan.ttf from each of its three constructors,
 * so the font is set whether the view is created in code or inflated from a layout.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

//找陪练人UI蔡字字体
public class FindPartnerTxetView extends TextView {
    public FindPartnerTxetView(Context context)
    {
        super(context);
        this.init(context);
    }

    /**
     * This is public, so calling it again simply loads the same typeface and applies it once more.
     */
    public void init(Context context)
    {
        AssetManager mgr=context.getAssets();
        String fontPath="fonts/chuyuan.ttf";
        Typeface tf = Typeface.createFromAsset(mgr,fontPath);
        this.setTypeface(tf);
    }
    public FindPartnerTxetView(Context context, AttributeSet attr)
    {
        super(context,attr);
        this.init(context);
    }
    public FindPartnerTxetView(Context context, AttributeSet attr, int defStyle)
    {
        super(context, attr,defStyle);
        this.init(context);
    }
}

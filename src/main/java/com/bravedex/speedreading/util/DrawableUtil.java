/*
 * Looks up a drawable resource in the app package by its name and returns the loaded drawable.
 */
package com.bravedex.speedreading.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 根据图片名字从drawable中取图片
 */
public class DrawableUtil {
    /**
     * @param name 图片名字，如 girl0001、memorycard_1
     */
    public static Drawable getDrawableIdByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id);
    }
}

/*
 * Wraps a single private SharedPreferences file with typed get and put helpers. Each write is
 * committed at once.
 */
package com.bravedex.speedreading.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存数据，所有的key都存在同一个SharedPreferences文件中
 */
public class SPUtils {
    private static final String FILE_NAME = "speedreading";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, and its success result is not
        // returned.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    /**
     * defValue is returned only when the key is absent. A key stored under another type makes the
     * platform throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }
}

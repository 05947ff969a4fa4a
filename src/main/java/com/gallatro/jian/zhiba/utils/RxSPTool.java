/*
 * Thin wrappers over one private preferences file named config. Each write commits synchronously,
 * and each read falls back to an empty string, 0 or false when the key is absent.
 */
package com.gallatro.jian.zhiba.utils;

import android.content.Context;
import android.content.SharedPreferences;

// The app's one SharedPreferences store.
public class RxSPTool {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes the value before it returns, instead of queuing it the way apply does.
        sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // The empty default means that a missing key and a stored empty string look the same to
        // callers.
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * Another name for putString; it stores the value the same way.
     */
    public static void putContent(Context context, String key, String value) {
        putString(context, key, value);
    }
}

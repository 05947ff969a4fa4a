/*
 * Keeps one shared toast and reuses it, so quick messages in a row replace the text on screen
 * instead of queuing new toasts.
 */
package com.gallatro.jian.zhiba.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    public static void showMyToast(Context context, String text) {
        if (mToast == null) {
            // The toast is built on the application context, so the static field does not keep an
            // activity alive.
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public static void cancelMyToast() {
        if (mToast != null) {
            mToast.cancel();
            // Set to null so that the next show builds a fresh toast.
            mToast = null;
        }
    }
}

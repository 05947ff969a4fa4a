/*
 * Runtime permission helper that tracks one pending request at a time. requestPermissions either
 * calls back at once or stores the request code and listener in static fields and asks the system.
 * onRequestPermissionsResult, fed by the activity, answers only the stored request and clears it.
 * showTipsDialog offers a path to the app's settings page after a refusal.
 */
package com.gallatro.jian.zhiba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class XPermission {
    /**
     * -1 marks that no request is pending.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        boolean granted = true;
        for (String p : permissions) {
            // If any one permission is missing, the whole set is requested again, including the
            // ones already granted.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            // When every permission is already held, the callback runs synchronously inside this
            // call; an empty array also counts as granted.
            listener.onPermissionGranted();
            return;
        }
        // A second request made before the first is answered overwrites these fields, so the first
        // listener is never called.
        mRequestCode = requestCode;
        mListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    // BaseActivity hands the system's result on here
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        OnPermissionListener listener = mListener;
        // The fields are cleared before the callback, so the listener can start a new request
        // without that request being wiped.
        mListener = null;
        mRequestCode = -1;
        // An empty result, which the system returns when the request is cancelled, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    public static void showTipsDialog(final Context context, String permissionName, String reason) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少" + permissionName + "权限，" + reason + "。\n请点击\"去设置\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in the system settings, where the user can
                        // grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}

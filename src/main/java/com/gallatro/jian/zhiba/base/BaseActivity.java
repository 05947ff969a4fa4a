/*
 * Gives each screen a loading dialog, a status-bar colour applied with every layout, and a click
 * listener that subclasses override. Subclasses such as LoginActivity call super.onCreate first,
 * so mContext and mDialog exist before they call setContentView and then their own initView,
 * initData and setViewData in that order.
 */
package com.gallatro.jian.zhiba.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.utils.XPermission;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    // loading dialog shown while a request runs
    protected Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TextView tv = new TextView(this);
        tv.setText("加载中...");
        tv.setPadding(60, 40, 60, 40);
        mDialog = new Dialog(this);
        // The no-title feature is requested before setContentView, since a window feature cannot
        // be requested after content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(tv);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so each setContentView call, not only the first, reapplies
        // the colour from setStatusBar.
        setStatusBar();
    }

    // Screens with a title bar colour the status bar like it; image screens override this.
    protected void setStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.title_bg));
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

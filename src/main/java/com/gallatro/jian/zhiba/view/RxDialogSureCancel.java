/*
 * Base dialog with no title, showing a content text plus sure and cancel views. Subclasses pass
 * their own layout to the protected constructor and add their own fields. Neither button dismisses
 * the dialog by itself; taps do only what the listeners set here do.
 */
package com.gallatro.jian.zhiba.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;

public class RxDialogSureCancel extends Dialog {
    private TextView mTvContent, mTvSure, mTvCancel;

    public RxDialogSureCancel(Context context) {
        // Uses the default layout for a plain confirm dialog.
        this(context, R.layout.dialog_sure_cancel);
    }

    // For dialogs whose layout also holds tv_dialog_content, tv_dialog_sure and tv_dialog_cancel.
    protected RxDialogSureCancel(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // findViewById returns null when the layout lacks an id, and the setters below would then
        // throw.
        mTvContent = findViewById(R.id.tv_dialog_content);
        mTvSure = findViewById(R.id.tv_dialog_sure);
        mTvCancel = findViewById(R.id.tv_dialog_cancel);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}

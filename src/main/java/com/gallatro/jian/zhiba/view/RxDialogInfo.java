package com.gallatro.jian.zhiba.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;

// Sign-up dialog: name and phone.
public class RxDialogInfo extends Dialog {
    private EditText mEtName, mEtPhone;
    private TextView mTvSure, mTvCancel;

    public RxDialogInfo(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);
        mEtName = (EditText) findViewById(R.id.et_dialog_name);
        mEtPhone = (EditText) findViewById(R.id.et_dialog_phone);
        mTvSure = (TextView) findViewById(R.id.tv_dialog_sure);
        mTvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
    }

    public String getName() {
        return mEtName.getText().toString();
    }

    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}

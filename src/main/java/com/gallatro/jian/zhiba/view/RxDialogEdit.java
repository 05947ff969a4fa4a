package com.gallatro.jian.zhiba.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;

public class RxDialogEdit extends Dialog {
    private TextView mTvContent, mTvSure, mTvCancel;
    private EditText mEtDesc;

    public RxDialogEdit(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        mTvContent = (TextView) findViewById(R.id.tv_dialog_content);
        mEtDesc = (EditText) findViewById(R.id.et_dialog_desc);
        mTvSure = (TextView) findViewById(R.id.tv_dialog_sure);
        mTvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public String getDesc() {
        return mEtDesc.getText().toString();
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}

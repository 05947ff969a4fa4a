package com.gallatro.jian.zhiba.view;

import android.content.Context;
import android.widget.EditText;

import com.gallatro.jian.zhiba.R;

// Edit dialog: a title, a text field, sure and cancel.
public class RxDialogEdit extends RxDialogSureCancel {
    private EditText mEtDesc;

    public RxDialogEdit(Context context) {
        super(context, R.layout.dialog_edit);
        mEtDesc = findViewById(R.id.et_dialog_desc);
    }

    public String getDesc() {
        return mEtDesc.getText().toString();
    }
}

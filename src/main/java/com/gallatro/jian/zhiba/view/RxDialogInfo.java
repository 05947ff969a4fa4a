/*
 * Sure and cancel dialog built on the dialog_info layout. It adds name and phone fields, whose
 * text is returned exactly as typed, without trimming or checking.
 */
package com.gallatro.jian.zhiba.view;

import android.content.Context;
import android.widget.EditText;

import com.gallatro.jian.zhiba.R;

// Sign-up dialog: name and phone, sure and cancel.
public class RxDialogInfo extends RxDialogSureCancel {
    private EditText mEtName, mEtPhone;

    public RxDialogInfo(Context context) {
        // The parent's protected constructor inflates this layout and finds the shared content,
        // sure and cancel views inside it.
        super(context, R.layout.dialog_info);
        mEtName = findViewById(R.id.et_dialog_name);
        mEtPhone = findViewById(R.id.et_dialog_phone);
    }

    public String getName() {
        return mEtName.getText().toString();
    }

    public String getPhone() {
        return mEtPhone.getText().toString();
    }
}

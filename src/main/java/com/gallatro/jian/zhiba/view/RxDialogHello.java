/*
 * Dialog with no title that shows an avatar loaded through Glide and a nickname. The caller
 * attaches a click listener to each of the three greeting views. The dialog sets none of these
 * listeners itself, so a tap does nothing and leaves the dialog open unless the listener dismisses
 * it.
 */
package com.gallatro.jian.zhiba.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;

// Greeting dialog: a person's head and nickname, three greetings to send.
public class RxDialogHello extends Dialog {
    private TextView mTvContent, mTv1, mTv2, mTv3;
    private ImageView mIvHead;

    public RxDialogHello(Context context) {
        super(context);
        // Must come before setContentView, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hello);
        mIvHead = findViewById(R.id.iv_dialog_head);
        mTvContent = findViewById(R.id.tv_dialog_content);
        mTv1 = findViewById(R.id.tv_dialog_hello1);
        mTv2 = findViewById(R.id.tv_dialog_hello2);
        mTv3 = findViewById(R.id.tv_dialog_hello3);
    }

    public void setContent(String nickname) {
        mTvContent.setText(nickname);
    }

    public void setheadImage(String url) {
        // The placeholder shows while Glide loads the image asynchronously, so the real head can
        // appear after the dialog is already on screen.
        Glide.with(getContext()).load(url).placeholder(R.mipmap.icon_head).into(mIvHead);
    }

    /**
     * Each setter replaces any listener set earlier on the same view.
     */
    public void setTv1Listener(View.OnClickListener listener) {
        mTv1.setOnClickListener(listener);
    }

    public void setTv2Listener(View.OnClickListener listener) {
        mTv2.setOnClickListener(listener);
    }

    public void setTv3Listener(View.OnClickListener listener) {
        mTv3.setOnClickListener(listener);
    }
}

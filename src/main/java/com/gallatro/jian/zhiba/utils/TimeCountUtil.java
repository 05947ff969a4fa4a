/*
 * CountDownTimer that rewrites a text view on each tick and puts back the view's first label when
 * the time runs out.
 */
package com.gallatro.jian.zhiba.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

// Get-code countdown: disables the text and shows the seconds left, then restores it.
public class TimeCountUtil extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // The label is captured at construction, so onFinish restores what the view showed at that
        // moment.
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling the view on each tick keeps it from taking clicks until onFinish enables it
        // again.
        mTextView.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(mText);
    }
}

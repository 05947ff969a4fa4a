/*
 * Collects feedback text and reports the outcome of the confirm item through
 * ToastUtils.showMyToast, while the title bar's left item closes the page. initView attaches this
 * activity as click listener to both items, so onClick routes by view id.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEt_content;
    private TextView mTv_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mEt_content = findViewById(R.id.et_content);
        mTv_sure = findViewById(R.id.tv_sure);
        mTvTitleLeft.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("意见反馈");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_sure:
                // The text is trimmed before the check, so input of only spaces, such as "   ",
                // counts as empty and is refused.
                if (mEt_content.getText().toString().trim().equals("")) {
                    ToastUtils.showMyToast(this, "请输入反馈内容");
                } else {
                    ToastUtils.showMyToast(this, "提交成功，感谢您的反馈");
                    // Clearing the field after a successful submit means a second tap on the
                    // confirm item is refused until new text is entered.
                    mEt_content.setText("");
                }
                break;
        }
    }
}

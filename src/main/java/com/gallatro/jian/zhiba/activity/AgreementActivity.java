/*
 * Shows the user registration agreement on a title-bar screen whose text view is filled from a
 * string resource, with the back button closing it.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;

/**
 * 用户注册协议
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textview);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv_content = findViewById(R.id.tv_content);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The text comes from a string resource, so changing the agreement means editing
        // R.string.agreement rather than this class.
        mTv_content.setText(R.string.agreement);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("用户注册协议");
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()){
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}

/*
 * Shows the help text in the same text-page layout as AboutActivity, titled 帮助中心, and closes on
 * the title bar's left item. The three setup steps run in order after setContentView, since each
 * needs views from the inflated layout.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {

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
        // The body comes from the string resource help. Only this resource and the title differ
        // from AboutActivity.
        mTv_content.setText(R.string.help);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("帮助中心");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}

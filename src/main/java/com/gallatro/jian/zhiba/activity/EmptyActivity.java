/*
 * Opens a page titled after the "type" extra read in onCreate, with no content of its own, and
 * closes on the title bar's left item. mType is set before setViewData runs, because the title
 * switch reads it.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;

/**
 * 我的页面 ll_b..ll_f 打开的空列表页，"type" 为 "2".."6"
 */
public class EmptyActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Read before initView and setViewData. setViewData switches on it, so the extra must be
        // present, since a switch on a null String throws NullPointerException.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Any value outside "2" to "6" matches no case and leaves the title as the layout sets it.
     */
    @Override
    protected void setViewData() {
        // 标题与 fragment_personal 中对应行的文字相同
        switch (mType) {
            case "2":
                mTvTitleDesc.setText("我的报名");
                break;
            case "3":
                mTvTitleDesc.setText("我的收藏");
                break;
            case "4":
                mTvTitleDesc.setText("我的发布");
                break;
            case "5":
                mTvTitleDesc.setText("浏览记录");
                break;
            case "6":
                mTvTitleDesc.setText("我的消息");
                break;
        }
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

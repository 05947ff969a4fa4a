/*
 * Shows one full-screen image loaded with Glide from the address passed in the "url" extra, with a
 * transparent status bar over it.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.StatusBarUtil;

public class ImageActivity2 extends BaseActivity implements View.OnClickListener {
    private ImageView mIv_image;
    private String mURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Read before initData, which passes the string to Glide unchanged.
        mURL = getIntent().getStringExtra("url");
        initView();
        initData();
        setViewData();
    }


    @Override
    protected void initView() {
        mIv_image = findViewById(R.id.iv_image);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(ImageActivity2.this, null);
    }

    @Override
    protected void initData() {
        Glide.with(this).load(mURL)
                .thumbnail(0.1f)
                .into(mIv_image);
    }

    @Override
    protected void setViewData() {

    }

}

/*
 * Shows one full-screen image fetched with Glide. The image address is built from the "user_id"
 * and "image_id" extras, and the status bar is made transparent over the image.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.StatusBarUtil;

public class ImageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIv_image;
    private String mImage_id;
    private String mUser_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        mImage_id = getIntent().getStringExtra("image_id");
        // Both ids are read once here, before initData builds the image address from them; a
        // missing extra makes getStringExtra return null, which the concatenation turns into the
        // text "null".
        mUser_id = getIntent().getStringExtra("user_id");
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
        // Overrides the base status-bar setup so the image can show behind the status bar.
        StatusBarUtil.setTransparentForImageView(ImageActivity.this, null);
    }

    @Override
    protected void initData() {
        Glide.with(this).load("https://photo.tuchong.com/" + mUser_id + "/f/" + mImage_id + ".jpg")
                .thumbnail(0.5f)
                .into(mIv_image);
    }

    @Override
    protected void setViewData() {

    }

}

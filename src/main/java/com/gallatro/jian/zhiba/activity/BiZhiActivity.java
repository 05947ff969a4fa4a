/*
 * Wallpaper detail screen that reads an image URL from the "url" Intent extra and shows it with
 * Glide. Tapping the image asks for confirmation before setting it as the device wallpaper.
 * Setting it downloads the same URL again as a Bitmap through OkGo rather than reusing the
 * displayed image.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.StatusBarUtil;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.view.RxDialogSureCancel;

import java.io.IOException;

/**
 * 壁纸详情页
 */
public class BiZhiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIv_image;
    private String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizhi);
        Intent intent=getIntent();
        // Read before initView and initData because initData loads this URL and the click handler
        // reuses it; the list screens put each item's down_url here.
        mUrl=intent.getStringExtra("url");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        mIv_image = findViewById(R.id.iv_image);
        mIv_image.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Glide.with(this).load(mUrl).into(mIv_image);
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_image:
                // The dialog is a local that both listeners capture; confirm starts the download
                // and closes the dialog, while cancel only closes it.
                RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(this);
                dialogSureCancel.setContent("是否设为壁纸？");
                dialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setImage(mUrl);
                        dialogSureCancel.cancel();
                    }
                });
                dialogSureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSureCancel.cancel();
                    }
                });
                dialogSureCancel.show();
                break;
        }
    }

    /**
     * 图片设置为壁纸
     */
    private void setImage(String url){
        // The request is tagged with this activity so OkGo can cancel it by tag. On success a
        // non-null Bitmap is passed to setWallpaper; a null body does nothing and shows no toast.
        OkGo.<Bitmap>get(url)
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        Bitmap bitmap = response.body();
                        if (bitmap != null) {
                            try {
                                setWallpaper(bitmap);
                                ToastUtils.showMyToast(BiZhiActivity.this,"壁纸设置成功");
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showMyToast(BiZhiActivity.this,"壁纸设置失败");
                            }
                        }
                    }
                });
    }

}

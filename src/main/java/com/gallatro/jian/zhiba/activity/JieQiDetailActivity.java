/*
 * Shows the plain-text content for one list entry. onCreate reads the "position" and "name"
 * extras, and initData downloads a text file numbered from the position while the base dialog is
 * showing. The response body goes straight into the text view. The name becomes the title, and
 * tapping the left title label closes the screen.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.ToastUtils;

public class JieQiDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private int mPosition;
    private TextView mTv_text;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jieqi_detail);
        // Defaults to 1 when the extra is absent, so the request then asks for file 2.
        mPosition = getIntent().getIntExtra("position", 1);
        mName = getIntent().getStringExtra("name");
        initView();
        initData();
        setViewData();
    }


    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv_text = findViewById(R.id.tv_text);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {
        // The dialog is cancelled in both callbacks, so it closes whether the request succeeds or
        // fails.
        mDialog.show();
        // File numbers start at 1, so position 0 requests 1.txt and position 23 requests 24.txt.
        // The request is tagged with this activity so it can be looked up by that tag.
        OkGo.<String>get("http://aliyun.zhanxingfang.com/zxf/m/24jieqi/" + (mPosition + 1) + ".txt")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        String body = response.body();
                        // The body is shown as received, with no parsing.
                        mTv_text.setText(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                        ToastUtils.showMyToast(JieQiDetailActivity.this, "获取数据失败，请检查网络后重试哦~");
                    }

                });
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mName);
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

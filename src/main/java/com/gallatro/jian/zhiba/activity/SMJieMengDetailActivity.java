/*
 * Shows a detail list for one entry: onCreate reads the "ID" and "name" extras, the title shows
 * the name, and initData fetches the content over HTTP with OkGo. The JSON body is parsed with
 * Gson into SmJieMengDetailBean and its data.content list is handed to SmJieMengDetailAdapter for
 * the ListView. The loading dialog mDialog is shown before the request and cancelled in both the
 * success and error callbacks.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.adapter.SmJieMengDetailAdapter;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.bean.SmJieMengDetailBean;
import com.gallatro.jian.zhiba.utils.ToastUtils;

import java.util.List;

public class SMJieMengDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mId;
    private String mName;
    private ListView mList_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_jiemeng_detail);
        // The extras must be read before initData and setViewData, because getInfo builds its
        // request from mId and the title uses mName.
        mId = getIntent().getStringExtra("ID");
        mName = getIntent().getStringExtra("name");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mList_view = findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    private void getInfo() {


        mDialog.show();
        // The id is sent twice, in the query string as id and as the cid parameter, together with
        // a fixed page_num of 39 and page 1.
        OkGo.<String>get("http://aliyun.zhanxingfang.com/zxf/appclient/zhougong_new.php?act=show_content&id=" + mId)
                .tag(this)
                .params("page_num", 39)
                .params("page", 1)
                .params("cid", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();

                        Gson gson = new Gson();
                        try {
                            SmJieMengDetailBean allInfoBean = gson.fromJson(response.body(), SmJieMengDetailBean.class);
                            List<SmJieMengDetailBean.DataBean.ContentBean> content = allInfoBean.data.content;

                            SmJieMengDetailAdapter adapter = new SmJieMengDetailAdapter(SMJieMengDetailActivity.this, content);
                            mList_view.setAdapter(adapter);
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(SMJieMengDetailActivity.this, "请求数据频率过快");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The dialog is cancelled here too, so a failed request does not leave the
                        // loading dialog on screen.
                        mDialog.cancel();
                        ToastUtils.showMyToast(SMJieMengDetailActivity.this, "获取数据失败，请检查网络后重试哦~");
                    }

                });


    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_title_left:

                this.finish();
                break;
        }

    }
}

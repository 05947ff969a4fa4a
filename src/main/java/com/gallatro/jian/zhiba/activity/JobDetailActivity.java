/*
 * Shows one job's details. onCreate reads the job id from the "value" extra, and getInfo requests
 * the detail JSON for that id while the base dialog is showing. Gson parses the response into
 * JobDetailBean, and the fields of data.detail are copied into the text views. A parse or access
 * failure, or a network error, shows a toast instead. The title is fixed and the left title label
 * closes the screen.
 */
package com.gallatro.jian.zhiba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.bean.JobDetailBean;
import com.gallatro.jian.zhiba.utils.ToastUtils;

public class JobDetailActivity extends BaseActivity {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_title;
    private TextView mTv_money;
    private TextView mTv_local;
    private TextView mTv_date;
    private TextView mTv_type;
    private TextView mTv_num;
    private TextView mTv_sex;
    private TextView mTv_company;
    private TextView mTv_time;
    private TextView mTv_need;
    private TextView mTv_content;
    private TextView mTv_addr;
    private TextView mTv_contacts;
    private TextView mTv_phone;
    private String mValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        // The id arrives as a string (JobListActivity passes it with "" appended) and is placed
        // into the request's query string unchanged.
        mValue = getIntent().getStringExtra("value");
        initView();
        initData();
        setViewData();
    }


    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv_title = findViewById(R.id.tv_title);
        mTv_money = findViewById(R.id.tv_money);
        mTv_local = findViewById(R.id.tv_local);
        mTv_date = findViewById(R.id.tv_date);
        mTv_type = findViewById(R.id.tv_type);
        mTv_num = findViewById(R.id.tv_num);
        mTv_sex = findViewById(R.id.tv_sex);
        mTv_company = findViewById(R.id.tv_company);
        mTv_time = findViewById(R.id.tv_time);
        mTv_need = findViewById(R.id.tv_need);
        mTv_content = findViewById(R.id.tv_content);
        mTv_addr = findViewById(R.id.tv_addr);
        mTv_contacts = findViewById(R.id.tv_contacts);
        mTv_phone = findViewById(R.id.tv_phone);
        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("职位详情");
    }

    private void getInfo() {
        // Shown before the request and cancelled first in each callback, so the dialog never stays
        // open after a reply.
        mDialog.show();
        OkGo.<String>get("http://app.lhq8.com/jianzhi/detail?id=" + mValue)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is cancelled before parsing, so a failure in the try block
                        // still leaves it closed.
                        mDialog.cancel();
                        Gson gson = new Gson();
                        try {
                            // Gson maps the body onto the bean by field name; a missing data or
                            // detail object leaves that reference null, and the next line then
                            // throws.
                            JobDetailBean allInfoBean = gson.fromJson(response.body(), JobDetailBean.class);
                            JobDetailBean.DataBean.DetailBean detail = allInfoBean.data.detail;
                            mTv_title.setText(detail.title);
                            mTv_money.setText(detail.salary);
                            mTv_local.setText(detail.city);
                            mTv_date.setText(detail.date);
                            mTv_type.setText(detail.type);
                            mTv_num.setText(detail.count);
                            mTv_sex.setText(detail.sex);
                            mTv_company.setText(detail.publisher);
                            mTv_time.setText(detail.time);
                            mTv_need.setText(detail.title);
                            mTv_content.setText(detail.detail);
                            mTv_addr.setText(detail.addr);
                            mTv_contacts.setText(detail.contact);
                            mTv_phone.setText(detail.area);
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(JobDetailActivity.this, "请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                        ToastUtils.showMyToast(JobDetailActivity.this, "获取数据失败，请检查网络后重试哦~");
                    }
                });
    }
}

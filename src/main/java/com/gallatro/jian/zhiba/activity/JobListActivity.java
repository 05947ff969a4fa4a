/*
 * Lists part-time jobs in one category, read from a bundled JSON file instead of the network. The
 * "value" extra, "1" to "10", picks both the file in initData and the matching title in
 * setViewData. The parsed list is kept in mItems and backs the list adapter. Tapping a row opens
 * JobDetailActivity with that row's id.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.adapter.JobListAdapter;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.bean.JobListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;

import java.util.List;

public class JobListActivity extends BaseActivity {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mValue;
    private ListView mListView;
    /**
     * Set in initData and shared by the adapter and the click listener, so a row position indexes
     * straight into it.
     */
    private List<JobListBean.DataBean.ListBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must not be null: both switch statements below would throw NullPointerException on a
        // null String.
        mValue = getIntent().getStringExtra("value");
        initView();
        initData();
        setViewData();
    }


    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mListView = findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered before mItems is filled, but clicks can only reach it after initData has set
        // the adapter, so mItems is set by then.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JobListBean.DataBean.ListBean bean = mItems.get(position);
                Intent intent = new Intent(JobListActivity.this, JobDetailActivity.class);
                // The numeric id is turned into a string with + "" because JobDetailActivity reads
                // the extra with getStringExtra.
                intent.putExtra("value", bean.id + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Stays empty for a value outside "1" to "10", since no case matches and there is no
        // default.
        String fileName = "";
        switch (mValue) {
            case "1":
                fileName = "兼职客服.json";
                break;
            case "2":
                fileName = "兼职销售.json";
                break;
            case "3":
                fileName = "兼职派单.json";
                break;
            case "4":
                fileName = "兼职家教.json";
                break;
            case "5":
                fileName = "兼职实习.json";
                break;
            case "6":
                fileName = "兼职文员.json";
                break;
            case "7":
                fileName = "兼职调研.json";
                break;
            case "8":
                fileName = "兼职其他.json";
                break;
            case "9":
                fileName = "兼职高薪.json";
                break;
            case "10":
                fileName = "兼职优先.json";
                break;
        }
        // The file text is parsed into JobListBean, and bean.data.list becomes the rows. The
        // adapter gets the same list object that the click handler indexes.
        String json = LocalJsonUtils.getJson(this, fileName);
        JobListBean bean = LocalJsonUtils.JsonToObject(json, JobListBean.class);
        mItems = bean.data.list;
        JobListAdapter adapter = new JobListAdapter(this, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Uses the same keys as initData, so "1" shows the title for the customer-service file and
        // "10" the title for the last file. Any other value leaves the title unset.
        switch (mValue) {
            case "1":
                mTvTitleDesc.setText("客服");
                break;
            case "2":
                mTvTitleDesc.setText("销售");
                break;
            case "3":
                mTvTitleDesc.setText("派单");
                break;
            case "4":
                mTvTitleDesc.setText("家教");
                break;
            case "5":
                mTvTitleDesc.setText("实习");
                break;
            case "6":
                mTvTitleDesc.setText("文员");
                break;
            case "7":
                mTvTitleDesc.setText("调研");
                break;
            case "8":
                mTvTitleDesc.setText("其他");
                break;
            case "9":
                mTvTitleDesc.setText("高薪");
                break;
            case "10":
                mTvTitleDesc.setText("优选");
                break;
        }
    }

}

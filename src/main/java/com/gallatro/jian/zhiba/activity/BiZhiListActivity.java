/*
 * Lists one wallpaper category in a grid. The category code arrives as the "type" string extra.
 * initData maps it to a JSON file that LocalJsonUtils reads and parses into BiZhiListBean, whose
 * list feeds BiZhiAdapter, and setViewData maps the same code to the screen title. Tapping a cell
 * opens BiZhiActivity with that item's down_url.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.adapter.BiZhiAdapter;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.bean.BiZhiListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;

import java.util.List;

/**
 * 壁纸列表页
 */
public class BiZhiListActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private GridView mListView;
    private String mType;//0 风淡云轻  1 期末考试  2 手绘集市  3 闪亮新壁纸  4 唯美静物  5 唯美夜景 6 萌宠
    /**
     * Same list instance handed to the adapter, so a grid position indexes it directly.
     */
    private List<BiZhiListBean.ListBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizhi_list);
        Intent intent = getIntent();
        // mType must be non-null because initData and setViewData both switch on it, and switching
        // on a null String throws NullPointerException.
        mType = intent.getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mListView = findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item's down_url is passed on under the "url" key that BiZhiActivity
                // reads.
                BiZhiListBean.ListBean listBean = mItems.get(position);
                Intent intent=new Intent(BiZhiListActivity.this, BiZhiActivity.class);
                intent.putExtra("url",listBean.down_url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String json = "";
        // Codes 0 to 6 each select one file; any other code leaves the name empty, and that empty
        // name is still passed to LocalJsonUtils.
        switch (mType) {
            case "0":
                json = "壁纸风淡云轻.json";
                break;
            case "1":
                json = "壁纸考试.json";
                break;
            case "2":
                json = "壁纸手绘集市.json";
                break;
            case "3":
                json = "壁纸闪亮新壁纸.json";
                break;
            case "4":
                json = "壁纸唯美静物.json";
                break;
            case "5":
                json = "壁纸唯美夜景.json";
                break;
            case "6":
                json = "壁纸萌宠.json";
                break;
        }
        String jsonStr = LocalJsonUtils.getJson(this, json);
        BiZhiListBean bean = LocalJsonUtils.JsonToObject(jsonStr, BiZhiListBean.class);
        // The parsed list is kept in mItems for click lookup and is also given to the adapter.
        mItems = bean.list;
        BiZhiAdapter adapter = new BiZhiAdapter(BiZhiListActivity.this, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Titles follow the same codes as initData; an unmatched code leaves the title unchanged.
        switch (mType) {
            case "0":
                mTvTitleDesc.setText("风轻云淡");
                break;
            case "1":
                mTvTitleDesc.setText("期末考试");
                break;
            case "2":
                mTvTitleDesc.setText("手绘市场");
                break;
            case "3":
                mTvTitleDesc.setText("闪亮新壁纸");
                break;
            case "4":
                mTvTitleDesc.setText("唯美静物");
                break;
            case "5":
                mTvTitleDesc.setText("唯美夜景");
                break;
            case "6":
                mTvTitleDesc.setText("萌宠大合集");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered here; the grid uses its own item listener.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}

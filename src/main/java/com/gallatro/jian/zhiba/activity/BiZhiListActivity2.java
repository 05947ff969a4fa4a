/*
 * Second wallpaper category grid, with the same layout, flow and click behaviour as
 * BiZhiListActivity but its own nine categories, codes 0 to 8. The "type" string extra picks a
 * JSON file for initData and a title for setViewData. The file is read through LocalJsonUtils and
 * parsed into BiZhiListBean, and its list drives BiZhiAdapter. Tapping a cell opens BiZhiActivity
 * with that item's down_url under "url".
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
public class BiZhiListActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private GridView mListView;
    private String mType;//0 love  1 幸福  2 治愈  3 童真  4 伤心  5 花的世界 6 唯美静物 7 秋天来了 8 仰望星空
    /**
     * Kept as the adapter's own list so item clicks can index it by grid position.
     */
    private List<BiZhiListBean.ListBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizhi_list);
        Intent intent = getIntent();
        // A null type extra would make both switch statements throw NullPointerException, so
        // callers must set it.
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
                // The chosen wallpaper's down_url becomes the "url" extra that BiZhiActivity loads
                // and can set as wallpaper.
                BiZhiListBean.ListBean listBean = mItems.get(position);
                Intent intent=new Intent(BiZhiListActivity2.this, BiZhiActivity.class);
                intent.putExtra("url",listBean.down_url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String json = "";
        // Code 6 reads a different file from BiZhiListActivity's code 4, even though both screens
        // give it the same title; unmatched codes leave the file name empty.
        switch (mType) {
            case "0":
                json = "壁纸LOVE.json";
                break;
            case "1":
                json = "壁纸幸福.json";
                break;
            case "2":
                json = "壁纸治愈.json";
                break;
            case "3":
                json = "壁纸童真.json";
                break;
            case "4":
                json = "壁纸伤心.json";
                break;
            case "5":
                json = "壁纸花的世界.json";
                break;
            case "6":
                json = "壁纸唯美静物2.json";
                break;
            case "7":
                json = "壁纸秋天到了.json";
                break;
            case "8":
                json = "壁纸仰望星空.json";
                break;
        }
        String jsonStr = LocalJsonUtils.getJson(this, json);
        BiZhiListBean bean = LocalJsonUtils.JsonToObject(jsonStr, BiZhiListBean.class);
        // The same list object goes to mItems and to the adapter, keeping click positions and
        // displayed cells aligned.
        mItems = bean.list;
        BiZhiAdapter adapter = new BiZhiAdapter(BiZhiListActivity2.this, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // Mirrors the codes in initData; a code outside 0 to 8 sets no title.
        switch (mType) {
            case "0":
                mTvTitleDesc.setText("LOVE");
                break;
            case "1":
                mTvTitleDesc.setText("幸福");
                break;
            case "2":
                mTvTitleDesc.setText("治愈");
                break;
            case "3":
                mTvTitleDesc.setText("童真");
                break;
            case "4":
                mTvTitleDesc.setText("伤感");
                break;
            case "5":
                mTvTitleDesc.setText("花花世界");
                break;
            case "6":
                mTvTitleDesc.setText("唯美静物");
                break;
            case "7":
                mTvTitleDesc.setText("秋天来了");
                break;
            case "8":
                mTvTitleDesc.setText("仰望星空");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back button reaches this switch.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}

/*
 * Shows a list parsed from a local JSON file and opens each tapped entry in MyWebActivity3.
 * initData reads the file through LocalJsonUtils, unwraps the nested data list into mItems and
 * hands that same list to DouMiListAdapter, so a row position indexes mItems directly in the click
 * listener.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.MyWebActivity3;
import com.gallatro.jian.zhiba.adapter.DouMiListAdapter;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.DouMiListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;

import java.util.List;

public class SecondFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    /**
     * Filled in initData and read by the click listener set in initView, so taps rely on initData
     * having run first.
     */
    private List<DouMiListBean.DataBeanX.DataBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView() {
        mTvTitleLeft=findView(R.id.tv_title_left);
        mTvTitleDesc=findView(R.id.tv_title_desc);
        mListView=findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DouMiListBean.DataBeanX.DataBean dataBean=mItems.get(i);
                Intent intent=new Intent(mActivity, MyWebActivity3.class);
                // The tapped item's id is spliced into a fixed web address pattern and passed as
                // the url extra.
                intent.putExtra("url","https://m.doumi.com/bj/jz_"+dataBean.id+".htm");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName="斗米推广.json";
        String json=LocalJsonUtils.getJson(mActivity,jsonName);
        DouMiListBean douMiListBean=LocalJsonUtils.JsonToObject(json,DouMiListBean.class);
        mItems=douMiListBean.data.data;
        DouMiListAdapter douMiListAdapter=new DouMiListAdapter(mActivity,mItems,"4");
        mListView.setAdapter(douMiListAdapter);
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("券推广");
    }
}

/*
 * Shows the items of a local JSON file in a grid and opens JieQiDetailActivity for the tapped one.
 * initData parses the file into JieQi24Bean and gives its items list both to SmJieQiAdapter and to
 * mItems, so a tapped grid position picks the matching item. The detail screen receives that
 * item's name and its position.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.JieQiDetailActivity;
import com.gallatro.jian.zhiba.adapter.SmJieQiAdapter;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.JieQi24Bean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;

import java.util.List;

public class ThirdFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private GridView mGrid_view;
    /**
     * Set in initData and read by the click listener, which relies on it holding the same list, in
     * the same order, that the adapter shows.
     */
    private List<JieQi24Bean.ItemsBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        mTvTitleLeft=findView(R.id.tv_title_left);
        mTvTitleDesc=findView(R.id.tv_title_desc);
        mGrid_view=findView(R.id.grid_view);
        // The grid is made non-focusable; item taps still arrive through the listener set below.
        mGrid_view.setFocusable(false);
        //添加监听
        mGrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JieQi24Bean.ItemsBean itemsBean=mItems.get(i);
                Intent intent=new Intent(mActivity,JieQiDetailActivity.class);
                intent.putExtra("name",itemsBean.name);
                intent.putExtra("position",i);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName="节气24.json";
        String json=LocalJsonUtils.getJson(mActivity,jsonName);
        JieQi24Bean jieQiBean=LocalJsonUtils.JsonToObject(json,JieQi24Bean.class);
        mItems=jieQiBean.items;
        SmJieQiAdapter gridViewAdapter =new SmJieQiAdapter(mActivity,mItems);
        mGrid_view.setAdapter(gridViewAdapter );
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("节气查询");
    }
}

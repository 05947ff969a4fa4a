/*
 * Shows a grid of photo posts parsed from a bundled JSON asset and opens a detail screen with a
 * tapped post's images. initData fills mItems and the grid adapter from the same list, so the
 * click handler maps a grid position straight to an mItems entry. initData uses the view found in
 * initView, so it must run after it.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.TuChongDetailActivity;
import com.gallatro.jian.zhiba.adapter.TuChongGridAdapter3;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.TuChongListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;

import java.io.Serializable;
import java.util.List;

public class Fragment3 extends BaseFragment {

    private GridView mListView;
    private List<TuChongListBean.PostListBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_3;
    }

    @Override
    protected void initView() {
        mListView = findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TuChongListBean.PostListBean bean = mItems.get(i);
                Intent intent = new Intent(mActivity,TuChongDetailActivity.class);
                // The images list is passed under the key "list" as a Serializable extra. The cast
                // throws ClassCastException if the parsed list type does not implement
                // Serializable.
                intent.putExtra("list", (Serializable) bean.images);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "图虫热门.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        TuChongListBean bean = LocalJsonUtils.JsonToObject(json, TuChongListBean.class);
        mItems = bean.post_list;
        TuChongGridAdapter3 adapter = new TuChongGridAdapter3(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {

    }

}

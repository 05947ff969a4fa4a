/*
 * Shows a job list loaded from one of four bundled JSON assets, switched by a four-tab bar, and
 * opens a job's detail screen when a row is tapped. initView wires the list click and tab
 * listeners, and initData loads the first asset. setViewInfo is the single path that parses an
 * asset, replaces mItems and installs a fresh adapter. The click handler indexes into mItems, so
 * it reads from whichever asset was loaded last. setViewInfo uses mList_view, which initView looks
 * up, so initData must run after initView.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.JobDetailActivity;
import com.gallatro.jian.zhiba.adapter.JobListAdapter;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.JobListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;

import java.util.List;

public class FourthFragment extends BaseFragment {

    private TabLayout mTab;
    private ListView mList_view;
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    /**
     * Rows of the asset currently shown. They are replaced on every tab change, so a tapped
     * position lines up with the adapter built from the same list.
     */
    private List<JobListBean.DataBean.ListBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mList_view = findView(R.id.list_view);
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JobListBean.DataBean.ListBean bean = mItems.get(i);
                Intent intent = new Intent(mActivity,JobDetailActivity.class);
                // The numeric id is passed as a string under the key "value", so id 42 becomes
                // "42".
                intent.putExtra("value",""+bean.id);
                FourthFragment.this.startActivity(intent);
            }
        });

        mTab = findView(R.id.tab);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                switch (tab.getPosition()){
                    case 0:
                        setViewInfo(1);
                        break;
                    case 1:
                        setViewInfo(2);
                        break;
                    case 2:
                        setViewInfo(3);
                        break;
                    case 3:
                        setViewInfo(4);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps 1 to 4 onto an asset name, parses that asset into a JobListBean and swaps in a new
     * adapter over its data.list.
     */
    private void setViewInfo(int i) {
        String jsonName = "";
        switch (i){
            case 1:
                jsonName = "兼职北京.json";
                break;
            case 2:
                jsonName = "兼职上海.json";
                break;
            case 3:
                jsonName = "兼职广州.json";
                break;
            case 4:
                jsonName = "兼职深圳.json";
                break;
        }

        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        JobListBean bean = LocalJsonUtils.JsonToObject(json, JobListBean.class);
        // If the parse yields null or has no data object, this dereference throws a
        // NullPointerException.
        mItems = bean.data.list;

        JobListAdapter adapter = new JobListAdapter(mActivity, mItems);
        // A new adapter is set rather than the old one being updated, because the old adapter
        // still holds the previous list reference.
        mList_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setViewInfo(1);
    }

    @Override
    protected void setViewData() {
        // INVISIBLE hides the left title but keeps its space in the header layout.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("地域分类");
    }
}

/*
 * Builds a screen with a four-image banner, ten category tiles and four job lists filled from
 * local JSON files. initView finds the views and wires the listeners. initData parses each JSON
 * file into a JobListBean and hands its list to an adapter, and setViewData fills the title bar.
 * initData uses the list views that initView assigns, so initView must run first. Tapping a row
 * opens JobDetailActivity and tapping a tile opens JobListActivity, and both pass a string under
 * the key "value".
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.JobDetailActivity;
import com.gallatro.jian.zhiba.activity.JobListActivity;
import com.gallatro.jian.zhiba.adapter.JobListAdapter;
import com.gallatro.jian.zhiba.adapter.JobListAdapter2;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.JobListBean;
import com.gallatro.jian.zhiba.loader.GlideImageLoader;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;
import com.gallatro.jian.zhiba.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is the click listener for all ten tiles, which are passed through
 * setOnClickListener(this), so their taps arrive in onClick below.
 */
public class HomeFragment extends BaseFragment {


    /**
     * Holds drawable resource ids, not loaded images. The banner is given these ids together with
     * a GlideImageLoader.
     */
    private ArrayList<Integer> mBannerList = new ArrayList<>();
    private TextView mTvTitleLeft, mTvTitleDesc;
    /**
     * The ten category tiles. onClick matches each one by view id and maps it to a number from 1
     * to 10.
     */
    private LinearLayout mLl_home_1,mLl_home_2,mLl_home_3,mLl_home_4,mLl_home_5,mLl_home_6,mLl_home_7,mLl_home_8,mLl_home_9,mLl_home_10;
    private ListView mListView,mListView2,mListView3,mListView4;

    /**
     * Rows behind mListView, assigned in initData. Its item listener indexes this field by row
     * position, so it must stay the very list given to that list view's adapter. It is null until
     * initData runs.
     */
    private List<JobListBean.DataBean.ListBean> mItems;
    /**
     * mItems2, mItems3 and mItems4 play the same role for mListView2, mListView3 and mListView4 in
     * turn.
     */
    private List<JobListBean.DataBean.ListBean> mItems2;
    private List<JobListBean.DataBean.ListBean> mItems3;
    private List<JobListBean.DataBean.ListBean> mItems4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The status bar is set up before any view lookups.
        setStatusBar();

        Banner banner = findView(R.id.banner);
        // mBannerList is a field that outlives the view. Clearing it keeps the banner at four
        // images if initView runs again on this fragment instance.
        mBannerList.clear();
        mBannerList.add(R.drawable.banner1);
        mBannerList.add(R.drawable.banner2);
        mBannerList.add(R.drawable.banner3);
        mBannerList.add(R.drawable.banner4);
        // Builder chain: images first, then the Stack page transition, then the loader. start()
        // comes last, after every setting is in place.
        banner.setImages(mBannerList)
                .setBannerAnimation(Transformer.Stack)
                .setImageLoader(new GlideImageLoader())
                .start();

        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);

        mLl_home_1 = findView(R.id.ll_home_1);
        mLl_home_2 = findView(R.id.ll_home_2);
        mLl_home_3 = findView(R.id.ll_home_3);
        mLl_home_4 = findView(R.id.ll_home_4);
        mLl_home_5 = findView(R.id.ll_home_5);
        mLl_home_6 = findView(R.id.ll_home_6);
        mLl_home_7 = findView(R.id.ll_home_7);
        mLl_home_8 = findView(R.id.ll_home_8);
        mLl_home_9 = findView(R.id.ll_home_9);
        mLl_home_10 = findView(R.id.ll_home_10);

        // Four lists, filled in initData. The first three get JobListAdapter2 and the fourth gets
        // JobListAdapter.
        mListView = findView(R.id.list_view);
        mListView2 = findView(R.id.list_view2);
        mListView3 = findView(R.id.list_view3);
        mListView4 = findView(R.id.list_view4);

        mListView.setFocusable(false);
        mListView2.setFocusable(false);
        mListView3.setFocusable(false);
        mListView4.setFocusable(false);

        // A row tap reads the bean at the tapped position and sends its id as a string under
        // "value". For example, a bean with id 42 sends "42". The three listeners below do the
        // same against mItems2, mItems3 and mItems4.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                JobListBean.DataBean.ListBean listBean = mItems.get(position);
                Intent intent = new Intent(mActivity, JobDetailActivity.class);
                intent.putExtra("value",""+listBean.id);
                startActivity(intent);
            }
        });
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                JobListBean.DataBean.ListBean listBean = mItems2.get(position);
                Intent intent = new Intent(mActivity, JobDetailActivity.class);
                intent.putExtra("value",""+listBean.id);
                startActivity(intent);
            }
        });
        mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                JobListBean.DataBean.ListBean listBean = mItems3.get(position);
                Intent intent = new Intent(mActivity, JobDetailActivity.class);
                intent.putExtra("value",""+listBean.id);
                startActivity(intent);
            }
        });
        mListView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                JobListBean.DataBean.ListBean listBean = mItems4.get(position);
                Intent intent = new Intent(mActivity, JobDetailActivity.class);
                intent.putExtra("value",""+listBean.id);
                startActivity(intent);
            }
        });

        // All ten tiles share one listener, this fragment, and onClick tells them apart by view
        // id.
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_home_7.setOnClickListener(this);
        mLl_home_8.setOnClickListener(this);
        mLl_home_9.setOnClickListener(this);
        mLl_home_10.setOnClickListener(this);
    }

    protected void setStatusBar() {
        // Hands the hosting activity and a null second argument to StatusBarUtil. In the shown
        // code it is called only from initView.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }


    @Override
    protected void initData() {

        // Each of the four blocks follows the same steps. It reads the named file with
        // LocalJsonUtils, parses it into a JobListBean, keeps data.list in a field for the click
        // listener, and attaches that list to a new adapter. The chain jobListBean.data.list has
        // no null checks. If parsing gives a null bean or a null data object, it stops with a
        // NullPointerException. A null list reaches the adapter unchanged.
        String jsonName = "兼职A.json";
        String json = LocalJsonUtils.getJson(mActivity,jsonName);
        JobListBean jobListBean = LocalJsonUtils.JsonToObject(json, JobListBean.class);
        mItems = jobListBean.data.list;
        JobListAdapter2 jobListAdapter2 = new JobListAdapter2(mActivity, mItems);
        mListView.setAdapter(jobListAdapter2);

        String jsonName2 = "兼职B.json";
        String json2 = LocalJsonUtils.getJson(mActivity,jsonName2);
        JobListBean jobListBean2 = LocalJsonUtils.JsonToObject(json2, JobListBean.class);
        mItems2 = jobListBean2.data.list;
        JobListAdapter2 jobListAdapter22 = new JobListAdapter2(mActivity, mItems2);
        mListView2.setAdapter(jobListAdapter22);

        String jsonName3 = "兼职C.json";
        String json3 = LocalJsonUtils.getJson(mActivity,jsonName3);
        JobListBean jobListBean3 = LocalJsonUtils.JsonToObject(json3, JobListBean.class);
        mItems3 = jobListBean3.data.list;
        JobListAdapter2 jobListAdapter23 = new JobListAdapter2(mActivity, mItems3);
        mListView3.setAdapter(jobListAdapter23);

        // The fourth file feeds mListView4 through JobListAdapter instead of JobListAdapter2, so
        // its rows can be built differently from the first three lists.
        String jsonName4 = "兼职热门.json";
        String json4 = LocalJsonUtils.getJson(mActivity,jsonName4);
        JobListBean jobListBean4 = LocalJsonUtils.JsonToObject(json4, JobListBean.class);
        mItems4 = jobListBean4.data.list;
        JobListAdapter jobListAdapter4 = new JobListAdapter(mActivity, mItems4);
        mListView4.setAdapter(jobListAdapter4);
    }

    @Override
    protected void setViewData() {
        // INVISIBLE hides the left title but keeps its space in the layout, so the title
        // description stays where the layout places it.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText(R.string.app_name);
    }

    @Override
    public void onClick(View view) {
        // Each tile opens JobListActivity with its own number as a string under "value". For
        // example, tapping ll_home_7 sends "7". Any other view id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_home_1:
                Intent intent=new Intent(mActivity, JobListActivity.class);
                intent.putExtra("value","1");
                startActivity(intent);
                break;
            case R.id.ll_home_2:
                Intent intent2=new Intent(mActivity, JobListActivity.class);
                intent2.putExtra("value","2");
                startActivity(intent2);
                break;
            case R.id.ll_home_3:
                Intent intent3=new Intent(mActivity, JobListActivity.class);
                intent3.putExtra("value","3");
                startActivity(intent3);
                break;
            case R.id.ll_home_4:
                Intent intent4=new Intent(mActivity, JobListActivity.class);
                intent4.putExtra("value","4");
                startActivity(intent4);
                break;
            case R.id.ll_home_5:
                Intent intent5=new Intent(mActivity, JobListActivity.class);
                intent5.putExtra("value","5");
                startActivity(intent5);
                break;
            case R.id.ll_home_6:
                Intent intent6=new Intent(mActivity, JobListActivity.class);
                intent6.putExtra("value","6");
                startActivity(intent6);
                break;
            case R.id.ll_home_7:
                Intent intent7=new Intent(mActivity, JobListActivity.class);
                intent7.putExtra("value","7");
                startActivity(intent7);
                break;
            case R.id.ll_home_8:
                Intent intent8=new Intent(mActivity, JobListActivity.class);
                intent8.putExtra("value","8");
                startActivity(intent8);
                break;
            case R.id.ll_home_9:
                Intent intent9=new Intent(mActivity, JobListActivity.class);
                intent9.putExtra("value","9");
                startActivity(intent9);
                break;
            case R.id.ll_home_10:
                Intent intent10=new Intent(mActivity, JobListActivity.class);
                intent10.putExtra("value","10");
                startActivity(intent10);
                break;
            default:
                break;
        }
    }




}

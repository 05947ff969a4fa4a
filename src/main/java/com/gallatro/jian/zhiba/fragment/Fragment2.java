/*
 * Shows four separate profile lists, all parsed from one bundled JSON asset. Tapping a profile
 * either opens a greeting dialog for it or sends the user to the login screen. initData splits the
 * parsed result into four groups, keeps each in mList to mList4, and hands each to the list view
 * at the same position through setListViewInfo. Each list view's click handler reads from its own
 * paired field, so the pairing in initData and in the handlers must stay in step. The login flag
 * is refreshed in onResume through RxSPTool and is only read by the handlers.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.adapter.FaceJingXuanAdapter;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.FaceJingXuanListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.view.RxDialogHello;

import java.util.List;

public class Fragment2 extends BaseFragment {

    /**
     * The four list views are looked up in initView and filled in initData, one per result group.
     */
    private ListView mList_view;
    private ListView mList_view2;
    private ListView mList_view3;
    private ListView mList_view4;
    /**
     * Cached isLogin flag. Every tap reads this copy, so a login finished elsewhere takes effect
     * only once this fragment resumes.
     */
    private boolean mIsLogin;
    /**
     * Rows for mList_view. mList2 to mList4 back mList_view2 to mList_view4 the same way, and
     * tapped positions index into them.
     */
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList2;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList3;
    private List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> mList4;
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so returning from LoginActivity lets the next tap open the
        // dialog instead of redirecting again.
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_2;
    }

    @Override
    protected void initView() {
        // All four views must be found before the listeners below are attached and before initData
        // sets their adapters.
        mList_view = findView(R.id.list_view);
        mList_view2 = findView(R.id.list_view2);
        mList_view3 = findView(R.id.list_view3);
        mList_view4 = findView(R.id.list_view4);
        mList_view.setFocusable(false);
        mList_view2.setFocusable(false);
        mList_view3.setFocusable(false);
        mList_view4.setFocusable(false);
        // Handler for the first list. Position i indexes mList, matching the adapter built from
        // that list in initData.
        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (mIsLogin){
                    //则显示打招呼对话框
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList.get(i);
                    // Each of the three dialog buttons closes the dialog and shows the same
                    // success toast. The listeners differ only in the button they are attached to.
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.show();
                }else{
                    //否则就跳转到登录页面
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });

        // Same flow as the first handler, but reading from mList2, which backs mList_view2.
        mList_view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (mIsLogin){
                    //则显示打招呼对话框
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList2.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.show();
                }else{
                    //否则就跳转到登录页面
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });
        // Same flow, reading from mList3, which backs mList_view3.
        mList_view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (mIsLogin){
                    //则显示打招呼对话框
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList3.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.show();
                }else{
                    //否则就跳转到登录页面
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });
        // Same flow, reading from mList4. Any change to the dialog or login behaviour has to be
        // made in all four handlers to keep the lists consistent.
        mList_view4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (mIsLogin){
                    //则显示打招呼对话框
                    FaceJingXuanListBean.ResponseBean.ResultBean.ListBean listBean = mList4.get(i);
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(listBean.nickname);
                    hello.setheadImage(listBean.avatar);
                    hello.setTv1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.setTv3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hello.cancel();
                            ToastUtils.showMyToast(mActivity, "招呼发送成功");
                        }
                    });
                    hello.show();
                }else{
                    //否则就跳转到登录页面
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "面对面精选.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FaceJingXuanListBean bean = LocalJsonUtils.JsonToObject(json, FaceJingXuanListBean.class);
        // The result must hold at least four groups: get(0) to get(3) each throw
        // IndexOutOfBoundsException if the asset has fewer. Any groups past the fourth are
        // ignored.
        List<FaceJingXuanListBean.ResponseBean.ResultBean> result = bean.response.result;
        mList = result.get(0).list;
        mList2 = result.get(1).list;
        mList3 = result.get(2).list;
        mList4 = result.get(3).list;
        // Adapters are built only after all four fields are set, from the same list objects the
        // click handlers read. For example, a tap at position 2 in mList_view3 reads
        // mList3.get(2).
        setListViewInfo(mList, mList_view);
        setListViewInfo(mList2, mList_view2);
        setListViewInfo(mList3, mList_view3);
        setListViewInfo(mList4, mList_view4);
    }

    /**
     * Wraps one group in a new FaceJingXuanAdapter and attaches it to the given view, keeping no
     * reference of its own to either.
     */
    private void setListViewInfo(List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> list, ListView list_view) {

        FaceJingXuanAdapter adapter = new FaceJingXuanAdapter(mActivity, list);
        list_view.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {

    }
}

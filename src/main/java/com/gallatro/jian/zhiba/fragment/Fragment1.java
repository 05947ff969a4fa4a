/*
 * Lists recommended profiles parsed from a bundled JSON asset. Tapping a profile either offers a
 * greeting dialog or sends the user to the login screen. The login flag is re-read through
 * RxSPTool in onResume, so after returning from LoginActivity the next tap sees the updated state.
 * initData fills mItems and the adapter from the same parsed list, so a tapped position maps
 * directly to an mItems entry. initData uses the list view found in initView, so it must run after
 * it.
 */
package com.gallatro.jian.zhiba.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.adapter.FaceTuiJianAdapter;
import com.gallatro.jian.zhiba.base.BaseFragment;
import com.gallatro.jian.zhiba.bean.FaceTuiJianListBean;
import com.gallatro.jian.zhiba.utils.LocalJsonUtils;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.view.RxDialogHello;

import java.util.List;

public class Fragment1 extends BaseFragment {

    private ListView mListView;
    /**
     * Cached copy of the isLogin flag. It is refreshed on each resume, not at click time, so a
     * change made while this fragment is in front is not seen until it resumes again.
     */
    private boolean mIsLogin;
    /**
     * Shared by the adapter and the click handler. Reassigning it without building a new adapter
     * would make tap positions point into a different list than the one shown.
     */
    private List<FaceTuiJianListBean.ResponseBean.ResultBean> mItems;
    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_1;
    }

    @Override
    protected void initView() {
        mListView = findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the user is logged in, the tapped profile's nickname and avatar fill a
                // greeting dialog. Otherwise the user is redirected to log in, with no dialog
                // shown.
                if (mIsLogin){
                    FaceTuiJianListBean.ResponseBean.ResultBean bean = mItems.get(i);
                    // The three dialog buttons behave the same way: each closes the dialog and
                    // shows the same toast. They differ only in which button they are attached to.
                    final RxDialogHello hello = new RxDialogHello(mActivity);
                    hello.setContent(bean.nickname);
                    hello.setheadImage(bean.avatar);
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
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "面对面推荐.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FaceTuiJianListBean bean = LocalJsonUtils.JsonToObject(json, FaceTuiJianListBean.class);
        // If the parsed bean or its response is null, this line throws before any adapter is set.
        mItems = bean.response.result;
        FaceTuiJianAdapter adapter = new FaceTuiJianAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {

    }
}

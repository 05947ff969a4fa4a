/*
 * Inflates the fragment_4 layout and nothing else: it finds no views, loads no data and sets no
 * view state.
 */
package com.gallatro.jian.zhiba.fragment;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseFragment;

public class Fragment4 extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_4;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }
}

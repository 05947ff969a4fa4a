package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** What the list adapters share: their context, their rows and a row per item. */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public ListBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

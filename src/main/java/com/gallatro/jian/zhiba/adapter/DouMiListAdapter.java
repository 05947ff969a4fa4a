/*
 * Binds promoted job entries to item_doumi rows, filling title, salary and address from each
 * DataBean. Rows are recycled through a ViewHolder stored as the view's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.DouMiListBean;

import java.util.List;

/** Promoted job row: title, salary, address; the caller's type does not change the row. */
public class DouMiListAdapter extends ListBaseAdapter<DouMiListBean.DataBeanX.DataBean> {

    /**
     * The type argument is accepted but not stored; only the context and list reach
     * ListBaseAdapter.
     */
    public DouMiListAdapter(Context context, List<DouMiListBean.DataBeanX.DataBean> list, String type) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doumi, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.tv_title);
            holder.mTvSalary = convertView.findViewById(R.id.tv_salary);
            holder.mTvAddress = convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a ViewHolder, since every row this adapter inflates
            // gets one before it is returned.
            holder = (ViewHolder) convertView.getTag();
        }
        DouMiListBean.DataBeanX.DataBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.title);
        holder.mTvSalary.setText(bean.salary);
        holder.mTvAddress.setText(bean.address);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvSalary;
        TextView mTvAddress;
    }
}

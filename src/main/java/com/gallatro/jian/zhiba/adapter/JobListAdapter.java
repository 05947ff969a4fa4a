/*
 * Binds job entries to item_job_list rows showing title, salary and city. JobListAdapter2 reads
 * the same bean but shows date in place of city with its own layout. A ViewHolder stored as each
 * row's tag lets recycled rows skip findViewById.
 */
package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.JobListBean;

import java.util.List;

/** Job row: title, salary, city. */
public class JobListAdapter extends ListBaseAdapter<JobListBean.DataBean.ListBean> {

    public JobListAdapter(Context context, List<JobListBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_job_list, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.tv_title);
            holder.mTvSalary = convertView.findViewById(R.id.tv_salary);
            holder.mTvCity = convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field is set on every call, so a recycled row is fully overwritten by the entry at
        // its new position, and the position indexes mList directly.
        JobListBean.DataBean.ListBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.title);
        holder.mTvSalary.setText(bean.salary);
        holder.mTvCity.setText(bean.city);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvSalary;
        TextView mTvCity;
    }
}

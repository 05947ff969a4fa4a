/*
 * Binds the same job entries as JobListAdapter into item_job_list2 rows, showing date where that
 * adapter shows city. The first call for a row inflates it and caches its three TextViews in a
 * ViewHolder tag; later calls with a recycled row only read the tag back.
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

/** Job row (home lists): title, salary, date. */
public class JobListAdapter2 extends ListBaseAdapter<JobListBean.DataBean.ListBean> {

    public JobListAdapter2(Context context, List<JobListBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_job_list2, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.tv_title);
            holder.mTvSalary = convertView.findViewById(R.id.tv_salary);
            holder.mTvDate = convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only called for positions below getCount, which ListBaseAdapter takes from
        // mList's size, so get(position) stays in range.
        JobListBean.DataBean.ListBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.title);
        holder.mTvSalary.setText(bean.salary);
        holder.mTvDate.setText(bean.date);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvSalary;
        TextView mTvDate;
    }
}

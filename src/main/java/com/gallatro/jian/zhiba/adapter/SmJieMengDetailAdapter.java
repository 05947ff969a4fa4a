/*
 * Lists dream readings, one item_jiemeng row per ContentBean with its title and content text. Rows
 * are recycled with a ViewHolder kept as the row's tag, so each bind only sets the two texts.
 */
package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.SmJieMengDetailBean;

import java.util.List;

/** Dream reading row: title and content. */
public class SmJieMengDetailAdapter extends ListBaseAdapter<SmJieMengDetailBean.DataBean.ContentBean> {

    public SmJieMengDetailAdapter(Context context, List<SmJieMengDetailBean.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiemeng, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.tv_title);
            holder.mTvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are overwritten on every bind, which keeps a recycled row from showing the
        // entry it held before. An empty list gives no rows, since ListBaseAdapter counts mList's
        // size.
        SmJieMengDetailBean.DataBean.ContentBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.title);
        holder.mTvContent.setText(bean.content);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }
}

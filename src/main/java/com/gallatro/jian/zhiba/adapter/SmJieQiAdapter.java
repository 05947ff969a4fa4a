/*
 * Fills a grid of item_jieqi cells, each showing one solar term's name from the ItemsBean list,
 * with a single-field ViewHolder as the cell tag for recycling.
 */
package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.JieQi24Bean;

import java.util.List;

/** Solar-term grid cell: the term's name. */
public class SmJieQiAdapter extends ListBaseAdapter<JieQi24Bean.ItemsBean> {

    public SmJieQiAdapter(Context context, List<JieQi24Bean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jieqi, parent, false);
            holder = new ViewHolder();
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only name is shown. The cell count comes from ListBaseAdapter, so the grid has one cell
        // per ItemsBean and none when the list is null.
        holder.mTvName.setText(mList.get(position).name);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
    }
}

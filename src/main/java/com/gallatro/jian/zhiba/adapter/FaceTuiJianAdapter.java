/*
 * Fills item_face rows from FaceTuiJianListBean results, where each result is itself the person
 * entry rather than holding a nested list as in FaceJingXuanAdapter. Recycled rows reuse the
 * ViewHolder set as their tag.
 */
package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.FaceTuiJianListBean;

import java.util.List;

/** Person row: head image and nickname. */
public class FaceTuiJianAdapter extends ListBaseAdapter<FaceTuiJianListBean.ResponseBean.ResultBean> {

    public FaceTuiJianAdapter(Context context, List<FaceTuiJianListBean.ResponseBean.ResultBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_face, parent, false);
            holder = new ViewHolder();
            holder.mIvHead = convertView.findViewById(R.id.iv_head);
            holder.mTvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FaceTuiJianListBean.ResponseBean.ResultBean bean = mList.get(position);
        // Name and avatar are written on every bind, so a recycled row takes on its new entry.
        // icon_head stands in while the avatar loads through Glide with the constructor's context.
        holder.mTvName.setText(bean.nickname);
        Glide.with(mContext).load(bean.avatar).placeholder(R.mipmap.icon_head).into(holder.mIvHead);
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
    }
}

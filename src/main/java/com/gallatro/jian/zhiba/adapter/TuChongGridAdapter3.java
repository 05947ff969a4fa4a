/*
 * Binds post entries to item_tuchong cells with the title and the url() of the post's first image,
 * loaded by Glide. Cells are recycled through a ViewHolder tag, so inflation and view lookup
 * happen once per cell.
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
import com.gallatro.jian.zhiba.bean.TuChongListBean;

import java.util.List;

/** Post grid cell: the post's first image and its title. */
public class TuChongGridAdapter3 extends ListBaseAdapter<TuChongListBean.PostListBean> {

    public TuChongGridAdapter3(Context context, List<TuChongListBean.PostListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tuchong, parent, false);
            holder = new ViewHolder();
            holder.mIvImage = convertView.findViewById(R.id.iv_image);
            holder.mTvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TuChongListBean.PostListBean bean = mList.get(position);
        holder.mTvTitle.setText(bean.title);
        // A post with a null or empty images list gets its title but no image request. Otherwise
        // only images.get(0) is used, whatever the count.
        if (bean.images != null && !bean.images.isEmpty()) {
            Glide.with(mContext).load(bean.images.get(0).url()).into(holder.mIvImage);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvImage;
        TextView mTvTitle;
    }
}

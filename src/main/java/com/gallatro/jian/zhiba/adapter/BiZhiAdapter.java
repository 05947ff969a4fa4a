package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.BiZhiListBean;

import java.util.List;

/** Wallpaper grid cell: the image at down_url. */
public class BiZhiAdapter extends ListBaseAdapter<BiZhiListBean.ListBean> {

    public BiZhiAdapter(Context context, List<BiZhiListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell is the ImageView itself: Glide keeps its own tag on it, so no holder tag.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_bizhi, parent, false);
        }
        Glide.with(mContext).load(mList.get(position).down_url).into(imageView);
        return imageView;
    }
}

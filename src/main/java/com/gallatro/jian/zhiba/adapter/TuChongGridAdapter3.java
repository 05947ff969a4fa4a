package com.gallatro.jian.zhiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.bean.TuChongListBean;

import java.util.List;

/** Post grid cell: the post's first image and its title. */
public class TuChongGridAdapter3 extends BaseAdapter {
    private Context mContext;
    private List<TuChongListBean.PostListBean> mList;

    public TuChongGridAdapter3(Context context, List<TuChongListBean.PostListBean> list) {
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
        if (bean.images != null && !bean.images.isEmpty()) {
            TuChongListBean.PostListBean.ImagesBean image = bean.images.get(0);
            Glide.with(mContext).load("https://photo.tuchong.com/" + image.user_id + "/f/" + image.img_id + ".jpg").into(holder.mIvImage);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvImage;
        TextView mTvTitle;
    }
}

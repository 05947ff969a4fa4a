/*
 * Shows picked images from each map's "path" value as local files, followed by one extra cell for
 * adding another. getCount and getItem both count that extra cell, so a list of 3 maps gives 4
 * cells: positions 0 to 2 show images and position 3 shows the add cell.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/** Image grid: one cell per "path" entry, then one cell that adds an image. */
public class FeedBackAdapter extends ListBaseAdapter<Map<String, Object>> {

    public FeedBackAdapter(Context context, ArrayList<Map<String, Object>> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell, so callers must check before casting to a map.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback, parent, false);
            holder = new ViewHolder();
            holder.mIvImage = convertView.findViewById(R.id.iv_image);
            holder.mTvAdd = convertView.findViewById(R.id.tv_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < mList.size()) {
            // Both visibilities are set in each branch because a recycled view may last have been
            // the other kind of cell.
            holder.mIvImage.setVisibility(View.VISIBLE);
            holder.mTvAdd.setVisibility(View.GONE);
            // String.valueOf turns a missing "path" into the text "null", which is then loaded as
            // a file path.
            String path = String.valueOf(mList.get(position).get("path"));
            Glide.with(mContext).load(new File(path)).into(holder.mIvImage);
        } else {
            // last cell: the "add" cell
            holder.mIvImage.setVisibility(View.GONE);
            holder.mTvAdd.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvImage;
        TextView mTvAdd;
    }
}

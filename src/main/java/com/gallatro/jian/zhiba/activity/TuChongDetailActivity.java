/*
 * Lists the images of one post, passed in as the Serializable extra "list", one image per row, and
 * opens ImageActivity with the tapped image's user_id and img_id. The same mItems list backs both
 * the adapter and the click handler, so a row's position indexes the bean it shows. onCreate reads
 * the extra before initView and initData, because the adapter constructor captures mItems.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.adapter.ListBaseAdapter;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.bean.TuChongListBean;

import java.util.List;

/**
 * 图虫帖子的图片列表，点一张打开 ImageActivity 看大图
 */
public class TuChongDetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    private List<TuChongListBean.PostListBean.ImagesBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuchong_detail);
        // The cast is unchecked, so the extra must hold a list of ImagesBean. A missing extra
        // leaves mItems null, which ListBaseAdapter counts as zero rows.
        mItems = (List<TuChongListBean.PostListBean.ImagesBean>) getIntent().getSerializableExtra("list");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mListView = findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TuChongListBean.PostListBean.ImagesBean bean = mItems.get(position);
                Intent intent = new Intent(TuChongDetailActivity.this, ImageActivity.class);
                // ImageActivity receives the ids rather than the url, and the "image_id" key
                // carries img_id.
                intent.putExtra("user_id", bean.user_id);
                intent.putExtra("image_id", bean.img_id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mListView.setAdapter(new ImageAdapter());
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("图片详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    /**
     * 每行一张图，地址与 ImageActivity 拼的相同
     */
    class ImageAdapter extends ListBaseAdapter<TuChongListBean.PostListBean.ImagesBean> {

        /**
         * Passes mItems as it is when initData builds the adapter, so the adapter and the click
         * handler share one list.
         */
        ImageAdapter() {
            super(TuChongDetailActivity.this, mItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(mContext);
                // Row height is 240 dp turned into pixels; at density 3.0 that is 720 px. Only new
                // views get these settings, because recycled views already have them.
                int height = (int) (240 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Glide.with(mContext).load(mList.get(position).url()).into(imageView);
            return imageView;
        }
    }
}

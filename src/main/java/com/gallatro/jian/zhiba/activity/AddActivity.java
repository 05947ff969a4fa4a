/*
 * Screen for composing a job posting with a title, content, salary and a grid of attached photos.
 * Tapping a grid cell asks for camera permission and then shows an image chooser dialog. Gallery
 * or camera results come back through onActivityResult and are cropped square by UCrop. The
 * cropped file path is then posted through a Handler to photoPath, which appends it to the list
 * backing the grid adapter. The submit button checks the three text fields in order; when all are
 * filled it shows a success toast and clears both the fields and the photo list.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.adapter.FeedBackAdapter;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.utils.XPermission;
import com.gallatro.jian.zhiba.view.RxDialogChooseImage;
import com.gallatro.jian.zhiba.view.RxPhotoTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
    发布页面
 */
public class AddActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private GridView mGvImages;
    /**
     * Backing list shared with mAdapter; each entry is a one-key map holding a photo path under
     * "path", so every change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<Map<String, Object>> mDatas;
    private FeedBackAdapter mAdapter;
    private EditText mEt_title;
    private EditText mEt_content;
    private EditText mEt_money;
    private TextView mTv_sure;
    /**
     * Output Uri of the most recent successful UCrop run.
     */
    private Uri mResultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        // initView must run before initData, which attaches the adapter to the grid found there;
        // the submit listener registered in initView reads mDatas and mAdapter only when clicked,
        // after initData has created them.
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mGvImages = findViewById(R.id.gridview_image);
        mEt_title = findViewById(R.id.et_title);
        mEt_content = findViewById(R.id.et_content);
        mEt_money = findViewById(R.id.et_money);
        mTv_sure = findViewById(R.id.tv_sure);
        mTv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mEt_title.getText().toString().trim();
                String content = mEt_content.getText().toString().trim();
                String money = mEt_money.getText().toString().trim();
                // Fields are checked in the order title, content, salary, so only the first empty
                // one is reported; whitespace-only input counts as empty because of trim().
                if (title.equals("")) {
                    ToastUtils.showMyToast(AddActivity.this, "请输入标题");
                } else if (content.equals("")) {
                    ToastUtils.showMyToast(AddActivity.this, "请输入内容");
                } else if (money.equals("")) {
                    ToastUtils.showMyToast(AddActivity.this, "请输入薪资");
                } else {
                    ToastUtils.showMyToast(AddActivity.this, "提交成功，请静待审核");
                    mEt_title.setText("");
                    mEt_content.setText("");
                    mEt_money.setText("");
                    // Success resets the whole form: clearing mDatas and notifying the adapter
                    // empties the photo grid as well.
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new FeedBackAdapter(this, mDatas);
        mGvImages.setAdapter(mAdapter);
        mGvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell, whatever its position, starts the same permission-then-chooser flow.
                doCamera();
            }
        });
    }

    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    /**
     * 最后拿到图片进行操作的地方
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UCrop.REQUEST_CROP comes back after initUCrop.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                /**
                 * 裁剪后逻辑，拿到Uri，并显示
                 */
                if (resultCode == RESULT_OK) {
                    // UCrop.getOutput reads the cropped file Uri from the result Intent; it is
                    // shown in the grid and also saved to preferences under the key "AVATAR".
                    mResultUri = UCrop.getOutput(data);
                    loadImageView(mResultUri);
                    RxSPTool.putContent(AddActivity.this, "AVATAR", mResultUri.toString());
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    ToastUtils.showMyToast(AddActivity.this, "图片裁剪失败");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            // Gallery and camera results are not shown directly; both go through initUCrop first,
            // and only the crop result reaches loadImageView.
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;

            case RxPhotoTool.GET_IMAGE_BY_CAMERA://选择相机之后的处理
                if (resultCode == RESULT_OK) {
                    // The camera result Intent is not read here; the Uri comes from the static
                    // RxPhotoTool.imageUriFromCamera field.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.CROP_IMAGE://普通裁剪后的处理
                loadImageView(RxPhotoTool.cropImageUri);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化UCrop配置
     */
    private void initUCrop(Uri uri) {
        // The file name is the current time to the second in the pattern yyyyMMdd_HHmmss, so two
        // crops started within the same second write to the same cache file.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));

        // 输出路径 { 裁剪后的图片名称 }
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置裁剪图片可操作的手势
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_bg));
        //设置toolbar颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_bg));
        //设置状态栏颜色
        options.setMaxScaleMultiplier(5);
        //设置缩放比例
        options.setImageToCropBoundsAnimDuration(666);
        //设置图片回弹到裁剪框的动画时长
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                /**
                 * 如果要按照一定比例裁剪，设置该参数，否则自由裁剪
                 */
                .withMaxResultSize(1000, 1000)
                /**
                 * 设置结果尺寸
                 */
                .withOptions(options)
                .start(this);
    }

    /**
     * Built with the no-argument constructor, this Handler binds to the looper of the thread that
     * constructs the activity, so photoPath runs on that thread after the message is dequeued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Must equal the what set in loadImageView.
            if (msg.what == 0xaaaaaaaa) {
                photoPath(msg.obj.toString());
            }
        }
    };

    /**
     * Appends one photo entry and refreshes the grid; paths are not deduplicated, so the same
     * image can appear twice.
     */
    public void photoPath(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", url);
        mDatas.add(map);
        mAdapter.notifyDataSetChanged();
    }

    private void loadImageView(Uri resultUri) {
        //进行图片展示
        File file = new File(RxPhotoTool.getImageAbsolutePath(AddActivity.this, resultUri));
        Message message = new Message();
        message.what = 0xaaaaaaaa;
        message.obj = file.getAbsolutePath();
        handler.sendMessage(message);
    }

    /**
     * 检测摄像头权限（上传照片用）
     */
    private void doCamera() {
        // 101 is the request code handed to XPermission; if permission is granted the image
        // chooser dialog opens, and if it is denied a tips dialog naming the camera is shown.
        XPermission.requestPermissions(this, 101,
                new String[]{"android.permission.CAMERA"}, new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(AddActivity.this, "相机", "无法上传身份证照片");
                    }
                });
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("发布职位");
    }


    @Override
    public void onClick(View v) {
        // Only the title-bar back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}

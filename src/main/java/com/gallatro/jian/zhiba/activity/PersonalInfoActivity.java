/*
 * Shows the user's profile and lets it be edited: nickname, address, email, phone number, sex and
 * a head image, all read from RxSPTool keys in onResume. Tapping a row opens an RxDialogEdit whose
 * confirm button writes the new text back under the same key, adding 10 to the stored "score" the
 * first time a field goes from empty to set. The head image goes from a camera-permission request
 * to RxDialogChooseImage, back through onActivityResult into a square UCrop crop, and ends in
 * loadImageView, which saves the file path under "headPath" and draws it. The sex radio group
 * writes 1 or 2 under "sex" on each change.
 */
package com.gallatro.jian.zhiba.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.utils.XPermission;
import com.gallatro.jian.zhiba.view.CircleImageView;
import com.gallatro.jian.zhiba.view.RxDialogChooseImage;
import com.gallatro.jian.zhiba.view.RxDialogEdit;
import com.gallatro.jian.zhiba.view.RxPhotoTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_name;
    private CircleImageView mIvHead;
    private RelativeLayout mRl_1;
    private RelativeLayout mRl_2;
    private RelativeLayout mRl_4;
    private RelativeLayout mRl_6;
    private RelativeLayout mRl_7;
    private RadioButton mRadioButton;
    private RadioButton mRadioButton2;
    private TextView mTv_count;
    private TextView mTv_addr;
    private TextView mTv_mail;
    private RadioGroup mRadioGroup;
    /**
     * Set from UCrop.getOutput when a crop finishes with RESULT_OK and passed straight on to
     * loadImageView.
     */
    private Uri mResultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
        initData();
        setViewData();
    }

    /**
     * Every profile field is reloaded on each resume, not only on create, so values saved by other
     * screens appear when the user returns; Glide shows the icon_head placeholder while headPath
     * loads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String name = RxSPTool.getString(this, "name");
        String addr = RxSPTool.getString(this, "addr");
        String mail = RxSPTool.getString(this, "mail");
        String count = RxSPTool.getString(this, "phone");
        String headPath = RxSPTool.getString(this, "headPath");

        int sex = RxSPTool.getInt(this, "sex");
        //设置头像
        Glide.with(this).load(headPath).placeholder(R.mipmap.icon_head).into(mIvHead);
        mTv_name.setText(name);
        mTv_addr.setText(addr);
        mTv_mail.setText(mail);
        mTv_count.setText(count);

        // Stored sex 1 checks rb_1 and 2 checks rb_2; any other value leaves the buttons as the
        // layout set them. The group listener is already attached in initView, so these setChecked
        // calls can fire it, which only rewrites the same value under "sex".
        switch (sex) {
            case 1:
                mRadioButton.setChecked(true);
                mRadioButton2.setChecked(false);
                break;
            case 2:
                mRadioButton.setChecked(false);
                mRadioButton2.setChecked(true);
                break;
        }

    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);

        mRl_1 = findViewById(R.id.rl_1);
        mRl_2 = findViewById(R.id.rl_2);
        mRl_4 = findViewById(R.id.rl_4);
        mRl_6 = findViewById(R.id.rl_6);
        mRl_7 = findViewById(R.id.rl_7);

        mRadioButton = findViewById(R.id.rb_1);
        mRadioButton2 = findViewById(R.id.rb_2);


        mIvHead = findViewById(R.id.iv_head);
        mTv_name = findViewById(R.id.tv_name);

        mTv_count = findViewById(R.id.tv_count);
        mTv_addr = findViewById(R.id.tv_addr);
        mTv_mail = findViewById(R.id.tv_mail);

        mRadioGroup = findViewById(R.id.radio_group);

        mRl_1.setOnClickListener(this);
        mRl_2.setOnClickListener(this);
        mRl_4.setOnClickListener(this);
        mRl_6.setOnClickListener(this);
        mRl_7.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);

        // Saves the choice at once, using the same codes onResume reads back: rb_1 maps to 1 and
        // rb_2 to 2; any other id writes nothing.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        RxSPTool.putInt(PersonalInfoActivity.this, "sex", 1);
                        break;
                    case R.id.rb_2:
                        RxSPTool.putInt(PersonalInfoActivity.this, "sex", 2);
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("个人资料");
    }

    @Override
    public void onClick(View view) {
        // Rows rl_2, rl_6 and rl_7 open the edit dialog with type codes 1, 3 and 4 for nickname,
        // address and email; rl_1 starts the head-image flow behind the camera permission.
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.rl_1:
                doCamera();
                break;
            case R.id.rl_2:
                showEditDialog(1);
                break;
            case R.id.rl_6:
                showEditDialog(3);
                break;
            case R.id.rl_7:
                showEditDialog(4);
                break;

        }
    }

    /**
     * The type code picks both the dialog prompt and, in the confirm handler, which RxSPTool key
     * and TextView receive the text: 1 is name, 3 is addr, 4 is mail. For any other code the
     * prompt stays unset and confirming only closes the dialog.
     */
    private void showEditDialog(final int type) {
        final RxDialogEdit dialogEdit = new RxDialogEdit(this);
        switch (type) {
            case 1:
                dialogEdit.setContent("修改昵称");
                break;
            case 3:
                dialogEdit.setContent("修改地址");
                break;
            case 4:
                dialogEdit.setContent("修改邮箱");
                break;
        }


        dialogEdit.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEdit.cancel();
            }
        });
        dialogEdit.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        // The bonus applies only when the stored name is still empty before this
                        // save: with score 20 and no name, confirming writes 30; a later rename
                        // finds a non-empty name and leaves 30. The check has to run before
                        // putString, or the new name would already be present. The addr and mail
                        // cases repeat this under their own keys.
                        if (RxSPTool.getString(PersonalInfoActivity.this, "name").equals("")) {
                            int score = RxSPTool.getInt(PersonalInfoActivity.this, "score");
                            RxSPTool.putInt(PersonalInfoActivity.this, "score", score + 10);
                        }
                        RxSPTool.putString(PersonalInfoActivity.this, "name", dialogEdit.getDesc());
                        mTv_name.setText(dialogEdit.getDesc());
                        break;
                    case 3:
                        if (RxSPTool.getString(PersonalInfoActivity.this, "addr").equals("")) {
                            int score = RxSPTool.getInt(PersonalInfoActivity.this, "score");
                            RxSPTool.putInt(PersonalInfoActivity.this, "score", score + 10);
                        }
                        RxSPTool.putString(PersonalInfoActivity.this, "addr", dialogEdit.getDesc());
                        mTv_addr.setText(dialogEdit.getDesc());
                        break;
                    case 4:
                        if (RxSPTool.getString(PersonalInfoActivity.this, "mail").equals("")) {
                            int score = RxSPTool.getInt(PersonalInfoActivity.this, "score");
                            RxSPTool.putInt(PersonalInfoActivity.this, "score", score + 10);
                        }
                        RxSPTool.putString(PersonalInfoActivity.this, "mail", dialogEdit.getDesc());
                        mTv_mail.setText(dialogEdit.getDesc());
                        break;
                }
                dialogEdit.cancel();
            }
        });
        dialogEdit.show();


    }

    /**
     * Asks for CAMERA under request code 101; the image chooser opens only on grant, while a
     * denial shows XPermission's tip dialog and leaves the head image unchanged.
     */
    private void doCamera() {

        XPermission.requestPermissions(this, 101, new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initDialogChooseImage();
            }

            @Override
            public void onPermissionDenied() {
                XPermission.showTipsDialog(PersonalInfoActivity.this, "相机", "无法上传身份证照片");
            }
        });
    }

    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(mContext, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }


    /**
     * Dispatches on requestCode: camera and gallery results are first sent to initUCrop, and the
     * UCrop result under REQUEST_CROP then reaches loadImageView, so those images are cropped
     * before becoming the head image. A crop ending in RESULT_ERROR shows a toast and keeps the
     * old image; non-OK camera or gallery results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    mResultUri = UCrop.getOutput(data);
                    loadImageView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    ToastUtils.showMyToast(PersonalInfoActivity.this, "图片裁剪失败");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            // photo taken with the camera
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo URI is read from the static RxPhotoTool.imageUriFromCamera, not
                    // from data.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            // image picked from the gallery
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            // image already cropped
            case RxPhotoTool.CROP_IMAGE:
                // Loads RxPhotoTool.cropImageUri directly, without passing through UCrop.
                loadImageView(RxPhotoTool.cropImageUri);
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The crop output is a JPEG in the app cache directory named from the current time in
     * yyyyMMdd_HHmmss form, so crops made in different seconds get separate files.
     */
    private void initUCrop(Uri uri) {
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        final String imageName = timeFormatter.format(new Date(time));

        Uri desUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // A 1:1 aspect ratio with a 1000 by 1000 cap gives a square of at most 1000 pixels per
        // side; zoom is limited to 5x and the snap-back animation lasts 666 ms. UCrop reports back
        // here under UCrop.REQUEST_CROP.
        UCrop.of(uri, desUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(PersonalInfoActivity.this);
    }

    /**
     * Turns the URI into a filesystem path through RxPhotoTool and saves it under "headPath" so
     * onResume reloads the same image later.
     */
    private void loadImageView(Uri resultUri) {
        String headPath = RxPhotoTool.getImageAbsolutePath(this, resultUri);
        RxSPTool.putString(this, "headPath", headPath);
        File file = new File(headPath);
        // Glide shows a half-size thumbnail first, caches the transformed result on disk, loads at
        // low priority and uses icon_head when the model is null.
        Glide.with(mContext)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .fallback(R.mipmap.icon_head)
                .into(mIvHead);
    }
}

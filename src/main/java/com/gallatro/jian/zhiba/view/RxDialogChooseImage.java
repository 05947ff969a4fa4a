/*
 * Dialog whose camera and album rows call RxPhotoTool, which starts the matching activity for
 * result on the owning activity. The dialog dismisses itself after any tap.
 */
package com.gallatro.jian.zhiba.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.gallatro.jian.zhiba.R;

// Titled dialog: take a picture, pick one from the album, or cancel.
public class RxDialogChooseImage extends Dialog implements View.OnClickListener {
    private Context mContext;

    public enum LayoutType {
        TITLE
    }

    public RxDialogChooseImage(Context context, LayoutType layoutType) {
        super(context);
        mContext = context;
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                // The context is cast to Activity because the result returns to that activity's
                // onActivityResult, carrying RxPhotoTool's request codes.
                RxPhotoTool.openCameraImage((Activity) mContext);
                break;
            case R.id.tv_file:
                RxPhotoTool.openLocalImage((Activity) mContext);
                break;
        }
        // Reached for all three rows, so the cancel row only dismisses the dialog.
        dismiss();
    }
}

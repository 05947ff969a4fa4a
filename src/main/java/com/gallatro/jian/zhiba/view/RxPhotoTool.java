/*
 * Starts the camera or the gallery picker for a result and turns a returned image Uri into a file
 * path. The request codes let the activity's onActivityResult tell the replies apart. The camera's
 * output Uri is kept in a static field because, with EXTRA_OUTPUT set, the camera's reply does not
 * carry that Uri back.
 */
package com.gallatro.jian.zhiba.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;
    // where the camera writes its picture
    public static Uri imageUriFromCamera;
    // CROP_IMAGE's image; nothing sets it
    public static Uri cropImageUri;

    public static void openCameraImage(Activity activity) {
        // Inserting an empty row into the media store yields a new content Uri for the camera to
        // write its picture into.
        imageUriFromCamera = activity.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in the shared media store.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    // the file path behind a file or content Uri, or null
    public static String getImageAbsolutePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain file path.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if ("content".equals(scheme)) {
            // Asks the provider for its DATA column, which holds the file path.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A provider without that column gives index -1, and an empty cursor fails
                // moveToFirst; both cases leave the result null.
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
                cursor.close();
            }
        }
        // Any scheme other than file or content also returns null.
        return path;
    }
}

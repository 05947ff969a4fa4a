/*
 * Tests the job form and its image grid. Fields are checked in the order title, content, salary,
 * and a successful send clears the form and the grid. The grid's first cell asks for the camera
 * permission, shows a dialog when it is refused, and offers the camera chooser once it is granted.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.gallatro.jian.zhiba.activity.AddActivity;
import com.gallatro.jian.zhiba.view.RxPhotoTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the post-a-job form and its image grid. */
public class AddTest extends AppTest {

    /**
     * Types all three fields and then taps send, so each call yields one toast.
     */
    private static void fill(AddActivity add, String title, String content, String money) {
        type(add, R.id.et_title, title);
        type(add, R.id.et_content, content);
        type(add, R.id.et_money, money);
        add.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void emptyFieldsAreRefusedInOrderAndSuccessClearsTheForm() throws Exception {
        AddActivity add = start(AddActivity.class);
        GridView grid = add.findViewById(R.id.gridview_image);
        // Picking and cropping one image raises the grid from its single cell to two.
        pickAndCrop(add, () -> grid.performItemClick(null, 0, 0));
        assertEquals(2, grid.getAdapter().getCount());
        // A blank title counts as missing.
        fill(add, " ", "内容", "100");
        assertEquals("请输入标题", toast());
        fill(add, "标题", "", "100");
        assertEquals("请输入内容", toast());
        fill(add, "标题", "内容", "");
        assertEquals("请输入薪资", toast());
        fill(add, "标题", "内容", "100元/天");
        assertEquals("提交成功，请静待审核", toast());
        assertEquals("", text(add, R.id.et_title));
        assertEquals("", text(add, R.id.et_money));
        // Success empties the picked images, leaving the single starting cell.
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void gridAsksForTheCameraPermissionThenOffersTheCamera() {
        AddActivity add = start(AddActivity.class);
        GridView grid = add.findViewById(R.id.gridview_image);
        grid.performItemClick(null, 0, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Feeds a denial back to the activity the way the system would.
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal must bring up an AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Once the permission is granted, the next tap skips the request and opens the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // The camera row must start the capture intent with RxPhotoTool's camera request code.
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(RxPhotoTool.GET_IMAGE_BY_CAMERA, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    }
}

/*
 * Checks screens whose content comes over the network through the StandInServer that AppTest
 * routes traffic through. Most assertions therefore wait with waitFor until the reply has been
 * shown. server.down makes requests fail for the whole JVM, and the failure test resets it in a
 * finally block so later tests see a working server. WallpaperService replaces
 * WallpaperManager.setBitmap only in the test that names it in @Config, and keeps the bitmap in a
 * static field for the assertion. The solar-term test reads its expected text from the server's
 * own data file.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.gallatro.jian.zhiba.activity.BiZhiActivity;
import com.gallatro.jian.zhiba.activity.BiZhiListActivity;
import com.gallatro.jian.zhiba.activity.BiZhiListActivity2;
import com.gallatro.jian.zhiba.activity.ImageActivity2;
import com.gallatro.jian.zhiba.activity.JieQiDetailActivity;
import com.gallatro.jian.zhiba.activity.JobDetailActivity;
import com.gallatro.jian.zhiba.activity.SMJieMengDetailActivity;
import com.gallatro.jian.zhiba.fragment.ThirdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Jobs 5 and 16-20: the screens that show what the stand-in server answers. */
public class ServerTest extends AppTest {

    @Test
    public void jobDetailShowsTheServersJob() throws Exception {
        JobDetailActivity detail = start(JobDetailActivity.class, "value", "103");
        // The title starts empty and is filled only when the reply arrives.
        waitFor(() -> !text(detail, R.id.tv_title).isEmpty());
        assertEquals("手机卖场促销员", text(detail, R.id.tv_title));
        assertEquals("手机卖场促销员", text(detail, R.id.tv_need));
        assertEquals("150元/天", text(detail, R.id.tv_money));
        assertEquals("广州华讯通讯有限公司", text(detail, R.id.tv_company));
        assertEquals("13800010103", text(detail, R.id.tv_phone));
        assertEquals("陈经理", text(detail, R.id.tv_contacts));
    }

    @Test
    public void unreadableRepliesShowTheFrequencyMessage() throws Exception {
        // Job 999 and dream entry 99 get replies the screens cannot read, and both must show the
        // same message.
        start(JobDetailActivity.class, "value", "999");
        waitFor(() -> "请求数据频率过快".equals(toast()));
        // Reset so the second wait cannot pass on the first screen's toast.
        ShadowToast.reset();
        start(SMJieMengDetailActivity.class, "ID", "99", "name", "梦见");
        waitFor(() -> "请求数据频率过快".equals(toast()));
    }

    /** The server out of service: each screen closes its loading dialog and says so. */
    @Test
    public void failedRequestsCloseTheLoadingDialog() throws Exception {
        // Every request now fails; the finally block turns this off again even if an assertion
        // fails.
        server.down(true);
        try {
            start(JobDetailActivity.class, "value", "103");
            closesWithTheNetworkMessage();
            start(SMJieMengDetailActivity.class, "ID", "1", "name", "梦见动物");
            closesWithTheNetworkMessage();
            start(JieQiDetailActivity.class);
            closesWithTheNetworkMessage();
        } finally {
            server.down(false);
        }
    }

    /**
     * Takes the loading dialog first, since it must be the latest shown once the screen starts. It
     * then waits for the network message, checks the dialog has closed and resets toasts for the
     * next screen.
     */
    private static void closesWithTheNetworkMessage() throws Exception {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> "获取数据失败，请检查网络后重试哦~".equals(toast()));
        assertFalse(loading.isShowing());
        ShadowToast.reset();
    }

    @Test
    public void dreamReadingsListTheServersEntries() throws Exception {
        SMJieMengDetailActivity dream = start(SMJieMengDetailActivity.class, "ID", "1", "name", "梦见动物");
        assertEquals("梦见动物", text(dream, R.id.tv_title_desc));
        AdapterView<?> list = dream.findViewById(R.id.list_view);
        // The adapter is set only after the reply arrives, so it stays null until then.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void wallpaperListsOpenTheImage() {
        BiZhiListActivity first = start(BiZhiListActivity.class, "type", "3");
        assertEquals("闪亮新壁纸", text(first, R.id.tv_title_desc));
        AdapterView<?> grid = first.findViewById(R.id.list_view);
        // Type 3 lists two wallpapers; row 1 opens BiZhiActivity with that image's address.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        assertEquals("http://img.zhiba.test/bizhi/8.png", nextStarted(BiZhiActivity.class).getStringExtra("url"));
        BiZhiListActivity2 second = start(BiZhiListActivity2.class, "type", "8");
        assertEquals("仰望星空", text(second, R.id.tv_title_desc));
        ((AdapterView<?>) second.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        assertEquals("http://img.zhiba.test/bizhi/31.png", nextStarted(BiZhiActivity.class).getStringExtra("url"));
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks, so this
     * one stands in for the device's wallpaper service and keeps the bitmap it is given.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        /**
         * Static and never reset, so it holds the last bitmap passed to setBitmap in this JVM.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            // Returns a non-zero id, as a successful setBitmap does; the test checks only the
            // stored bitmap.
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperService.class)
    public void wallpaperIsDownloadedAndSet() throws Exception {
        BiZhiActivity bizhi = start(BiZhiActivity.class, "url", "http://img.zhiba.test/bizhi/8.png");
        // Tapping the image opens the confirm dialog checked below.
        bizhi.findViewById(R.id.iv_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否设为壁纸？", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        // The image is downloaded off the main thread, so the success toast is awaited instead of
        // checked at once.
        waitFor(() -> "壁纸设置成功".equals(toast()));
        assertNotNull(WallpaperService.wallpaper);
    }

    @Test
    public void imageViewerLoadsTheAddress() throws Exception {
        ImageActivity2 image = start(ImageActivity2.class, "url", "http://img.zhiba.test/head/1.png");
        ImageView view = image.findViewById(R.id.iv_image);
        waitFor(() -> view.getDrawable() != null);
    }

    @Test
    public void solarTermsOpenTheTermsText() throws Exception {
        ThirdFragment third = attach(new ThirdFragment());
        AdapterView<?> grid = third.getView().findViewById(R.id.grid_view);
        // Twenty-four terms; position 2 is the one whose text lives in jieqi/3.txt.
        assertEquals(24, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 0);
        Intent intent = nextStarted(JieQiDetailActivity.class);
        assertEquals("惊蛰", intent.getStringExtra("name"));
        JieQiDetailActivity detail = Robolectric.buildActivity(JieQiDetailActivity.class, intent).setup().get();
        assertEquals("惊蛰", text(detail, R.id.tv_title_desc));
        // Read as UTF-8 from the same relative data directory the server serves.
        String expected = new String(Files.readAllBytes(Paths.get("stubs/server/data/jieqi/3.txt")), StandardCharsets.UTF_8);
        waitFor(() -> expected.equals(text(detail, R.id.tv_text)));
    }
}

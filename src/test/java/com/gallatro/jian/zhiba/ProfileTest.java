/*
 * Covers the profile page (page 3 of HomeActivity), NewManActivity and PersonalInfoActivity. Each
 * test puts values in preferences with RxSPTool before building the screen: isLogin, phone, name,
 * score, sex and date. mHome keeps the controller of the last home built, so the logout test can
 * move that activity through its lifecycle after logging out. Each check-in adds 10 to score once
 * per stored date, and the first fill of name, address and mail each adds 10.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.gallatro.jian.zhiba.activity.AboutActivity;
import com.gallatro.jian.zhiba.activity.EmptyActivity;
import com.gallatro.jian.zhiba.activity.FeedBackActivity;
import com.gallatro.jian.zhiba.activity.HelpActivity;
import com.gallatro.jian.zhiba.activity.HomeActivity;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.activity.NewManActivity;
import com.gallatro.jian.zhiba.activity.PersonalInfoActivity;
import com.gallatro.jian.zhiba.activity.RegisterActivity;
import com.gallatro.jian.zhiba.utils.RxSPTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 9, 14 and 15: the profile page, profile details and new-user tasks; check-in and points. */
public class ProfileTest extends AppTest {

    /**
     * Set by profile(). logoutNeedsTheConfirmation pauses, stops, restarts and resumes this same
     * home.
     */
    private ActivityController<HomeActivity> mHome;

    private View profile() {
        // The profile page's fragment shows a view only once rb_personal has selected it.
        mHome = Robolectric.buildActivity(HomeActivity.class).setup();
        mHome.get().findViewById(R.id.rb_personal).performClick();
        return ((FragmentPagerAdapter) mHome.get().vp.getAdapter()).getItem(3).getView();
    }

    /**
     * Re-reads the latest dialog on every call, so after a new dialog opens it returns that one.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void loggedOutProfileLeadsToLogin() {
        View root = profile();
        // With nothing stored, the page shows the login label, the default nickname and a score of
        // 0.
        assertEquals("登录", text(root, R.id.tv_login));
        assertEquals("昵称", text(root, R.id.tv_name));
        assertEquals("0", text(root, R.id.tv_score));
        // Each of these controls must lead to login while logged out; ll_1 opens registration
        // instead.
        for (int id : new int[]{R.id.tv_name, R.id.tv_sin, R.id.ll_b, R.id.ll_3, R.id.ll_home_6}) {
            root.findViewById(id).performClick();
            nextStarted(LoginActivity.class);
        }
        root.findViewById(R.id.ll_1).performClick();
        nextStarted(RegisterActivity.class);
    }

    @Test
    public void loggedInProfileShowsTheUserAndOpensItsScreens() {
        login();
        RxSPTool.putInt(app, "score", 30);
        View root = profile();
        assertEquals("退出", text(root, R.id.tv_login));
        // No name is stored in this test, so tv_name shows the phone number; the check-in test
        // below stores one and sees it instead.
        assertEquals("13800138000", text(root, R.id.tv_name));
        assertEquals("30", text(root, R.id.tv_score));
        assertEquals("已完成", text(root, R.id.tv_2));
        assertEquals("去完成", text(root, R.id.tv_4));
        // Rows ll_b to ll_f open EmptyActivity with type extras "2" to "6", in the same order.
        String[] types = {"2", "3", "4", "5", "6"};
        int[] rows = {R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_e, R.id.ll_f};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(types[i], nextStarted(EmptyActivity.class).getStringExtra("type"));
        }
        root.findViewById(R.id.ll_home_1).performClick();
        nextStarted(FeedBackActivity.class);
        root.findViewById(R.id.ll_home_2).performClick();
        nextStarted(AboutActivity.class);
        root.findViewById(R.id.ll_home_5).performClick();
        nextStarted(HelpActivity.class);
        root.findViewById(R.id.ll_4).performClick();
        nextStarted(PersonalInfoActivity.class);
        root.findViewById(R.id.ll_home_3).performClick();
        // Both rows only show a toast; neither starts an activity.
        assertEquals("当前为最新版本", toast());
        root.findViewById(R.id.ll_home_4).performClick();
        assertEquals("清除成功", toast());
    }

    @Test
    public void checkInOnTheProfileAddsTenOncePerDay() {
        login();
        RxSPTool.putString(app, "name", "小王");
        RxSPTool.putInt(app, "score", 30);
        View root = profile();
        assertEquals("小王", text(root, R.id.tv_name));
        root.findViewById(R.id.tv_sin).performClick();
        assertEquals("签到成功", toast());
        // 30 stored plus 10 for the check-in.
        assertEquals(40, RxSPTool.getInt(app, "score"));
        assertEquals("40", text(root, R.id.tv_score));
        // ll_3 is a second check-in control. Today is already stored, so the score stays at 40.
        root.findViewById(R.id.ll_3).performClick();
        assertEquals("今天签过了", toast());
        assertEquals(40, RxSPTool.getInt(app, "score"));
        // A stored date from the past makes the next check-in count as a new day, so 40 becomes
        // 50. tv_sin then reports today as done again.
        RxSPTool.putString(app, "date", "2000年01月01日");
        root.findViewById(R.id.ll_3).performClick();
        assertEquals("签到成功", toast());
        assertEquals(50, RxSPTool.getInt(app, "score"));
        root.findViewById(R.id.tv_sin).performClick();
        assertEquals("今天签过了", toast());
    }

    @Test
    public void logoutNeedsTheConfirmation() {
        login();
        RxSPTool.putString(app, "name", "小王");
        // Today's date in the same yyyy年MM月dd日 pattern that the check-in test writes.
        RxSPTool.putString(app, "date", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        View root = profile();
        root.findViewById(R.id.ll_home_6).performClick();
        // Cancel leaves the user logged in.
        dialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(RxSPTool.getBoolean(app, "isLogin"));
        root.findViewById(R.id.ll_home_6).performClick();
        assertEquals("确定退出？", text(dialog().getWindow().getDecorView(), R.id.tv_dialog_content));
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(RxSPTool.getBoolean(app, "isLogin"));
        nextStarted(LoginActivity.class);
        assertFalse(dialog().isShowing());
        // Takes the same home through pause, stop, restart and resume. After that, ll_3 and ll_4
        // must lead to login again.
        mHome.pause().stop().restart().resume();
        for (int id : new int[]{R.id.ll_3, R.id.ll_4}) {
            // checkedPerformClick fails unless the view is shown and enabled, so this also proves
            // both rows are still usable.
            shadowOf((View) root.findViewById(id)).checkedPerformClick();
            nextStarted(LoginActivity.class);
        }
    }

    @Test
    public void newUserCheckInAddsTenToTheStoredScoreOncePerDay() {
        // No login here: the screen works from the stored score, and 30 becomes 40 on the first
        // check-in.
        RxSPTool.putInt(app, "score", 30);
        RxSPTool.putString(app, "name", "小王");
        NewManActivity newMan = start(NewManActivity.class);
        assertEquals("已完成", text(newMan.getWindow().getDecorView(), R.id.tv_2));
        newMan.findViewById(R.id.tv_1).performClick();
        assertEquals("签到成功", toast());
        assertEquals(40, RxSPTool.getInt(app, "score"));
        newMan.findViewById(R.id.tv_1).performClick();
        assertEquals("今天签过了", toast());
        assertEquals(40, RxSPTool.getInt(app, "score"));
        newMan.findViewById(R.id.tv_3).performClick();
        // tv_3 opens the screen where personal details are filled.
        nextStarted(PersonalInfoActivity.class);
    }

    /** Fills or changes a field through its edit dialog. */
    private static void edit(PersonalInfoActivity info, int row, String title, String value) {
        // Expects the dialog's content to be the given title, types the value into et_dialog_desc
        // and confirms. Each call opens a new dialog.
        info.findViewById(row).performClick();
        assertEquals(title, text(dialog().getWindow().getDecorView(), R.id.tv_dialog_content));
        ((EditText) dialog().findViewById(R.id.et_dialog_desc)).setText(value);
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
    }

    @Test
    public void firstFillOfEachDetailAddsTenPoints() {
        login();
        // A stored sex of 2 must leave rb_2 checked when the screen opens.
        RxSPTool.putInt(app, "sex", 2);
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        View root = info.getWindow().getDecorView();
        assertEquals("13800138000", text(root, R.id.tv_count));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_2)).isChecked());
        int[] rows = {R.id.rl_2, R.id.rl_6, R.id.rl_7};
        int[] views = {R.id.tv_name, R.id.tv_addr, R.id.tv_mail};
        String[] titles = {"修改昵称", "修改地址", "修改邮箱"};
        String[] keys = {"name", "addr", "mail"};
        for (int i = 0; i < rows.length; i++) {
            edit(info, rows[i], titles[i], "甲" + i);
            assertEquals("甲" + i, RxSPTool.getString(app, keys[i]));
            assertEquals("甲" + i, text(root, views[i]));
            // No score was stored before the loop, so the first fills give 10, 20 and 30; the
            // second edit of each field changes the value but not the score.
            assertEquals(10 * (i + 1), RxSPTool.getInt(app, "score"));
            edit(info, rows[i], titles[i], "乙" + i);
            assertEquals("乙" + i, RxSPTool.getString(app, keys[i]));
            assertEquals(10 * (i + 1), RxSPTool.getInt(app, "score"));
        }
        info.findViewById(R.id.rb_1).performClick();
        // Tapping rb_1 stores 1 under sex.
        assertEquals(1, RxSPTool.getInt(app, "sex"));
    }

    @Test
    public void pickedHeadIsCroppedAndStored() throws Exception {
        final PersonalInfoActivity info = start(PersonalInfoActivity.class);
        // rl_1 is the head row whose click opens the choose-image dialog.
        pickAndCrop(info, () -> info.findViewById(R.id.rl_1).performClick());
        String headPath = RxSPTool.getString(app, "headPath");
        // The cropped head must be saved under the activity's cache directory and be non-empty.
        assertTrue(headPath.startsWith(info.getCacheDir().getPath()));
        assertTrue(new File(headPath).length() > 0);
    }
}

/*
 * Drives HomeActivity's four pages through its public ViewPager field vp and the fragments its
 * FragmentPagerAdapter returns, and follows the job lists they open. Most tests build a fresh home
 * and take one page's root view. They then tap a radio button, tile or list row and check, through
 * nextStarted, which activity was started and with which value extra. The category test also
 * builds the JobListActivity from the extra the tile passed, then taps one of its rows in turn.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gallatro.jian.zhiba.activity.AddActivity;
import com.gallatro.jian.zhiba.activity.HomeActivity;
import com.gallatro.jian.zhiba.activity.JobDetailActivity;
import com.gallatro.jian.zhiba.activity.JobListActivity;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.activity.MyWebActivity3;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1-4, 6 and 8: the home screen, its pages and the job lists they open. */
public class HomeTest extends AppTest {

    /**
     * Builds and resumes a new HomeActivity on every call, so no state carries between tests
     * through the activity.
     */
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Expects getItem to hand back the fragment the pager is showing, since only that instance has
     * a view; a newly created fragment would return null here.
     */
    private static View page(HomeActivity home, int index) {
        Fragment fragment = ((FragmentPagerAdapter) home.vp.getAdapter()).getItem(index);
        return fragment.getView();
    }

    /** Taps a row and returns the "value" extra of the JobDetailActivity it opens. */
    private String tapRow(View root, int listId, int position) {
        AdapterView<?> list = root.findViewById(listId);
        // Passes no view and id 0, so the click depends on the position alone.
        list.performItemClick(null, position, 0);
        return nextStarted(JobDetailActivity.class).getStringExtra("value");
    }

    @Test
    public void radioButtonsPickThePagesAndSwipingDoesNothing() {
        HomeActivity home = home();
        assertEquals(0, home.vp.getCurrentItem());
        // Each pair is a radio button id and the page index it must select. Ending on rb_home
        // checks that the pager returns to page 0.
        int[][] pages = {{R.id.rb_part_time_job, 1}, {R.id.rb_fourth, 2}, {R.id.rb_personal, 3}, {R.id.rb_home, 0}};
        for (int[] page : pages) {
            home.findViewById(page[0]).performClick();
            assertEquals(page[1], home.vp.getCurrentItem());
        }
        // A down event at (10, 10). Both handlers returning false shows the pager neither
        // intercepts nor consumes touches, so a swipe cannot change pages.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(home.vp.onInterceptTouchEvent(down));
        assertFalse(home.vp.onTouchEvent(down));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals("再按一次离开", toast());
        assertFalse(home.isFinishing());
        // Sleeps past the two-second window. The next press then counts as a first press again,
        // and only the third press, inside a new window, finishes the activity.
        Thread.sleep(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void addButtonAsksForLoginFirst() {
        HomeActivity home = home();
        home.findViewById(R.id.iv_add).performClick();
        nextStarted(LoginActivity.class);
        login();
        home.findViewById(R.id.iv_add).performClick();
        nextStarted(AddActivity.class);
    }

    @Test
    public void homePageShowsBannerAndListsAndOpensJobs() {
        View root = page(home(), 0);
        // The banner's first child is its own ViewPager; its adapter must hold four pages.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals("103", tapRow(root, R.id.list_view, 1));
        assertEquals("105", tapRow(root, R.id.list_view2, 0));
        assertEquals("109", tapRow(root, R.id.list_view3, 0));
        assertEquals("118", tapRow(root, R.id.list_view4, 1));
    }

    @Test
    public void categoryTilesOpenTheirJobLists() {
        View root = page(home(), 0);
        root.findViewById(R.id.ll_home_10).performClick();
        assertEquals("10", nextStarted(JobListActivity.class).getStringExtra("value"));
        root.findViewById(R.id.ll_home_3).performClick();
        // nextStarted only records the intent, so the list screen is built by hand with the value
        // the tile passed.
        String value = nextStarted(JobListActivity.class).getStringExtra("value");
        JobListActivity list = start(JobListActivity.class, "value", value);
        assertEquals("派单", text(list, R.id.tv_title_desc));
        AdapterView<?> rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // JobListActivity is an activity, so its decor view serves as the root for tapRow.
        assertEquals("106", tapRow(list.getWindow().getDecorView(), R.id.list_view, 1));
    }

    @Test
    public void promotionPageOpensTheWebPage() {
        HomeActivity home = home();
        home.findViewById(R.id.rb_part_time_job).performClick();
        AdapterView<?> list = page(home, 1).findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        // Row 1 of the promotion list opens the web screen with that page's address in the url
        // extra.
        assertEquals("https://m.doumi.com/bj/jz_3002.htm", nextStarted(MyWebActivity3.class).getStringExtra("url"));
    }

    @Test
    public void cityTabsLoadTheirLists() {
        View root = page(home(), 2);
        TabLayout tabs = root.findViewById(R.id.tab);
        // Four city tabs are expected before any is selected.
        assertEquals(4, tabs.getTabCount());
        assertEquals("101", tapRow(root, R.id.list_view, 0));
        String[] firstIds = {"101", "102", "103", "104"};
        // Tabs are selected from last to first, so every select() is a change from the current
        // tab. Going upward would begin by re-selecting tab 0, which is already selected.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            assertEquals(firstIds[i], tapRow(root, R.id.list_view, 0));
        }
    }
}

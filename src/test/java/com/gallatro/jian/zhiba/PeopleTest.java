/*
 * Attaches Fragment1 to Fragment4 to a bare host and checks what each shows. Fragment1 and
 * Fragment2 hold people lists, Fragment3 holds photo posts and Fragment4 holds only a layout.
 * While logged out, a tap on a person must open LoginActivity. After login a new fragment is
 * attached, and greet checks the dialog's name, the greeting, the dialog closing and the success
 * toast. The photo test waits for images loaded on other threads before tapping, then follows a
 * post into TuChongDetailActivity and then ImageActivity.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.gallatro.jian.zhiba.activity.ImageActivity;
import com.gallatro.jian.zhiba.activity.LoginActivity;
import com.gallatro.jian.zhiba.activity.TuChongDetailActivity;
import com.gallatro.jian.zhiba.fragment.Fragment1;
import com.gallatro.jian.zhiba.fragment.Fragment2;
import com.gallatro.jian.zhiba.fragment.Fragment3;
import com.gallatro.jian.zhiba.fragment.Fragment4;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 21-24 and 18: people to greet, photo posts and the image viewer, the empty page. */
public class PeopleTest extends AppTest {

    /** Taps a person and sends a greeting; returns the name the greeting dialog showed. */
    private static String greet(View root, int listId, int position, int greetingId) {
        ((AdapterView<?>) root.findViewById(listId)).performItemClick(null, position, 0);
        // The tap must have opened a dialog, and it must be the latest one shown.
        Dialog hello = ShadowDialog.getLatestDialog();
        String name = text(hello.getWindow().getDecorView(), R.id.tv_dialog_content);
        hello.findViewById(greetingId).performClick();
        // Choosing any greeting must close the dialog before the toast is checked.
        assertFalse(hello.isShowing());
        assertEquals("招呼发送成功", toast());
        return name;
    }

    @Test
    public void recommendedPeopleAreGreetedOnceLoggedIn() {
        // Attached while logged out, so the tap below must lead to the login screen instead of a
        // dialog.
        View root = attach(new Fragment1()).getView();
        assertEquals(3, ((AdapterView<?>) root.findViewById(R.id.list_view)).getAdapter().getCount());
        ((AdapterView<?>) root.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        nextStarted(LoginActivity.class);
        login();
        // A new Fragment1 is attached after login; the first instance is left as it was.
        root = attach(new Fragment1()).getView();
        assertEquals("阿杰", greet(root, R.id.list_view, 1, R.id.tv_dialog_hello1));
        assertEquals("晓晓", greet(root, R.id.list_view, 2, R.id.tv_dialog_hello3));
    }

    @Test
    public void eachFeaturedListGreetsItsOwnPeople() {
        // Here the logged-out tap is made on the fourth list; the greetings afterward cover each
        // of the four lists once.
        View root = attach(new Fragment2()).getView();
        ((AdapterView<?>) root.findViewById(R.id.list_view4)).performItemClick(null, 0, 0);
        nextStarted(LoginActivity.class);
        login();
        root = attach(new Fragment2()).getView();
        assertEquals("大伟", greet(root, R.id.list_view, 1, R.id.tv_dialog_hello1));
        assertEquals("安安", greet(root, R.id.list_view2, 0, R.id.tv_dialog_hello2));
        assertEquals("阿明", greet(root, R.id.list_view3, 1, R.id.tv_dialog_hello3));
        assertEquals("可可", greet(root, R.id.list_view4, 0, R.id.tv_dialog_hello2));
    }

    @Test
    public void photoPostOpensItsImagesAndTheViewer() throws Exception {
        AdapterView<?> grid = attach(new Fragment3()).getView().findViewById(R.id.list_view);
        assertEquals(3, grid.getAdapter().getCount());
        // Waits until three cells are laid out and the third one's image has a drawable, since the
        // images load off the main thread.
        waitFor(() -> grid.getChildCount() == 3 && shown((ImageView) grid.getChildAt(2).findViewById(R.id.iv_image)));
        grid.performItemClick(null, 2, 0);
        Intent post = nextStarted(TuChongDetailActivity.class);
        // The post carries its images as a serializable list extra; this post has two.
        assertEquals(2, ((List<?>) post.getSerializableExtra("list")).size());
        TuChongDetailActivity detail = Robolectric.buildActivity(TuChongDetailActivity.class, post).setup().get();
        AdapterView<?> rows = detail.findViewById(R.id.list_view);
        // Children of the detail list are themselves ImageViews, unlike the grid's cells, which
        // hold an iv_image.
        waitFor(() -> shown((ImageView) rows.getChildAt(1)));
        rows.performItemClick(null, 1, 0);
        Intent image = nextStarted(ImageActivity.class);
        // The viewer gets the owning user's id and the chosen image's id as string extras.
        assertEquals("1003", image.getStringExtra("user_id"));
        assertEquals("20005", image.getStringExtra("image_id"));
        ImageView viewer = Robolectric.buildActivity(ImageActivity.class, image).setup().get().findViewById(R.id.iv_image);
        waitFor(() -> shown(viewer));
    }

    /**
     * A child that is not yet laid out comes back null and counts as not shown.
     */
    private static boolean shown(ImageView view) {
        return view != null && view.getDrawable() != null;
    }

    @Test
    public void emptyPageShowsItsLayout() {
        // Passes as long as Fragment4 inflates a view when attached.
        assertNotNull(attach(new Fragment4()).getView());
    }
}

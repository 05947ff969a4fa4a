/*
 * Builds the home activity through its full lifecycle and prints its title, the four tab labels
 * and the text of every row in four lists. The text helper flattens each view tree into one line.
 */
package com.gallatro.jian.zhiba;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatro.jian.zhiba.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as the launcher does (README's start command; not part of the default test run)
 * with the stand-in server as the proxy, and prints what the home screen shows.
 */
public class AppStart extends AppTest {
    @Test
    public void launch() {
        // setup runs create, start, resume and visible, so the screen is fully shown before it is
        // read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("Title: " + text(home.findViewById(R.id.tv_title_desc)));
        System.out.println("Tabs: " + text(home.findViewById(R.id.rb_home)) + " | "
                + text(home.findViewById(R.id.rb_part_time_job)) + " | "
                + text(home.findViewById(R.id.rb_fourth)) + " | " + text(home.findViewById(R.id.rb_personal)));
        for (int id : new int[]{R.id.list_view, R.id.list_view2, R.id.list_view3, R.id.list_view4}) {
            ListView list = home.findViewById(id);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are built straight from each adapter with no recycled view, so rows that
                // would be off screen are printed too.
                System.out.println("  row: " + text(list.getAdapter().getView(i, null, list)));
            }
        }
    }

    /**
     * Walks the tree depth-first: a TextView gives its text, a group joins its children's
     * non-empty text, and any other view gives an empty string.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = text(((ViewGroup) view).getChildAt(i));
                if (!part.isEmpty()) {
                    // The separator goes only between parts, so children A, empty and B give A /
                    // B.
                    out.append(out.length() > 0 ? " / " : "").append(part);
                }
            }
        }
        return out.toString();
    }
}

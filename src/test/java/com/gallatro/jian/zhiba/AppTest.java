/*
 * Base class for the Robolectric tests. Before each test it fetches the application and cancels
 * the app's own toast. On the first test in the JVM it also starts a StandInServer over the files
 * under stubs/server/data and routes the JVM's traffic through it. Subclasses build screens with
 * start, attach and pickAndCrop. They read results back with text, toast and nextStarted, and call
 * waitFor when a screen's data arrives on another thread. login only writes preferences, so a test
 * calls it before the screen that should see a signed-in user reads them.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.jian.zhiba.utils.PasswordUtils;
import com.gallatro.jian.zhiba.utils.RxSPTool;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared test helpers: the stand-in server as the JVM's proxy, starts, waits and looks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class in the JVM; the null check in setUpApp starts
     * it only once, and nothing here stops it.
     */
    protected static StandInServer server;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ToastUtils.cancelMyToast();
        if (server == null) {
            // The data directory is a relative path, so it resolves against the working directory
            // the tests run from.
            server = StandInServer.start(new File("stubs/server/data"));
            server.useAsProxy();
        }
    }

    /** Runs the main looper until the condition holds; the stand-in answers on other threads. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds from the first call. The condition is checked before any
        // idling, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper runs callbacks that background threads have posted. The 20 ms
            // sleep then gives those threads time to post more before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root does
     * not contain it.
     */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so views outside the content area are found too.
     */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when no toast has been shown since Robolectric last reset its toasts.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pops one entry off the application's queue of started activities, so each call consumes one
     * start. If nothing was started, the null intent fails with a NullPointerException rather than
     * an assertion.
     */
    protected Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Stores a signed-in user: the phone number, the PasswordUtils hash of the password rather
     * than the password itself, and isLogin set to true.
     */
    protected void login() {
        RxSPTool.putString(app, "phone", "13800138000");
        RxSPTool.putString(app, "pwd", PasswordUtils.hash("abc123"));
        RxSPTool.putBoolean(app, "isLogin", true);
    }

    /**
     * Extras come in key-value pairs: start(X.class, "value", "103") puts value=103. An odd count
     * throws ArrayIndexOutOfBoundsException on the last key. setup() takes the activity through
     * create, start and resume before it is returned.
     */
    protected static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the choose-image dialog through the given control, picks an image from the album and
     * hands the crop screen's result back, as the system does.
     */
    protected static void pickAndCrop(Activity activity, Runnable open) throws Exception {
        // CAMERA is granted before the control is used, so any check of that permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open.run();
        // tv_file in the choose-image dialog starts the album pick for a result, which is read
        // next from the activity's shadow.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Creates the file the pick returns: a 300 by 200 PNG in the activity's cache directory.
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's Uri as the pick's OK result; the activity is then expected to start
        // the crop screen, whose intent is read next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // UCropActivity is really built on the crop intent, so it sets its own result code and
        // data, and both are passed back unchanged.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Runs work posted after the crop result before the caller checks what was stored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Attaches a fragment that no activity of the app hosts to the support FragmentActivity. */
    protected static <T extends Fragment> T attach(T fragment) {
        // A bare FragmentActivity hosts the fragment in android.R.id.content. commitNow adds it
        // synchronously, so getView() is ready on return.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}

/*
 * Tests MyWebActivity3 through Robolectric's WebView shadow. The WebViewClient and WebChromeClient
 * the activity installs are taken from the shadow and called directly, as the WebView would call
 * them. linkRules walks the URL cases the client handles itself, with the dialogs, clipboard,
 * intents and finishing they cause. The error test checks that the WebView's parent ends with only
 * the error layout. The SSL test records which handler method runs. The last two tests drive the
 * sign-up dialog and the page history.
 */
package com.gallatro.jian.zhiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.gallatro.jian.zhiba.activity.MyWebActivity3;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 7: the web page, its link rules, error page, sign-up dialog and back. */
public class WebTest extends AppTest {
    /**
     * The starting page; most links below are tested against the same host.
     */
    private static final String URL = "https://m.doumi.com/bj/jz_3001.htm";

    @Test
    public void linkRules() {
        MyWebActivity3 web = start(MyWebActivity3.class, "url", URL);
        WebView view = web.findViewById(R.id.web);
        // The activity loads its url extra as soon as it is created.
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A share link is handled by the app and opens a dialog.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.doumi.com/share?id=1"));
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the dialog's button before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the page's own address, not the share link.
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功,赶快去粘贴给小伙伴吧!", toast());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.doumi.com/order/order_add?id=1"));
        assertEquals("本APP仅提供信息参考!", toast());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://m.cncn.com/"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.chaojianzhi.com/a"));
        // Only this plain-http page is left to the WebView to load; every other case here is
        // handled by the app.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://m.doumi.com/bj/"));
        // This scheme is swallowed: true is returned but no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://m.cjcp.com.cn/zst/1"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        // A tel: link starts ACTION_VIEW with the number as its data.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertFalse(web.isFinishing());
        // This link finishes the whole activity.
        client.shouldOverrideUrlLoading(view, "https://open.wechat.com/x");
        assertTrue(web.isFinishing());
    }

    /**
     * The parent must hold exactly one child: the error layout, which has replaced the WebView.
     */
    private static void assertErrorPage(ViewGroup parent) {
        assertEquals(1, parent.getChildCount());
        View error = parent.getChildAt(0);
        assertEquals(View.VISIBLE, error.findViewById(R.id.rl_no_info).getVisibility());
        assertEquals("获取数据失败，请检查网络后重试哦~", text(error, R.id.tv_no_info));
    }

    @Test
    public void loadErrorsAnd404TitlesShowTheErrorPage() {
        MyWebActivity3 web = start(MyWebActivity3.class, "url", URL);
        WebView view = web.findViewById(R.id.web);
        ViewGroup parent = (ViewGroup) view.getParent();
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "斗米兼职");
        // An ordinary title leaves the WebView in place.
        assertEquals(view, parent.getChildAt(0));
        // A proxy request whose every method returns false, so isForMainFrame() is false and only
        // boolean methods may be called. An error on such a request must leave the page alone.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(view).getWebViewClient().onReceivedError(view, image, null);
        assertEquals(view, parent.getChildAt(0));
        // The older four-argument callback has no frame information, and it must replace the page
        // with the error layout.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertErrorPage(parent);
        web = start(MyWebActivity3.class, "url", URL);
        view = web.findViewById(R.id.web);
        parent = (ViewGroup) view.getParent();
        // A new activity, since the first one's WebView was already replaced. A 404 title alone
        // must show the error page.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "404 Not Found");
        assertErrorPage(parent);
    }

    @Test
    public void certificateErrorsAreNotAccepted() {
        MyWebActivity3 web = start(MyWebActivity3.class, "url", URL);
        WebView view = web.findViewById(R.id.web);
        final List<String> answers = new ArrayList<>();
        // Records which of proceed or cancel the activity calls.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // Passes no SslError; the activity must still show its dialog.
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, null);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Even the positive button must end in cancel, never proceed.
        assertEquals(Arrays.asList("cancel"), answers);
    }

    @Test
    public void signUpDialogChecksNameAndPhone() {
        MyWebActivity3 web = start(MyWebActivity3.class, "url", URL);
        web.findViewById(R.id.tv_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each row is a name, a phone and the expected toast. A 10-digit phone is rejected and an
        // 11-digit one is accepted.
        String[][] tries = {{"", "13800138000", "请输出姓名"}, {"张三", "", "请输入手机号"},
                {"张三", "1380013800", "您输入的号码有误"}, {"张三", "13800138000", "提交成功，请等待客服联系"}};
        for (String[] attempt : tries) {
            assertTrue(dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.et_dialog_name)).setText(attempt[0]);
            ((EditText) dialog.findViewById(R.id.et_dialog_phone)).setText(attempt[1]);
            dialog.findViewById(R.id.tv_dialog_sure).performClick();
            assertEquals(attempt[2], toast());
        }
        // Only the valid attempt closes the dialog; the loop checked it was still showing before
        // each try.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backGoesBackInThePageHistory() {
        MyWebActivity3 web = start(MyWebActivity3.class, "url", URL);
        WebView view = web.findViewById(R.id.web);
        // Two history entries let the WebView go back.
        shadowOf(view).pushEntryToHistory(URL);
        shadowOf(view).pushEntryToHistory("https://m.doumi.com/bj/jz_3002.htm");
        // Back must be consumed by the activity and turned into exactly one goBack call on the
        // WebView.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }
}

/*
 * Shows one web page, passed in the "url" extra, inside a WebView with a loading bar, link
 * filtering, removal of parts of the page after each load, an error view and a contact form
 * dialog. onCreate reads the extras and then runs initView, initData and setViewData in that
 * order. initView sets up the WebView and starts the load. initData attaches the download and
 * chrome clients, and setViewData attaches the WebViewClient that decides which links load.
 * setViewData also saves the WebView's parent, which showErrorPage and onDestroy both use to swap
 * or detach views.
 */
package com.gallatro.jian.zhiba.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallatro.jian.zhiba.R;
import com.gallatro.jian.zhiba.base.BaseActivity;
import com.gallatro.jian.zhiba.utils.ToastUtils;
import com.gallatro.jian.zhiba.view.RxDialogInfo;

public class MyWebActivity3 extends BaseActivity {
    WebView mWebview;

    WebSettings mWebSettings;

    private LinearLayout loading;
    private String url;
    private RelativeLayout mRlNoInfo;
    private TextView mTvNoInfo;
    private TextView mTv_name;
    /**
     * Inflated once with no parent; showErrorPage moves it into mWebviewParent in place of the
     * WebView.
     */
    private View mErrorView;
    /**
     * Taken from the WebView at the end of setViewData, so showErrorPage and onDestroy expect
     * setViewData to have run first.
     */
    private RelativeLayout mWebviewParent;
    private String mName;
    private TextView mTv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview3);
        url = getIntent().getStringExtra("url");
        mName = getIntent().getStringExtra("name");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mErrorView = View.inflate(this, R.layout.view_no_info, null);
        mTv_name = findViewById(R.id.tv_name);
        mWebview = findViewById(R.id.web);
        loading = findViewById(R.id.ll_load);
        mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //适配5.0不允许http和https混合使用情况
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings.setDomStorageEnabled(true);
        //为页面添加放大缩小功能
        mWebSettings.setUseWideViewPort(true);
        // With the wide viewport set above, overview mode starts the page zoomed out so that its
        // full width fits the screen.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
        mWebSettings.setDisplayZoomControls(false);
        // The load is requested here, before initData and setViewData attach their clients.
        mWebview.loadUrl(url);
        mRlNoInfo = findViewById(R.id.rl_no_info);
        mTvNoInfo = findViewById(R.id.tv_no_info);
        mTv_info = findViewById(R.id.tv_info);
        mTv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so fields typed into an earlier dialog are
                // not kept.
                final RxDialogInfo dialogInfo = new RxDialogInfo(MyWebActivity3.this);
                dialogInfo.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogInfo.cancel();
                    }
                });
                dialogInfo.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order and only the first failure is reported: an empty
                        // name, then an empty phone, then a phone not exactly 11 characters long.
                        // A 10-digit phone number reaches the third toast. The success branch only
                        // shows a toast and closes the dialog.
                        if (dialogInfo.getName().equals("")) {
                            ToastUtils.showMyToast(MyWebActivity3.this, "请输出姓名");
                        } else if (dialogInfo.getPhone().equals("")) {
                            ToastUtils.showMyToast(MyWebActivity3.this, "请输入手机号");
                        } else if (dialogInfo.getPhone().length() != 11) {
                            ToastUtils.showMyToast(MyWebActivity3.this, "您输入的号码有误");
                        } else {
                            ToastUtils.showMyToast(MyWebActivity3.this, "提交成功，请等待客服联系");
                            dialogInfo.cancel();
                        }
                    }
                });
                dialogInfo.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Each download is passed to an outside app as a browsable VIEW intent instead of being
        // saved by the WebView.
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
                                        @Override
                                        public void onProgressChanged(WebView view, int newProgress) {
                                        }

                                        @Override
                                        public void onReceivedTitle(WebView view, String title) {
                                            // Any title containing "404", such as "Error 404",
                                            // replaces the page with the error view.
                                            if (title.contains("404")) {
                                                showErrorPage();
                                            }
                                        }
                                    }
        );
    }

    @Override
    protected void setViewData() {
        mTv_name.setText("详情");
        mWebview.setWebViewClient(new WebViewClient() {

            /**
             * 页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading bar is shown for every navigation that starts and is hidden again in
                // onPageFinished.
                loading.setVisibility(View.VISIBLE);
            }

            /**
             * 结束加载
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                // Each helper defines a global hideOther and then calls it, so every call replaces
                // the last definition. Each pair of loads must stay together and keep its order.
                hideProductList();
                hideFriendLinks();
                hideBreadcrumb();
                hideFooter();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String surl) {
                Log.e("Override", surl);
                // The tests run from top to bottom and the first match wins, so a link that
                // contains both "share" and "wechat" opens the share dialog and does not close the
                // screen.
                if (surl.contains("share")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            MyWebActivity3.this);
                    builder.setTitle("分享");
                    // The message and the clipboard use the url field the activity was opened
                    // with, not the tapped link surl.
                    builder.setMessage("分享网址:" + url);
                    builder.setCancelable(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("去粘贴", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This is the android.text clipboard API, whose setText stores plain
                            // text.
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(url);
                            Toast.makeText(getBaseContext(), "复制成功,赶快去粘贴给小伙伴吧!", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (surl.contains("order/order_add")) {
                    // After the toast the method returns true, so the order page is not loaded.
                    ToastUtils.showMyToast(MyWebActivity3.this.getApplicationContext(), "本APP仅提供信息参考!");
                } else if (surl.contains("chaojianzhi") || surl.contains("gongsi") || surl.equals("https://m.cncn.com/")) {
                    // 这些链接被拦截，不加载
                } else if (surl.contains("wechat")) {
                    // Closes the screen; the link itself is not loaded, because true is returned
                    // below.
                    finish();
                } else if (surl.startsWith("http:") || surl.startsWith("https:")) {
                    // Returning false lets the WebView load ordinary http and https links itself.
                    return false;
                } else {
                    // A non-http link containing this path is dropped here, before it can reach an
                    // outside app.
                    if (surl.contains("m.cjcp.com.cn/zst/")) {
                        return true;
                    }
                    // 不是http或https的链接交给外部应用打开
                    try {
                        // Clearing the component and the selector leaves the URI alone to choose
                        // the target app. If no app can handle it, the empty catch ignores the
                        // link.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(surl));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                // Every branch that reaches this point keeps the WebView from loading the link.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // Both buttons and the back key call handler.cancel(), so a page whose certificate
                // fails is never shown.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        MyWebActivity3.this);
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();// 不接受未通过验证的证书
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean result = false;
                        // The listener acts only on the back key's release and consumes it by
                        // returning true.
                        if (event.getAction() == KeyEvent.ACTION_UP
                                && keyCode == KeyEvent.KEYCODE_BACK) {
                            result = true;
                            handler.cancel();
                            dialog.dismiss();
                        }

                        return result;
                    }
                });
                android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document shows the error view; failed images or
                // scripts on the page are ignored.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }
        });
        // The cast needs the WebView's parent in activity_webview3 to be a RelativeLayout, or a
        // ClassCastException is thrown here.
        mWebviewParent = (RelativeLayout) mWebview.getParent();
    }

    private void hideProductList() {
        // The script hides only the first element with these class names. If there is none,
        // indexing [0] throws inside the page's JavaScript, not in Java.
        String js =

                "javascript:function hideOther() {document.getElementsByClassName" +

                        "('product-list mod-column bc-main com-space')[0].style.display='none';}";

        // The "javascript:" loads run inside the page now shown, so they only work after
        // onPageFinished.
        if (mWebview != null) {
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }

    private void hideFriendLinks() {
        String js =

                "javascript:function hideOther() {document.getElementsByClassName" +

                        "('friend-link com-border-bottom')[0].style.display='none';}";

        if (mWebview != null) {
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }

    private void hideBreadcrumb() {
        String js =

                "javascript:function hideOther() {document.getElementsByClassName" +

                        "('mod-crumb com-space')[0].style.display='none';}";

        if (mWebview != null) {
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }

    private void hideFooter() {
        String js =

                "javascript:function hideOther() {document.getElementsByClassName" +

                        "('mod-footer')[0].style.display='none';}";

        if (mWebview != null) {
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }

    private void hideBaiduAd() {
        String js =

                "javascript:function hideOther() {document.getElementById" +

                        "('BAIDU_SSP__wrapper_u2949596_0').style.display='none';}";

        if (mWebview != null) {
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }


    private void showErrorPage() {
        // Clearing the parent also detaches mErrorView if an earlier call added it, so addView
        // below does not fail on a view that still has a parent. After this the WebView is no
        // longer on screen.
        mWebviewParent.removeAllViews();
        RelativeLayout rl_no_info = mErrorView.findViewById(R.id.rl_no_info);
        TextView tv_no_info = mErrorView.findViewById(R.id.tv_no_info);
        rl_no_info.setVisibility(View.VISIBLE);
        tv_no_info.setText("获取数据失败，请检查网络后重试哦~");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 with MATCH_PARENT makes the error view the first child and has it fill the
        // parent.
        mWebviewParent.addView(mErrorView, 0, layoutParams);
    }


    /**
     * 销毁Webview
     */
    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Loading an empty document and clearing history before destroy stops the current
            // page. The WebView is then removed from its parent before destroy is called.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            mWebviewParent.removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the WebView's history. Only when there is no earlier page
        // does the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            //点击返回按钮的时候判断有没有上一页
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

// Stand-in for the OkGo HTTP library (com.lzy.net:okgo, not served here): only the members the app
// calls. Requests really go out through OkHttp, which honours the JVM's proxy settings.
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

public class OkGo {
    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }
}

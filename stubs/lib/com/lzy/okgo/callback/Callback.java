// Stand-in for OkGo's callback type (com.lzy.net:okgo, not served here): converts the HTTP body off
// the main thread, then hands it to onSuccess on the main thread; a failed call, an HTTP error or a
// body that can't be converted goes to onError instead.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}

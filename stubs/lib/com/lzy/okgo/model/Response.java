// Stand-in for OkGo's response model (com.lzy.net:okgo, not served here).
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;

    public Response(T body) {
        mBody = body;
    }

    public T body() {
        return mBody;
    }
}

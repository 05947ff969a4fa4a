// Stand-in for OkGo's GET and POST requests (com.lzy.net:okgo, not served here): GET parameters go
// into the query, POST parameters into a form body; the call runs off the main thread and the
// callback's onSuccess, or its onError when the call fails, runs on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class Request<T> {
    /**
     * One default OkHttpClient serves every request, unlike OkGo, whose shared client can be
     * replaced through its own setup calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String mUrl;
    private final boolean mPost;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private Object mTag;

    public Request(String url, boolean post) {
        mUrl = url;
        mPost = post;
    }

    public Request<T> tag(Object tag) {
        mTag = tag;
        return this;
    }

    public Request<T> params(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public Request<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(mTag);
        if (mPost) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(mUrl).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail();
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable e) {
                    fail();
                } finally {
                    response.close();
                }
            }

            private void fail() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error Response holds only a null body, unlike OkGo, whose error
                        // Response also carries the Throwable and the raw OkHttp response.
                        callback.onError(new Response<T>(null));
                    }
                });
            }
        });
    }
}

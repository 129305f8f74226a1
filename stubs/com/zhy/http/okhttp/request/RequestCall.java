package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Stand-in for okhttputils' RequestCall (not served): one built GET request, run with
 * {@link #execute(Callback)}.
 */
public class RequestCall {

    private final Request request;
    private Call call;

    public RequestCall(String url, Object tag) {
        // This stub builds only a bare GET from a URL and tag, unlike okhttputils, whose
        // RequestCall wraps any built OkHttpRequest.
        Request.Builder builder = new Request.Builder().url(url).get();
        if (tag != null) {
            builder.tag(tag);
        }
        request = builder.build();
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}

package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Stand-in for okhttputils' Callback (not served): turns the response into a result on a
 * background thread; the other methods are called on the main thread.
 */
public abstract class Callback<T> {

    /** Download progress from 0 to 1. */
    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}

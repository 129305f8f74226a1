package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

/**
 * Stand-in for zhy's okhttputils (not served; its OkHttp 2 line): builds requests and runs them
 * on OkHttp 2's client, delivering every callback on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Runs the call in the background. An HTTP error status or an exception while reading the
     * response goes to onError; otherwise the parsed result goes to onResponse.
     */
    public <T> void execute(RequestCall requestCall, final Callback<T> callback) {
        final Call call = requestCall.getCall();
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailResultCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                if (response.code() >= 400 && response.code() <= 599) {
                    String message = "HTTP " + response.code();
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                        // The body is dropped either way.
                    }
                    sendFailResultCallback(response.request(), new RuntimeException(message), callback);
                    return;
                }
                try {
                    T result = callback.parseNetworkResponse(response);
                    sendSuccessResultCallback(result, callback);
                } catch (Exception e) {
                    sendFailResultCallback(response.request(), e, callback);
                }
            }
        });
    }

    private <T> void sendFailResultCallback(final Request request, final Exception e, final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private <T> void sendSuccessResultCallback(final T result, final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /** Cancels every queued or running call made with this tag. */
    public void cancelTag(Object tag) {
        okHttpClient.cancel(tag);
    }
}

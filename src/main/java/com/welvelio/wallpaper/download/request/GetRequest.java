package com.welvelio.wallpaper.download.request;

import com.welvelio.wallpaper.download.request.base.Request;

/**
 * A plain HTTP GET of the request's URL. T names what the response is saved as (a File for
 * downloads).
 */
public class GetRequest<T> extends Request {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).get().build();
    }
}

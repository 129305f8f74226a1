package com.welvelio.wallpaper.download.request.base;

/**
 * A download request: the URL of the file and how to turn it into an OkHttp request. It is stored
 * with its Progress row as its URL (see Progress.RequestConverter).
 */
public abstract class Request {

    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds the OkHttp request that fetches {@link #url}.
     */
    public abstract okhttp3.Request generateRequest();
}

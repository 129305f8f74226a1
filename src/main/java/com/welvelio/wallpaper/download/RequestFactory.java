package com.welvelio.wallpaper.download;

import com.welvelio.wallpaper.download.request.GetRequest;

import java.io.File;

/**
 * Builds the requests that download tasks run.
 */
public class RequestFactory {

    /**
     * A GET of url whose body is saved to a file.
     */
    public static GetRequest<File> create(String url) {
        return new GetRequest<>(url);
    }
}

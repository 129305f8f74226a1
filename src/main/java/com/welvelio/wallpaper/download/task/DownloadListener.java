package com.welvelio.wallpaper.download.task;

import com.welvelio.wallpaper.download.bean.Progress;

import java.io.File;

/**
 * Hears one download task. All callbacks run on the main thread. A task keeps one listener per
 * tag, so registering again under the same tag replaces the earlier listener.
 */
public abstract class DownloadListener {

    public final String tag;

    public DownloadListener(String tag) {
        this.tag = tag;
    }

    /** The server answered and the file is being written. */
    public abstract void onStart(Progress progress);

    /** More bytes were written; progress holds currentSize and totalSize. */
    public abstract void onProgress(Progress progress);

    /** The download failed; the partial file was deleted. */
    public abstract void onError(Progress progress);

    /** The whole file is at file. */
    public abstract void onFinish(File file, Progress progress);
}

package com.welvelio.wallpaper.download.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.download.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into {@code folder/fileName} on an OkHttp worker thread. The state lives in
 * {@link #progress}, which is written to the database when the download starts, finishes or
 * fails; the listeners hear about it on the main thread.
 */
public class DownloadTask {

    /** Least time between two onProgress calls while bytes arrive. */
    private static final long REFRESH_INTERVAL_MS = 300;

    public Progress progress;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Listeners by tag; touched on the main thread only. */
    private final Map<String, DownloadListener> listeners = new LinkedHashMap<>();

    public DownloadTask(String tag, Request request, String folder, OkHttpClient client) {
        this.client = client;
        progress = new Progress();
        progress.setTag(tag);
        progress.setUrl(request.getUrl());
        progress.setFolder(folder);
        progress.setRequest(request);
        progress.setDate(System.currentTimeMillis());
        progress.totalSize = -1;
    }

    /**
     * Names the file the download is written to, inside the task's folder.
     */
    public DownloadTask fileName(String fileName) {
        progress.setFileName(fileName);
        progress.filePath = new File(progress.getFolder(), fileName).getAbsolutePath();
        return this;
    }

    /**
     * Writes the task's progress row.
     */
    public DownloadTask save() {
        DatabaseManager.getInstance().saveProgress(progress);
        return this;
    }

    /**
     * Adds a listener, replacing any earlier one with the same tag.
     */
    public void register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
    }

    /**
     * Starts the download unless it is already waiting or running. A finished or failed task
     * downloads the file again.
     */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.setFraction(0);
        client.newCall(progress.getRequest().generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    download(response);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Writes the response body to the task's file, then reports the finish; runs on the OkHttp
     * worker thread.
     */
    private void download(Response response) {
        File file = new File(progress.filePath);
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            fail(null);
            return;
        }
        progress.status = Progress.LOADING;
        progress.totalSize = body.contentLength();
        save();
        mainHandler.post(() -> {
            for (DownloadListener listener : listenerSnapshot()) {
                listener.onStart(progress);
            }
        });
        file.getParentFile().mkdirs();
        long lastRefresh = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                progress.currentSize += count;
                if (progress.totalSize > 0) {
                    progress.setFraction((float) progress.currentSize / progress.totalSize);
                }
                long now = SystemClock.elapsedRealtime();
                if (lastRefresh == 0 || now - lastRefresh >= REFRESH_INTERVAL_MS) {
                    lastRefresh = now;
                    postProgress();
                }
            }
        } catch (IOException e) {
            fail(file);
            return;
        }
        progress.totalSize = progress.currentSize;
        progress.setFraction(1);
        progress.status = Progress.FINISH;
        save();
        postProgress();
        mainHandler.post(() -> {
            for (DownloadListener listener : listenerSnapshot()) {
                listener.onFinish(file, progress);
            }
        });
    }

    /**
     * Marks the task failed, deletes the partial file if one was written, and reports the error.
     */
    private void fail(File partialFile) {
        if (partialFile != null) {
            partialFile.delete();
        }
        progress.status = Progress.ERROR;
        save();
        mainHandler.post(() -> {
            for (DownloadListener listener : listenerSnapshot()) {
                listener.onError(progress);
            }
        });
    }

    private void postProgress() {
        mainHandler.post(() -> {
            for (DownloadListener listener : listenerSnapshot()) {
                listener.onProgress(progress);
            }
        });
    }

    /** A copy, so a listener may register another while being called. */
    private ArrayList<DownloadListener> listenerSnapshot() {
        return new ArrayList<>(listeners.values());
    }
}

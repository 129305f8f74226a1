/*
 * Keeps one download's state in a single object that is both the live state DownloadTask changes
 * on its worker thread and the row that ProgressDao saves and loads. filePath, totalSize,
 * currentSize and status are public so the task updates them in place, while the other fields go
 * through accessors. The nested RequestConverter lets the request field survive a save and load by
 * storing only its URL.
 */
package com.welvelio.wallpaper.download.bean;

import com.welvelio.wallpaper.download.RequestFactory;
import com.welvelio.wallpaper.download.request.base.Request;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * The state of one download, one row of PROGRESS (greenDAO entity, see ProgressDao), keyed by the
 * task's tag. status is 0 before the first start, then {@link #WAITING}, {@link #LOADING},
 * {@link #ERROR} or {@link #FINISH}; totalSize is -1 while the length is unknown.
 */
public class Progress {

    /**
     * These codes are stored as they are in the status column, so changing a value reinterprets
     * rows already saved.
     */
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    private String tag;
    private String url;
    private String folder;
    /**
     * Absolute path of folder plus fileName, set by DownloadTask.fileName; download opens new
     * File(filePath), so it has to be set before start.
     */
    public String filePath;
    private String fileName;
    /**
     * Share written, from 0 to 1: currentSize / totalSize, so 3000 of 12000 bytes gives 0.25; it
     * stays put while totalSize is -1 and is set to 1 on finish.
     */
    private float fraction;
    public long totalSize;
    /**
     * Bytes written so far; each start resets it to 0, and on finish totalSize is set to it.
     */
    public long currentSize;
    public int status;
    private int priority;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis when the task is built.
     */
    private long date;
    private Request request;

    public Progress() {
    }

    /**
     * Sets every field at once without checking or deriving anything, so filePath has to agree
     * with folder and fileName by the caller's doing.
     */
    public Progress(String tag, String url, String folder, String filePath, String fileName, float fraction,
            long totalSize, long currentSize, int status, int priority, long date, Request request) {
        this.tag = tag;
        this.url = url;
        this.folder = folder;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fraction = fraction;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.status = status;
        this.priority = priority;
        this.date = date;
        this.request = request;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Stores a request as its URL in the REQUEST column and reads it back as a GET of that URL.
     */
    public static class RequestConverter implements PropertyConverter<Request, String> {

        @Override
        public Request convertToEntityProperty(String databaseValue) {
            // Only the URL survives the round trip, so every request read back is a GetRequest,
            // whatever subclass was saved.
            return RequestFactory.create(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(Request entityProperty) {
            // Writes the URL the OkHttp request is built from, which is all a GET needs to be
            // rebuilt on load.
            return entityProperty.getUrl();
        }
    }
}

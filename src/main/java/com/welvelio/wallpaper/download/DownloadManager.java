package com.welvelio.wallpaper.download;

import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.download.request.GetRequest;
import com.welvelio.wallpaper.download.task.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Keeps the download tasks of this process by tag and the one folder they write into, the
 * wallpaper folder that the Downloaded list shows.
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    private final String folder = AppConstants.wallpaperDirPath;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the task for tag, creating it for request when there is none yet.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadManager manager = getInstance();
        DownloadTask task = manager.tasks.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request, manager.folder, manager.client);
            manager.tasks.put(tag, task);
        }
        return task;
    }

    /**
     * The task created for tag in this process, or null.
     */
    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    public String getFolder() {
        return folder;
    }
}

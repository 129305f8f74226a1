/*
 * Lists the files in the wallpaper download folder as a three-column grid. The folder is read from
 * disk when the views are created, and read again whenever event code 1014 arrives on the bus.
 * Each read replaces the adapter's whole list.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.base.LazyFragment;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.model.sort.FileModifiedComparator;
import com.welvelio.wallpaper.ui.adapter.DownloadAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadFragment extends LazyFragment {

    @BindView(R.id.rv)
    XRecyclerView mRecycleView;
    DownloadAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        initRecycleView();
        adapter.setItems(loadDownloadedFiles());
    }

    @Override
    protected void onAfterViewCreated() {
        super.onAfterViewCreated();
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    void handleEvent(Event event) throws Exception {
        switch (event.what) {
            // The null check covers an event that arrives before initRecycleView has created the
            // adapter.
            case 1014:
                if (adapter != null) {
                    adapter.setItems(loadDownloadedFiles());
                }
                break;
        }
    }

    private void initRecycleView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setPullRefreshEnabled(false);
        // Both pull-refresh and load-more are off because the whole folder is loaded in one pass.
        mRecycleView.setLoadingMoreEnabled(false);
        mRecycleView.setLoadingMoreProgressStyle(25);
        adapter = new DownloadAdapter(getActivity());
        mRecycleView.setAdapter(adapter);
    }

    // Lists downloaded files, skipping videos.
    private List<String> loadDownloadedFiles() {
        List<String> downloadedFiles = new ArrayList<>();
        File dir = new File(AppConstants.wallpaperDirPath);
        // A missing folder, a plain file at that path, or a failed listing (listFiles returns
        // null) each give an empty list.
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                // FileModifiedComparator decides the order, so the grid shows files in the order
                // it defines.
                Arrays.sort(files, new FileModifiedComparator());
                for (int i = 0; i < files.length; i++) {
                    // The check is case-sensitive, so a file ending in ".MP4" is still listed.
                    if (!files[i].getAbsolutePath().endsWith(".mp4")) {
                        downloadedFiles.add(files[i].getAbsolutePath());
                    }
                }
            }
        }
        return downloadedFiles;
    }
}

/*
 * Gives the view a list of lock modes, downloads and unpacks a mode's archive, and decides whether
 * a mode counts as locked. loadModes shows the list cached in AppPrefs at once, then fetchModeList
 * requests the list again, stores it, and shows it only when the response differs from the cache.
 * downloadMode cancels earlier downloads tagged with this presenter and reports progress and
 * outcome by setting the ModeEntry's type (3 while downloading, 2 after a failure, 1 once
 * unzipped) before calling updateMode. isModeLocked reads the stored passwords from AppPrefs.
 */
package com.welvelio.wallpaper.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.model.bean.ModeEntry;
import com.welvelio.wallpaper.model.bean.ModeListEntry;
import com.welvelio.wallpaper.contract.ModeView;
import com.welvelio.wallpaper.util.FileUtils;
import com.welvelio.wallpaper.util.ModeFileUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

public class ThemePresenter extends BasePresenter<ModeView> {

    /**
     * Holds the application instance, assigned in onAttach rather than taken from the view.
     */
    Context context;

    private boolean fetching = false;

    @Override
    protected void onAttach() {
        super.onAttach();

        context = WallpaperApplication.getInstance();
    }

    /**
     * index is passed on to fetchModeList to choose the list. Cached JSON that fails to parse is
     * logged and skipped, and the network fetch still runs.
     */
    public void loadModes(int index) {
        String modeJson = AppPrefs.getModeJson();
        if (modeJson != null) {
            Gson gson = new Gson();
            ModeListEntry modeListEntry = null;
            try {
                modeListEntry = gson.fromJson(modeJson, ModeListEntry.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (modeListEntry != null && view != null) {
                view.showModes(modeListEntry.getList());
            }
        }
        fetchModeList(index);
    }

    /**
     * index 0 selects the number-lock list, 1 the pattern-lock list, and any other value the key
     * background list.
     */
    public void fetchModeList(int index) {

        OkHttpClient httpClient = new OkHttpClient();
        try {
            String url = "https://assets-a.example/key_theme/key_bg_theme.json";
            if(index == 0){
                url = "https://assets-b.example/applock_theme/lock_number_theme.json";
            }else if(index == 1){
                url = "https://assets-b.example/applock_theme/lock_pattern_theme.json";
            }
            // With the system property "wallpaper.server" set, the theme host becomes a folder of
            // that server, e.g. <server>assets-b/applock_theme/lock_number_theme.json.
            String server = System.getProperty("wallpaper.server");
            if (server != null) {
                url = server + url.substring("https://".length()).replaceFirst("\\.example/", "/");
            }
            Request request = new Request.Builder().url(url).get().build();
            // The call is asynchronous, and its callbacks run on an OkHttp worker thread rather
            // than the main thread. A network failure or an error status does nothing, so the view
            // keeps whatever the cache showed.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Gson gson = new Gson();
                    ModeListEntry modeListEntry = null;
                    // The body is read before the status check, so it is consumed even for an
                    // error status.
                    String result = response.body().string();

                    if (response.isSuccessful() && result != null) {
                        // An unchanged response is not parsed again; the view gets showEmpty
                        // instead of showModes.
                        if(result.equals(AppPrefs.getModeJson())){
                            if (view != null) {
                                view.showEmpty();
                            }
                        }else{
                            // The cache is written before parsing, so a response that fails to
                            // parse is still stored and becomes the value the next response is
                            // compared against.
                            AppPrefs.setModeJson(result);
                            try {
                                modeListEntry = gson.fromJson(result, ModeListEntry.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (modeListEntry != null && view != null) {
                                view.showModes(modeListEntry.getList());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // error
            e.printStackTrace();
        }
    }


    /**
     * postion is passed back unchanged to updateMode, and modeEntry is modified in place so the
     * view sees the new type and progress.
     */
    public void downloadMode(String url, String filePath, int postion, ModeEntry modeEntry) {

        File file = new File(filePath);
        // Cancelling by this presenter's tag first means a new call replaces any download it
        // started earlier.
        cancelDownload();
        // The archive is saved under the parent folder of filePath, using that path's file name.
        OkHttpUtils.get().url(url).tag(this).build().execute(new FileCallBack(file.getParent(), file.getName()) {
            @Override
            @SuppressLint("StringFormatInvalid")
            public void inProgress(float v) {
                modeEntry.setType(3);
                // This equals v times 100, truncated; for example, v of 0.5 gives 50.
                int progress = (int) (v/ 100f * 10000);
                modeEntry.setProgress(progress);
                view.updateMode(postion, null);
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("AAA", "onError: --------------->" + e.getMessage());
                // Back to type 2, so the tile offers the download again. The mode's folder goes
                // too, as isModeCached counts the mode as downloaded while it exists.
                FileUtils.deleteQuietly(new File(ModeFileUtils.rebuildPath + "/" + modeEntry.getModeId()));
                modeEntry.setType(2);
                view.updateMode(postion, null);
            }

            @Override
            public void onResponse(File file) {
                try {
                    // Unzips into rebuildPath/<modeId>/zip_<modeId>. An unzip failure counts as a
                    // failed download.
                    ModeFileUtils.unzipFile(file.getPath(), ModeFileUtils.rebuildPath + "/" + modeEntry.getModeId() + "/zip_" + modeEntry.getModeId());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Passes a null request, which onError never reads, so failure handling is the
                    // same as for a network error.
                    onError(null, e);
                    return;
                }
                // Type 1 is set only after a successful unzip, and the entry itself is passed to
                // updateMode.
                modeEntry.setType(1);
                view.updateMode(postion, modeEntry);

            }
        });
    }


    /**
     * Cancels every request tagged with this presenter instance, whichever mode it was
     * downloading.
     */
    public void cancelDownload(){
        OkHttpUtils.getInstance().cancelTag(this);
    }

    

    // Modes ending in "P" check the gesture password, "0_N" the number password
    public boolean isModeLocked(ModeEntry modeEntry){
        // The mode counts as locked when its password is missing. For "P" and "0_N" modes, the
        // stored password is tested with isEmpty. For all other modes, isPasswordSet is checked by
        // mode id.
        boolean modeLocked = false;
        // For example, "12P" tests the gesture password, "0_N" tests the number password, and "5"
        // is looked up with isPasswordSet("5").
        if (modeEntry.getModeId().endsWith("P") || "0_N".equals(modeEntry.getModeId())) {
            String gesturePassword = AppPrefs.getGesturePassword();
            String numberPassword = AppPrefs.getNumberPassword();
            boolean passWordEmpty = false;
            if (modeEntry.getModeId().endsWith("P")) {
                if (com.litesuits.common.assist.Check.isEmpty(gesturePassword))
                    passWordEmpty = true;
            } else {
                if (com.litesuits.common.assist.Check.isEmpty(numberPassword))
                    passWordEmpty = true;
            }
            if (passWordEmpty) {
                modeLocked = true;
            }
        } else {
            if (!AppPrefs.isPasswordSet(modeEntry.getModeId())) {
                modeLocked = true;
            }
        }

        return modeLocked;
    }
}

/*
 * Process-wide access to the app's greenDAO database. The lazily created singleton opens the
 * writable database once, then its methods read and write download progress records and liked
 * wallpapers through one shared session. The progress DAO is fetched from the session on each
 * call, while the like DAO is cached at construction.
 */
package com.welvelio.wallpaper.db;

import android.database.sqlite.SQLiteDatabase;

import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.db.greendao.gen.DaoMaster;
import com.welvelio.wallpaper.db.greendao.gen.DaoSession;
import com.welvelio.wallpaper.db.greendao.gen.LikeWallpaperBeanDao;
import com.welvelio.wallpaper.db.greendao.gen.ProgressDao;
import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;

import java.util.List;

public class DatabaseManager {

    private static volatile DatabaseManager instance = null;

    private DaoMaster daoMaster;
    public DaoSession daoSession;


    private LikeWallpaperBeanDao likeDao;


    private DatabaseManager(){
        if (instance == null) {
            // Opening through WallpaperOpenHelper means a schema version change first runs its
            // upgrade, which carries existing rows into the new tables, before any DAO is used.
            SQLiteDatabase db = new WallpaperOpenHelper(WallpaperApplication.getContext(),"wallpaper.db",
                    null).getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();

            likeDao = daoSession.getLikeWallpaperBeanDao();


        }
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * manager, and the lock ensures the database is opened once.
     */
    public static DatabaseManager getInstance() {

        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }


    public Progress getProgress(String url){
        return loadProgress(url);
    }

    private Progress loadProgress(String url) {
        ProgressDao progressDao = daoSession.getProgressDao();
        // The url is the key passed to load; a url with no saved row gives null.
        return  progressDao.load(url);
    }

    public void saveProgress(Progress progress) {
        ProgressDao progressDao = daoSession.getProgressDao();
        // Insert-or-replace by key, so saving progress for a url that already has a row overwrites
        // that row.
        progressDao.insertOrReplace(progress);
    }

    public void saveProgressList(List<Progress> progresseList) {
        ProgressDao progressDao = daoSession.getProgressDao();
        // The whole list is written in one transaction.
        progressDao.insertOrReplaceInTx(progresseList);
    }

    public List<Progress> getAllProgress() {
        ProgressDao progressDao = daoSession.getProgressDao();
        return progressDao.loadAll();
    }

    public List<Progress> getCompletedProgress() {
        ProgressDao progressDao = daoSession.getProgressDao();
        // Returns only the rows whose status equals Progress.FINISH.
        return progressDao.queryBuilder().where(ProgressDao.Properties.status.eq(Progress.FINISH))
                .list();
    }

    public List<LikeWallpaperBean> getLikes() {

        return likeDao.queryBuilder().orderDesc(LikeWallpaperBeanDao.Properties.id).list();
    }

    public LikeWallpaperBean getLike(String thumbnailUrl) {

        // greenDAO's unique() returns null when no like has this thumbnail url and throws if more
        // than one does.
        return likeDao.queryBuilder().where(LikeWallpaperBeanDao.Properties.thumbnailUrl.eq(thumbnailUrl)).unique();
    }

    public void saveLike(LikeWallpaperBean bean){
        if(bean != null){
            // A null bean is ignored here and in deleteLike.
            likeDao.insertOrReplace(bean);

        }
    }

    public void deleteLike(LikeWallpaperBean bean){
        if(bean != null){
            likeDao.delete(bean);

        }
    }


}

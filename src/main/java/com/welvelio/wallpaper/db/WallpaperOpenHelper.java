package com.welvelio.wallpaper.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvelio.wallpaper.db.greendao.gen.DaoMaster;
import com.welvelio.wallpaper.db.greendao.gen.IntruderEntityDao;
import com.welvelio.wallpaper.db.greendao.gen.LikeWallpaperBeanDao;
import com.welvelio.wallpaper.db.greendao.gen.ProgressDao;

import org.greenrobot.greendao.database.Database;

/**
 * DevOpenHelper's own onUpgrade drops and recreates every table; this override migrates the data
 * instead.
 */
public class WallpaperOpenHelper extends DaoMaster.DevOpenHelper {

    public WallpaperOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        Log.e("greenDAO", "Upgrading  version " + name + "   ");
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {


        Log.e("greenDAO", "Upgrading  version " + oldVersion + "   " + newVersion);

        // One migrate call for all tables: each call drops and recreates every table, so a table
        // left out of the call loses its rows.
        DbMigrationHelper.getInstance().migrate(db, ProgressDao.class, LikeWallpaperBeanDao.class, IntruderEntityDao.class);


    }

}

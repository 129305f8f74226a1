package com.welvelio.wallpaper.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvelio.wallpaper.db.greendao.gen.DaoMaster;
import com.welvelio.wallpaper.db.greendao.gen.DaoSession;
import com.welvelio.wallpaper.download.RequestFactory;
import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WallpaperOpenHelperTest {

    @Test
    public void upgradeKeepsTheRowsOfAllThreeTables() {
        WallpaperOpenHelper helper = new WallpaperOpenHelper(RuntimeEnvironment.getApplication(), "upgrade.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession before = new DaoMaster(db).newSession();
        before.getProgressDao().insert(new Progress("https://cdn.example/a.jpg", "https://cdn.example/a.jpg", "/w",
                "/w/a.jpg", "a.jpg", 0.5f, 10, 5, 2, 0, 123L, RequestFactory.create("https://cdn.example/a.jpg")));
        before.getLikeWallpaperBeanDao().insert(new LikeWallpaperBean(null, 7, "Sea", 0, "natural",
                "https://cdn.example/m.jpg", "https://cdn.example/h.jpg", "https://cdn.example/t.jpg", 3));
        before.getIntruderEntityDao().insert(new IntruderEntity(null, "i1", "com.example", "Intruder", "/i/1.jpg",
                100, "intruder", 1L, 2L, "0", 0));

        helper.onUpgrade(new StandardDatabase(db), 1, 2);

        DaoSession after = new DaoMaster(db).newSession();
        Progress progress = after.getProgressDao().load("https://cdn.example/a.jpg");
        assertEquals(0.5f, progress.getFraction(), 0f);
        assertEquals(2, progress.status);
        assertEquals("https://cdn.example/a.jpg", progress.getRequest().getUrl());
        assertEquals("https://cdn.example/t.jpg", after.getLikeWallpaperBeanDao().loadAll().get(0).getThumbnailUrl());
        assertEquals("com.example", after.getIntruderEntityDao().loadAll().get(0).getIntruderPackageName());
        try (Cursor temp = db.rawQuery("SELECT name FROM sqlite_master WHERE name LIKE ?", new String[]{"%_TEMP"})) {
            assertEquals(0, temp.getCount());
        }
        helper.close();
    }
}

/*
 * Stores LikeWallpaperBean objects in the LIKE_WALLPAPER_BEAN table through greenDAO's
 * AbstractDao, keyed by a Long id in the "_id" column. Writes go through the two bindValues
 * overloads, which fill parameters 1 to 9 in column order. Reads go through readKey and
 * readEntity, which take values from a cursor starting at an offset. After an insert,
 * updateKeyAfterInsert copies SQLite's row id onto the bean. Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets all follow the same column order and must change
 * together.
 */
package com.welvelio.wallpaper.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LikeWallpaperBeanDao extends AbstractDao<LikeWallpaperBean, Long> {

    /**
     * Column descriptors: the ordinal is the cursor position relative to the offset, and the bind
     * index is ordinal + 1. The database column names are upper-case, unlike the Java names.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * wallpaperId, type and count are primitive ints stored in NOT NULL columns.
         */
        public static final Property wallpaperId = new Property(1, int.class, "wallpaperId", false, "WALLPAPER_ID");
        public static final Property title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property type = new Property(3, int.class, "type", false, "TYPE");
        public static final Property category = new Property(4, String.class, "category", false, "CATEGORY");
        public static final Property mediumUrl = new Property(5, String.class, "mediumUrl", false, "MEDIUM_URL");
        public static final Property hdUrl = new Property(6, String.class, "hdUrl", false, "HD_URL");
        public static final Property thumbnailUrl = new Property(7, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public static final Property count = new Property(8, int.class, "count", false, "COUNT");
    }

    public static final String TABLENAME = "LIKE_WALLPAPER_BEAN";

    public LikeWallpaperBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted row that held the largest id. No column is unique apart from "_id", so nothing
        // in the schema stops two rows from holding the same WALLPAPER_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_WALLPAPER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WALLPAPER_ID\" INTEGER NOT NULL ," + // 1: wallpaperId
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"CATEGORY\" TEXT," + // 4: category
                "\"MEDIUM_URL\" TEXT," + // 5: mediumUrl
                "\"HD_URL\" TEXT," + // 6: hdUrl
                "\"THUMBNAIL_URL\" TEXT," + // 7: thumbnailUrl
                "\"COUNT\" INTEGER NOT NULL );"); // 8: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_WALLPAPER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LikeWallpaperBean entity) {
        // Clears the previous bindings first. Null strings are skipped rather than bound, so
        // without this a reused statement would carry the old values into those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are bound without checks. Binding widens them to long.
        stmt.bindLong(2, entity.getWallpaperId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        String mediumUrl = entity.getMediumUrl();
        if (mediumUrl != null) {
            stmt.bindString(6, mediumUrl);
        }
 
        String hdUrl = entity.getHdUrl();
        if (hdUrl != null) {
            stmt.bindString(7, hdUrl);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(8, thumbnailUrl);
        }
        stmt.bindLong(9, entity.getCount());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LikeWallpaperBean entity) {
        // Same parameter layout as the SQLiteStatement overload above. The two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWallpaperId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        String mediumUrl = entity.getMediumUrl();
        if (mediumUrl != null) {
            stmt.bindString(6, mediumUrl);
        }
 
        String hdUrl = entity.getHdUrl();
        if (hdUrl != null) {
            stmt.bindString(7, hdUrl);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(8, thumbnailUrl);
        }
        stmt.bindLong(9, entity.getCount());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LikeWallpaperBean readEntity(Cursor cursor, int offset) {
        // Creates a new bean from one row. For example, at offset 2, id comes from column 2 and
        // count from column 10. Text columns are checked for NULL; the NOT NULL int columns are
        // read directly.
        LikeWallpaperBean entity = new LikeWallpaperBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // wallpaperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // category
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mediumUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hdUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnailUrl
            cursor.getInt(offset + 8) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LikeWallpaperBean entity, int offset) {
        // Overwrites every field of an existing bean from the row, in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWallpaperId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediumUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHdUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnailUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCount(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LikeWallpaperBean entity, long rowId) {
        // Copies the row id SQLite assigned onto the bean, so that later updates and deletes find
        // the row by id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LikeWallpaperBean entity) {
        // Returns null for a null bean instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LikeWallpaperBean entity) {
        // Requires a non-null bean, since it is dereferenced without a check. A null id means the
        // bean has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to refresh beans in place through the three-argument readEntity.
        return true;
    }
    
}

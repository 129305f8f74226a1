/*
 * Persists download Progress records in the PROGRESS table through greenDAO's AbstractDao. The key
 * is the caller-supplied String tag, not an SQLite row id. Each record's Request object is stored
 * as text in the REQUEST column. The bindValues overloads write parameters 1 to 12, turning the
 * Request into a String with requestConverter. readEntity turns that String back into a Request,
 * so the converter's two directions must round-trip. Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets share one column order.
 */
package com.welvelio.wallpaper.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.download.request.base.Request;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProgressDao extends AbstractDao<Progress, String> {

    /**
     * Column descriptors. tag is the primary key; the ordinal is the cursor position relative to
     * the offset, and the bind index is ordinal + 1.
     */
    public static class Properties {
        public static final Property tag = new Property(0, String.class, "tag", true, "TAG");
        public static final Property url = new Property(1, String.class, "url", false, "URL");
        public static final Property folder = new Property(2, String.class, "folder", false, "FOLDER");
        public static final Property filePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public static final Property fileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        /**
         * fraction is a float stored in a REAL column. It is bound as a double and read back with
         * getFloat.
         */
        public static final Property fraction = new Property(5, float.class, "fraction", false, "FRACTION");
        public static final Property totalSize = new Property(6, long.class, "totalSize", false, "TOTAL_SIZE");
        public static final Property currentSize = new Property(7, long.class, "currentSize", false, "CURRENT_SIZE");
        public static final Property status = new Property(8, int.class, "status", false, "STATUS");
        public static final Property priority = new Property(9, int.class, "priority", false, "PRIORITY");
        public static final Property date = new Property(10, long.class, "date", false, "DATE");
        /**
         * request is a Request object in the entity but a String column in the table, via
         * requestConverter.
         */
        public static final Property request = new Property(11, String.class, "request", false, "REQUEST");
    }

    public static final String TABLENAME = "PROGRESS";

    /**
     * One converter serves both bind overloads and both readEntity methods, so all writes and
     * reads share one encoding.
     */
    private final Progress.RequestConverter requestConverter = new Progress.RequestConverter();

    public ProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TAG is a NOT NULL text primary key, so every row needs a distinct, non-null tag.
        // Inserting a second record with an existing tag violates the key. URL is also NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRESS\" (" + //
                "\"TAG\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: tag
                "\"URL\" TEXT NOT NULL ," + // 1: url
                "\"FOLDER\" TEXT," + // 2: folder
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FRACTION\" REAL NOT NULL ," + // 5: fraction
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 6: totalSize
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 7: currentSize
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"PRIORITY\" INTEGER NOT NULL ," + // 9: priority
                "\"DATE\" INTEGER NOT NULL ," + // 10: date
                "\"REQUEST\" TEXT);"); // 11: request
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRESS\"";
        db.execSQL(sql);
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Progress entity) {
        // Clears old bindings first, because null fields are skipped. Otherwise a reused statement
        // would keep the previous record's values in those slots.
        stmt.clearBindings();
 
        String tag = entity.getTag();
        // A null tag leaves parameter 1 NULL. The NOT NULL key column then rejects the insert, so
        // the tag must be set beforehand.
        if (tag != null) {
            stmt.bindString(1, tag);
        }
        // url is bound with no null check. Callers must supply a non-null url, matching its NOT
        // NULL column.
        stmt.bindString(2, entity.getUrl());
 
        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(3, folder);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        // Numeric fields are bound every time. The float fraction widens to double, and the int
        // status and priority widen to long.
        stmt.bindDouble(6, entity.getFraction());
        stmt.bindLong(7, entity.getTotalSize());
        stmt.bindLong(8, entity.getCurrentSize());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getPriority());
        stmt.bindLong(11, entity.getDate());
 
        // A null Request leaves REQUEST NULL; otherwise the converter's String form is stored.
        Request request = entity.getRequest();
        if (request != null) {
            stmt.bindString(12, requestConverter.convertToDatabaseValue(request));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Progress entity) {
        // Same twelve-parameter layout as the DatabaseStatement overload. The two must stay
        // identical.
        stmt.clearBindings();
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(1, tag);
        }
        stmt.bindString(2, entity.getUrl());
 
        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(3, folder);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        stmt.bindDouble(6, entity.getFraction());
        stmt.bindLong(7, entity.getTotalSize());
        stmt.bindLong(8, entity.getCurrentSize());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getPriority());
        stmt.bindLong(11, entity.getDate());
 
        Request request = entity.getRequest();
        if (request != null) {
            stmt.bindString(12, requestConverter.convertToDatabaseValue(request));
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is a String, so this reads the tag column as text and gives null when it is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Progress readEntity(Cursor cursor, int offset) {
        // Builds a Progress from one row. For example, at offset 0, tag is column 0 and the
        // request text is column 11. The NOT NULL columns are read directly, including url. Only a
        // non-NULL REQUEST value is passed through the converter.
        Progress entity = new Progress( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tag
            cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // folder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.getFloat(offset + 5), // fraction
            cursor.getLong(offset + 6), // totalSize
            cursor.getLong(offset + 7), // currentSize
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // priority
            cursor.getLong(offset + 10), // date
            cursor.isNull(offset + 11) ? null : requestConverter.convertToEntityProperty(cursor.getString(offset + 11)) // request
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Progress entity, int offset) {
        // Refills an existing Progress in the same column order, re-decoding the stored request
        // text into a new Request each time.
        entity.setTag(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setFolder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFraction(cursor.getFloat(offset + 5));
        entity.setTotalSize(cursor.getLong(offset + 6));
        entity.setCurrentSize(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setPriority(cursor.getInt(offset + 9));
        entity.setDate(cursor.getLong(offset + 10));
        entity.setRequest(cursor.isNull(offset + 11) ? null : requestConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Progress entity, long rowId) {
        // The tag set by the caller is the key, so the SQLite row id passed in is ignored and the
        // entity is left unchanged.
        return entity.getTag();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Progress entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getTag();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Progress entity) {
        // Expects a non-null entity, because it is dereferenced without a check. A null tag counts
        // as having no key.
        return entity.getTag() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update existing Progress objects in place from a cursor.
        return true;
    }
    
}

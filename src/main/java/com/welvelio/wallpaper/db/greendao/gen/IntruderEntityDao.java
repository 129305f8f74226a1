/*
 * Maps IntruderEntity objects to rows of the INTRUDER_ENTITY SQLite table for greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity into statement parameters 1 to 11. readKey and the two
 * readEntity methods rebuild values from a cursor, starting at a given column offset.
 * updateKeyAfterInsert stores the id SQLite assigns back on the entity. The order of columns in
 * Properties, in the CREATE TABLE text, in the bind indexes (ordinal + 1) and in the cursor
 * offsets must match, so a change to one needs the same change in all four.
 */
package com.welvelio.wallpaper.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class IntruderEntityDao extends AbstractDao<IntruderEntity, Long> {

    /**
     * Column descriptors for building queries. Each ordinal is the column's position relative to
     * the cursor offset, and the same column is bound at ordinal + 1. rowId is the only primary
     * key and maps to the "_id" column.
     */
    public static class Properties {
        public static final Property rowId = new Property(0, Long.class, "rowId", true, "_id");
        public static final Property intruderId = new Property(1, String.class, "intruderId", false, "intruderId");
        public static final Property intruderPackageName = new Property(2, String.class, "intruderPackageName", false, "intruderPackageName");
        public static final Property title = new Property(3, String.class, "title", false, "title");
        public static final Property filePath = new Property(4, String.class, "filePath", false, "filePath");
        /**
         * fileSize, dateModify, dateTaken and type use primitive types and map to NOT NULL
         * columns, so they have no null state either in the entity or in the table.
         */
        public static final Property fileSize = new Property(5, long.class, "fileSize", false, "fileSize");
        public static final Property albumName = new Property(6, String.class, "albumName", false, "albumName");
        public static final Property dateModify = new Property(7, long.class, "dateModify", false, "dateModify");
        public static final Property dateTaken = new Property(8, long.class, "dateTaken", false, "dateTaken");
        public static final Property readFlag = new Property(9, String.class, "readFlag", false, "readFlag");
        public static final Property type = new Property(10, int.class, "type", false, "type");
    }

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "INTRUDER_ENTITY";

    public IntruderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this against an existing table does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after deletes. Only the
        // columns backed by primitive fields are NOT NULL; the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INTRUDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"intruderId\" TEXT," + // 1: intruderId
                "\"intruderPackageName\" TEXT," + // 2: intruderPackageName
                "\"title\" TEXT," + // 3: title
                "\"filePath\" TEXT," + // 4: filePath
                "\"fileSize\" INTEGER NOT NULL ," + // 5: fileSize
                "\"albumName\" TEXT," + // 6: albumName
                "\"dateModify\" INTEGER NOT NULL ," + // 7: dateModify
                "\"dateTaken\" INTEGER NOT NULL ," + // 8: dateTaken
                "\"readFlag\" TEXT," + // 9: readFlag
                "\"type\" INTEGER NOT NULL );"); // 10: type
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTRUDER_ENTITY\"";
        db.execSQL(sql);
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IntruderEntity entity) {
        // The statement is reused for many entities, and a null field is skipped rather than
        // bound. Without clearing, a slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        // A null rowId leaves parameter 1 NULL, so on insert SQLite assigns a fresh id, which
        // updateKeyAfterInsert then copies back.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String intruderId = entity.getIntruderId();
        if (intruderId != null) {
            stmt.bindString(2, intruderId);
        }
 
        String intruderPackageName = entity.getIntruderPackageName();
        if (intruderPackageName != null) {
            stmt.bindString(3, intruderPackageName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        // Primitive fields are bound every time, with no null check, which fits their NOT NULL
        // columns.
        stmt.bindLong(6, entity.getFileSize());
 
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(7, albumName);
        }
        stmt.bindLong(8, entity.getDateModify());
        stmt.bindLong(9, entity.getDateTaken());
 
        String readFlag = entity.getReadFlag();
        if (readFlag != null) {
            stmt.bindString(10, readFlag);
        }
        stmt.bindLong(11, entity.getType());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement. The two must stay
     * identical or rows will differ depending on which path inserts them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IntruderEntity entity) {
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String intruderId = entity.getIntruderId();
        if (intruderId != null) {
            stmt.bindString(2, intruderId);
        }
 
        String intruderPackageName = entity.getIntruderPackageName();
        if (intruderPackageName != null) {
            stmt.bindString(3, intruderPackageName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        stmt.bindLong(6, entity.getFileSize());
 
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(7, albumName);
        }
        stmt.bindLong(8, entity.getDateModify());
        stmt.bindLong(9, entity.getDateTaken());
 
        String readFlag = entity.getReadFlag();
        if (readFlag != null) {
            stmt.bindString(10, readFlag);
        }
        stmt.bindLong(11, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. A NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntruderEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row. For example, with offset 3, rowId comes from column 3
        // and type from column 13; this lets one cursor hold several entities' columns side by
        // side.
        IntruderEntity entity = new IntruderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // intruderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intruderPackageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
            cursor.getLong(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // albumName
            cursor.getLong(offset + 7), // dateModify
            cursor.getLong(offset + 8), // dateTaken
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readFlag
            cursor.getInt(offset + 10) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntruderEntity entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIntruderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntruderPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
        entity.setAlbumName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDateModify(cursor.getLong(offset + 7));
        entity.setDateTaken(cursor.getLong(offset + 8));
        entity.setReadFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IntruderEntity entity, long rowId) {
        // Writes the id SQLite generated back onto the entity, so later update or delete calls
        // find the row. The same value is returned as the key.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IntruderEntity entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IntruderEntity entity) {
        // Expects a non-null entity, because it dereferences the entity without a check. A null
        // rowId means the entity has not been inserted yet.
        return entity.getRowId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can have their fields overwritten in place,
        // as the three-argument readEntity does.
        return true;
    }
    
}

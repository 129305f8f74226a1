/*
 * Carries rows across a schema change without losing data in columns that survive. For each given
 * DAO it copies the old table's rows into a temporary table, drops and recreates every table from
 * the current entity definitions, then copies the kept columns back and drops the temporary table.
 * Only columns present both in the entity and in the old table survive; columns the entity no
 * longer has are lost, and new columns start with their defaults.
 */
package com.welvelio.wallpaper.db;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.welvelio.wallpaper.db.greendao.gen.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DbMigrationHelper {

    private static DbMigrationHelper instance;

    /**
     * Lazily created shared helper; it keeps no state between calls.
     */
    public static DbMigrationHelper getInstance() {
        if (instance == null) {
            instance = new DbMigrationHelper();
        }
        return instance;
    }


    /**
     * The order is required: rows must be copied out before the tables are dropped and copied back
     * only after they are recreated. Example: old table T has columns A and B, and the entity now
     * has A and C. T_TEMP is built with A only, since B is not in the entity and C is not in T.
     * After the rebuild, A is copied back, C gets its default and B's data is gone.
     */
    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {

        copyToTempTable(db, daoClasses);

        // The true argument tolerates tables that do not exist, such as a table the old schema
        // never had.
        DaoMaster.dropAllTables(db, true);
        // The false argument creates tables without an if-not-exists guard, which works because
        // every table was just dropped.
        DaoMaster.createAllTables(db, false);


        restoreFromTempTable(db, daoClasses);
    }

    private void copyToTempTable(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {


        for (int i = 0; i < daoClasses.length; i++) {

            final DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String divider = "";


            String table_name = daoConfig.tablename;


            // A DAO whose table does not exist yet gets no temporary copy, so restoreFromTempTable
            // also skips it.
            if (tableExists(db, table_name)) {

                String tempTableName = daoConfig.tablename.concat("_TEMP");
                ArrayList<String> properties = new ArrayList<>();

                StringBuilder createTableStringBuilder = new StringBuilder();

                createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");

                for (int j = 0; j < daoConfig.properties.length; j++) {

                    String columnName = daoConfig.properties[j].columnName;


                    // Keeps only entity columns the old table already has; the column names are
                    // queried again for each property.
                    if (DbMigrationHelper.getColumnNames(db, table_name).contains(columnName)) {
                        properties.add(columnName);

                        String type = null;

                        try {
                            // Maps the Java type to TEXT, INTEGER or BOOLEAN; any other type
                            // throws, and that exception is caught here.
                            type = getColumnType(daoConfig.properties[j].type);
                        } catch (Exception exception) {

                        }

                        createTableStringBuilder.append(divider).append(columnName).append(" ").append(type);

                        // The primary key flag is carried over so the copy keeps the same key
                        // column.
                        if (daoConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }

                        // From the second column on, each definition is preceded by a comma.
                        divider = ",";
                    }
                }
                createTableStringBuilder.append(");");

                // create temp table
                db.execSQL(createTableStringBuilder.toString());

                // insert into data to temp table
                StringBuilder insertTableStringBuilder = new StringBuilder();

                // The same column list is used on both sides, so values line up by name rather
                // than by position in either table.
                insertTableStringBuilder.append("INSERT INTO ").append(tempTableName).append(" (");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(" FROM ").append(table_name).append(";");

                db.execSQL(insertTableStringBuilder.toString());

            }


        }
    }

    private void restoreFromTempTable(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {


        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;

            String tempTableName = daoConfig.tablename.concat("_TEMP");


            // Only tables copied out by copyToTempTable have a temporary table to restore from.
            if (tableExists(db, tempTableName)) {
                ArrayList<String> properties = new ArrayList<>();


                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;

                    // The restore list is the intersection of the temporary table's columns and
                    // the current entity's columns.
                    if (getColumnNames(db, tempTableName).contains(columnName)) {
                        properties.add(columnName);
                    }
                }

                StringBuilder _sqlInsertTable = new StringBuilder();

                _sqlInsertTable.append("INSERT INTO ").append(tableName).append(" (");

                _sqlInsertTable.append(TextUtils.join(",", properties));

                _sqlInsertTable.append(") SELECT ");

                _sqlInsertTable.append(TextUtils.join(",", properties));

                _sqlInsertTable.append(" FROM ").append(tempTableName).append(";");

                StringBuilder _sqlDropTable = new StringBuilder();

                _sqlDropTable.append("DROP TABLE ").append(tempTableName);


                db.execSQL(_sqlInsertTable.toString());

                // The temporary table is dropped only after its rows are back, so a later
                // migration can create it again under the same name.
                db.execSQL(_sqlDropTable.toString());
            }


        }
    }

    /**
     * Example: a Long or int property maps to INTEGER, a boolean to BOOLEAN, and a Float throws
     * after logging the class.
     */
    private String getColumnType(Class<?> cls) throws Exception {

        String type = null;
        if (cls.equals(String.class)) {
            type = "TEXT";
        } else if (cls.equals(Long.class) || cls.equals(Integer.class) || cls.equals(int.class) || cls.equals(long.class)) {
            type = "INTEGER";
        } else if (cls.equals(Boolean.class) || cls.equals(boolean.class)) {
            type = "BOOLEAN";
        } else {
            Exception exception = new Exception("MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS"
                    .concat(" - Class: ").concat(cls.toString()));

            Log.e(Exception.class.getSimpleName(), "getTypeByClass:   " + cls.toString());


            throw exception;
        }
        return type;
    }

    /**
     * Names come from the cursor's metadata, so they are known even when the table has no rows;
     * any query error gives an empty list.
     */
    private static List<String> getColumnNames(Database db, String tableName) {    //”getColumnNames”方法来获取一个表的列名
        List<String> columnNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (null != cursor) {
                columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return columnNames;
    }

    /**
     * Counts sqlite_master rows of type table with this name. A null database, an empty name or a
     * failing query all give false.
     */
    private static boolean tableExists(Database db, final String tableName) {

        boolean exists = false;

        if (db != null && !TextUtils.isEmpty(tableName)) {

            Cursor cursor = null;

            int count = 0;

            try {
                cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});

                // No result row means nothing could be counted, so the table is reported missing.
                if (cursor == null || !cursor.moveToFirst()) {
                    return exists;
                }
                count = cursor.getInt(0);

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            exists = (count > 0);
        }

        return exists;
    }


}

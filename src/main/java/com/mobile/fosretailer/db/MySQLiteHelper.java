/*
 * Defines the schema of a one-table SQLite database and lets SQLiteOpenHelper create or rebuild
 * it. The first time the database is opened on a new install, onCreate runs. When DATABASE_VERSION
 * is higher than the stored version, the next open runs onUpgrade, which drops the table and
 * creates it again.
 */
package com.mobile.fosretailer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates and opens the app's database, which holds only tbl_notification. DBDataSource calls
 * onOpen(null) before getWritableDatabase(); the inherited onOpen does nothing, so a null is safe.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "fosretailer.db";
    /**
     * Raising this number makes the next open call onUpgrade on existing installs, which deletes
     * every stored row.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_NOTIFICATION = "tbl_notification";

    // Column order matches DBDataSource.allColumnsNotification
    public static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE " + TABLE_NOTIFICATION + "("
            + "autoid INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title TEXT, "
            + "message TEXT, "
            + "tag TEXT, "
            + "timestamp TEXT, "
            + "popup TEXT, "
            + "img TEXT)";

    public MySQLiteHelper(Context context) {
        // The null factory gives default cursors; the database file is created on first open, not
        // by this constructor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Because autoid is AUTOINCREMENT, the IDs of deleted rows are never given out again.
        database.execSQL(CREATE_TABLE_NOTIFICATION);
    }

    /**
     * Saved notifications are not kept across a version change: the table is dropped and made
     * again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }
}

/*
 * Stores and reads notification rows in the tbl_notification table through a MySQLiteHelper. open
 * must run first, because database is null until open assigns it. After that, saveNotification
 * inserts one row per call and getInstrucation returns every stored row, highest autoid first,
 * each mapped to a NotificationResponse by cursorToInstrucation.
 */
package com.mobile.fosretailer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.fosretailer.response.NotificationResponse;

import java.util.ArrayList;

public class DBDataSource {

    // Database fields
    public SQLiteDatabase database;
    public MySQLiteHelper dbHelper;
    /**
     * The order here fixes the column indexes 0 to 6 that cursorToInstrucation reads, so a
     * reordering must be matched there.
     */
    public String[] allColumnsNotification = { "autoid",
            "title",
            "message",
            "tag",
            "timestamp",
            "popup",
            "img"};

    public DBDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        dbHelper.onOpen(database);
        database = dbHelper.getWritableDatabase();
    }


    public void saveNotification(String title, String msg, String tag, String timestamp, String popup, String img) {
        ContentValues values = new ContentValues();
        // autoid is not supplied; only the six text fields are written.
        values.put("title", title);
        values.put("message", msg);
        values.put("tag", tag);
        values.put("timestamp", timestamp);
        values.put("popup", popup);
        values.put("img", img);
        database.insert("tbl_notification", null,
                values);

    }

    public ArrayList<NotificationResponse> getInstrucation() {
        ArrayList<NotificationResponse> gcmMessages = new ArrayList<NotificationResponse>();
        // With no selection every row is returned, sorted by autoid descending.
        Cursor cursor = database.query("tbl_notification",
                allColumnsNotification, null, null, null, null, "autoid DESC", null);
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NotificationResponse gcmMessage = cursorToInstrucation(cursor);
            gcmMessages.add(gcmMessage);
            cursor.moveToNext();
        }
        // close the cursor
        cursor.close();
        return gcmMessages;
    }

    /**
     * Reads by position, so the cursor must come from the allColumnsNotification projection; index
     * 0, autoid, is read as an int and the rest as strings.
     */
    public final NotificationResponse cursorToInstrucation(Cursor cursor) {
        NotificationResponse gcmMessage = new NotificationResponse();
        gcmMessage.setAutoid(cursor.getInt(0));
        gcmMessage.setTitle(cursor.getString(1));
        gcmMessage.setMessage(cursor.getString(2));
        gcmMessage.setTag(cursor.getString(3));
        gcmMessage.setTimestamp(cursor.getString(4));
        gcmMessage.setPopup(cursor.getString(5));
        gcmMessage.setImg(cursor.getString(6));

        return gcmMessage;
    }
}

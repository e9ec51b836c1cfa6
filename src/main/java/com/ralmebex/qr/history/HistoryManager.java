/*
 * Stores and loads scan history in a SQLite table of serialized data text and a millisecond
 * timestamp. The helper creates the table the first time the database is opened. add inserts one
 * row stamped with the current time. getEntries reads every row back, parses it into Data and
 * returns the entries sorted newest first. Each call opens the database and closes it again before
 * returning.
 */
package com.ralmebex.qr.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralmebex.qr.data.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HistoryManager {
    private static final String DATABASE_NAME = "history";
    private static final int DATABASE_VERSION = 1;

    private SQLiteOpenHelper helper;

    /**
     * Builds a new manager and helper on every call rather than sharing one.
     */
    public static HistoryManager getInstance(Context context) {
        return new HistoryManager(context);
    }

    public void add(Data data) {
        ContentValues values = new ContentValues(2);
        values.put("data", data.serialize());
        // Stores the time as epoch milliseconds, which getEntries turns back into a Date.
        values.put("date", (new Date()).getTime());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert("history", null, values);
        db.close();
    }

    public List<HistoryEntry> getEntries() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // There is no ORDER BY; ordering happens in Java after all rows are read.
        Cursor cursor = db.rawQuery("select data, date from history", null);
        List<HistoryEntry> entries = new ArrayList<HistoryEntry>(cursor.getCount());
        while (cursor.moveToNext()) {
            String serialized = cursor.getString(0);
            long time = cursor.getLong(1);
            // Rows are parsed with Data.parseString, the counterpart of the serialize call used in
            // add.
            Data data = Data.parseString(serialized);
            entries.add(new HistoryEntry(data, new Date(time)));
        }
        cursor.close();
        db.close();
        // Reverses HistoryEntry's oldest-first order; for rows stored at 1000 and 2000 ms, the
        // 2000 ms entry comes first.
        Collections.sort(entries, Collections.reverseOrder());
        return entries;
    }

    private HistoryManager(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history (data TEXT, date LONG)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
    }
}

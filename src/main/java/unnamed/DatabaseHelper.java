/*
 * SQLite store for notification rows. onCreate builds a single table at schema version 1. An open
 * call sets the shared database field, and the insert, query, delete and update methods all run
 * against that handle. insertNotification stamps each row with the local time, and
 * updatePaymentStatus changes every row that has a given application number.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Local store of the notifications that NotificationPane lists: one row per message with its
 * application number, application type, payment and eSign status and the time it was stored.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "notifications.db";
    public static final String TABLE_NAME = "notifications";
    /**
     * Null until openForRead or openForWrite runs. Every data method uses this field, so one of
     * them must be called first, and openForWrite before any insert, delete or update.
     */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes _id grow with insertion order. fetchAll relies on this when it sorts
        // by _id DESC to list the newest rows first.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT,"
                + " appno TEXT, apptype TEXT, paymentstatus TEXT, esignstatus TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openForRead() {
        database = getReadableDatabase();
    }

    public void openForWrite() {
        database = getWritableDatabase();
    }

    public long insertNotification(String content, String appNo, String appType, String paymentStatus,
                                   String esignStatus) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("appno", appNo);
        values.put("apptype", appType);
        values.put("paymentstatus", paymentStatus);
        values.put("esignstatus", esignStatus);
        // The time is stored as "dd/MM/yyyy HH:mm" text in the default time zone. This text does
        // not sort by time, so ordering comes from _id instead.
        values.put("date", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return database.insert(TABLE_NAME, null, values);
    }

    /**
     * Every row, newest first.
     */
    public Cursor fetchAll() {
        return database.query(TABLE_NAME, null, null, null, null, null, "_id DESC");
    }

    public void deleteById(int id) {
        database.delete(TABLE_NAME, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void updatePaymentStatus(String appNo, String paymentStatus) {
        ContentValues values = new ContentValues();
        values.put("paymentstatus", paymentStatus);
        // Matches on appno, so every row for that application gets the new status. If no row
        // matches, nothing changes.
        database.update(TABLE_NAME, values, "appno = ?", new String[]{appNo});
    }
}

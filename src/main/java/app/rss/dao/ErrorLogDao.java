/*
 * Inserts ErrorLog rows into the ERROR_LOG table, stamped with the current local time, and reads
 * string columns from cursors with an empty-string fallback. The database field must be set before
 * insertLog is called.
 */
package app.rss.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.pelsatra.rss.data.model.pojo.ErrorLog;

public final class ErrorLogDao {

    public final void insertLog(ErrorLog errorLog) {
        SQLiteDatabase dataBase = this.database;
        // Any exception below is printed and swallowed, so the caller never sees it;
        // endTransaction then rolls back because setTransactionSuccessful was not reached.
        dataBase.beginTransaction();
        try {
            // HH is the 0 to 23 hour field, so five past midnight is written as 00:05. Locale.US
            // keeps the digits ASCII.
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Calendar calendar = Calendar.getInstance();
            ContentValues contentValues = new ContentValues();

            contentValues.put("code", errorLog.getCode());
            contentValues.put("type", errorLog.getType());
            contentValues.put("header", errorLog.getHeader());
            contentValues.put("detail", errorLog.getDetail());
            contentValues.put("message", errorLog.getMessage());
            contentValues.put("date", dateFormat2.format(calendar.getTime()));

            dataBase.insert("ERROR_LOG", null, contentValues);
            dataBase.setTransactionSuccessful();

        } catch (Exception e) {
              e.printStackTrace();
        } finally {
            dataBase.endTransaction();
        }
    }

    public static String getStringOrEmpty(Cursor cursor, String name) {
        try {
            int idx = cursor.getColumnIndex(name);
            // getColumnIndex returns -1 for a column the cursor lacks, which maps to an empty
            // string; an exception during the read does the same.
            if (idx < 0) {
                return "";
            } else {
                return cursor.getString(idx);
            }
        } catch (Exception exception)
        {
            return "";
        }
    }

    /**
     * Same names and order as the ERROR_LOG table created in RssDatabaseHelper.
     */
    public static final String ERROR_LOG_COLUMNS[] = { "code", "type", "header", "detail", "message", "date" };
    public SQLiteDatabase database;

}

/*
 * Holds an SQLiteDatabase in a public field that callers set and read.
 */
package app.rss.dao;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHolder {

    public SQLiteDatabase database;
}

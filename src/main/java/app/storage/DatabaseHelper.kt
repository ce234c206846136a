/*
 * SQLiteOpenHelper runs onCreate the first time the store is opened, building all three tables. It
 * runs onUpgrade when the stored version is lower than the version given, and that drops and
 * rebuilds the tables, so every stored row is lost.
 */
package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The analytics store: screen views (tbl_da), events (tbl_da_event) and old-style events
 * (tbl_da_event_old), each row tagged with its session. A new version starts the store afresh.
 */
class DatabaseHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // end is wrapped in backticks because END is an SQL keyword, and a bare end would stop the
        // statement from parsing.
        db.execSQL(
            "CREATE TABLE tbl_da (id INTEGER PRIMARY KEY AUTOINCREMENT, screen_view TEXT, start INTEGER, " +
                "`end` INTEGER, dtmdt TEXT, createddate INTEGER, publisheddate INTEGER, dtmp TEXT, keywords TEXT, " +
                "articleid TEXT, kanalid TEXT, custom_pagetype TEXT, custom_pagenumber INTEGER, " +
                "custom_pagesize INTEGER, session_start INTEGER, session_end INTEGER, detik_id TEXT, " +
                "account_type TEXT, token_push_notification TEXT)"
        )
        db.execSQL(
            "CREATE TABLE tbl_da_event (id INTEGER PRIMARY KEY AUTOINCREMENT, eventName TEXT, doc_id TEXT, " +
                "enter_from_doc_id TEXT, SPM TEXT, dtmp TEXT, session_start INTEGER, session_end INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE tbl_da_event_old (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, category TEXT, " +
                "action TEXT, session_start INTEGER, session_end INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // IF EXISTS keeps the upgrade from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS tbl_da")
        db.execSQL("DROP TABLE IF EXISTS tbl_da_event")
        db.execSQL("DROP TABLE IF EXISTS tbl_da_event_old")
        // The rebuild must come after all three drops, or CREATE TABLE would fail on a table that
        // still exists.
        onCreate(db)
    }
}

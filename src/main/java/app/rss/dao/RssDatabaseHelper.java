/*
 * Defines the schema of six SQLite tables and brings an existing database up to date when its
 * version changes. onCreate creates all six tables in one transaction. onUpgrade drops and
 * recreates Kanal, Keyword, Dfp, video and ERROR_LOG, which empties them. It keeps the RSS table
 * and its rows, then adds each RSS, Kanal or Dfp column that isColumnMissing reports absent.
 * Columns added to RSS this way go at the end of the table, after its existing columns.
 */
package app.rss.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RssDatabaseHelper extends SQLiteOpenHelper {

    /**
     * DatabaseFactory passes the name "RSS" and version 50. SQLiteOpenHelper calls onCreate for a
     * new file and onUpgrade when the stored version is lower than the version given here.
     */
    public RssDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    // Returns true when the column cannot be queried, including when the query fails.
    public static boolean isColumnMissing(String table, String coulmn, SQLiteDatabase db) {
        // Starts as true, so any exception leaves the result true. This includes SQLite rejecting
        // an unknown column or table while compiling the query.
        boolean columnMissing = true;
        // The limit "1" caps the query at one row. The check needs no rows, because the cursor
        // knows its column names even for an empty table.
        String cmd = "1";
        try
        {
            Cursor cursor = db.query(table, new String[] {
                coulmn
            }, null, null, null, null, null, cmd);
            int x1 = cursor.getColumnIndex(coulmn);
            boolean bl = false;
            if (x1 < 0)
                bl = true;
                
            cursor.close();
            columnMissing = bl;
        }
        catch (Exception exception)
        {
        }
        // Example: for an RSS table without genre, the query fails with "no such column", the
        // catch leaves true, and onUpgrade adds genre.
        return columnMissing;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // The six statements share one transaction, so if any of them fails, none of the tables is
        // left behind.
        db.beginTransaction();
        try {
            // auto is Kanal's only key. As INTEGER PRIMARY KEY AUTOINCREMENT, it gets a new rowid
            // that is never reused whenever an insert leaves it out.
            db.execSQL("CREATE TABLE IF NOT EXISTS Kanal (idx INTEGER,id TEXT,name TEXT,parentId TEXT,parentName TEXT,isDynamic INTEGER,colorId INTEGER,colorName TEXT,colorValue TEXT,isNew INTEGER,channelType TEXT,idProg TEXT,icon_url TEXT,logo_ulr TEXT,logo_detail_ulr TEXT,logo_header_day_url TEXT,logo_header_night_url TEXT,isRegional INTEGER,url_landing TEXT,tracker_url TEXT,destination INTEGER,auto INTEGER PRIMARY KEY AUTOINCREMENT);");
            // RSS has no primary key or unique column. Every column that onUpgrade adds
            // conditionally also appears here, so a fresh database needs no ALTER step.
            db.execSQL("CREATE TABLE IF NOT EXISTS RSS (channel TEXT,page TEXT,id TEXT,title TEXT,subtitle TEXT,resume TEXT,tag TEXT,date TEXT,date_timestamp TEXT,url TEXT,img_url TEXT,cover TEXT,img_json BLOB,foto_json BLOB,other_story_json BLOB,related_json BLOB,caption TEXT,reporter TEXT,writer TEXT,editor TEXT,kanal TEXT,video_url TEXT,page_url TEXT,is_foto INTEGER,is_multipage INTEGER,is_livereport INTEGER,is_liveupdate INTEGER,is_post_mood_rating INTEGER,comment INTEGER,tot_comment INTEGER,tot_page INTEGER,desc TEXT,news_type TEXT,news_id TEXT,kanal_parent TEXT,kanal_id TEXT,kanal_parent_id TEXT,create_date TEXT,account_type TEXT,typechannel TEXT,last_date TEXT,embed_video TEXT,rating INTEGER,rating_label TEXT,rating_value INTEGER,comment_intro TEXT,prokontra INTEGER,prokontra_label1 TEXT,prokontra_label2 TEXT,created_original TEXT,publish_original TEXT,account_code TEXT,keyword TEXT,duration INTEGER,duration_pretty TEXT,status_video INTEGER,related_video TEXT,user_photo TEXT,user_name TEXT,id_content_type TEXT,app_page_type TEXT,contributor_name TEXT,contributor_photo TEXT,contributor_description TEXT,polling TEXT,genre TEXT,keywordauto TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS Keyword (id TEXT,title TEXT,image BLOB,key BLOB,url TEXT,start_time TEXT,end_time TEXT,desc TEXT,adv TEXT,position TEXT,kanalId TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS Dfp (type TEXT,identifier TEXT,placement TEXT,ad_id TEXT,size TEXT,dfp_version INTEGER,template TEXT,banner_type TEXT,max_height TEXT,auto INTEGER PRIMARY KEY AUTOINCREMENT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS video (col_article_url TEXT,col_date_created TEXT,col_date_updated TEXT,col_date_duration TEXT,col_image_url TEXT,col_title TEXT,col_video_url TEXT,col_page INTEGER,col_auto INTEGER PRIMARY KEY AUTOINCREMENT);");
            // The column names and order match ErrorLogDao.ERROR_LOG_COLUMNS and the values
            // insertLog puts.
            db.execSQL("CREATE TABLE IF NOT EXISTS ERROR_LOG (code INTEGER,type TEXT,header TEXT,detail TEXT,message TEXT,date TEXT);");
            // Without this call, endTransaction rolls the batch back. An exception from execSQL
            // skips this line and propagates after the rollback.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only when the versions differ, so diff is at least 1 and the
        // block runs on every upgrade, whatever the gap.
        int diff = Math.abs(newVersion - oldVersion);
        if(diff >= 1) {
            // The drops, creates and ALTERs share one transaction. If any statement throws,
            // endTransaction undoes all of them, including the drops, and the exception reaches
            // the caller.
            db.beginTransaction();
            try {
                // RSS is not in this list, so its rows survive the upgrade, while every row in
                // these five tables is lost.
                db.execSQL("DROP TABLE IF EXISTS Kanal");
                db.execSQL("DROP TABLE IF EXISTS Keyword");
                db.execSQL("DROP TABLE IF EXISTS Dfp");
                db.execSQL("DROP TABLE IF EXISTS video");
                db.execSQL("DROP TABLE IF EXISTS ERROR_LOG");
                // Recreated with the same statements as onCreate, so each table comes back with
                // its full current column list.
                db.execSQL("CREATE TABLE IF NOT EXISTS Kanal (idx INTEGER,id TEXT,name TEXT,parentId TEXT,parentName TEXT,isDynamic INTEGER,colorId INTEGER,colorName TEXT,colorValue TEXT,isNew INTEGER,channelType TEXT,idProg TEXT,icon_url TEXT,logo_ulr TEXT,logo_detail_ulr TEXT,logo_header_day_url TEXT,logo_header_night_url TEXT,isRegional INTEGER,url_landing TEXT,tracker_url TEXT,destination INTEGER,auto INTEGER PRIMARY KEY AUTOINCREMENT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS Keyword (id TEXT,title TEXT,image BLOB,key BLOB,url TEXT,start_time TEXT,end_time TEXT,desc TEXT,adv TEXT,position TEXT,kanalId TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS Dfp (type TEXT,identifier TEXT,placement TEXT,ad_id TEXT,size TEXT,dfp_version INTEGER,template TEXT,banner_type TEXT,max_height TEXT,auto INTEGER PRIMARY KEY AUTOINCREMENT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS video (col_article_url TEXT,col_date_created TEXT,col_date_updated TEXT,col_date_duration TEXT,col_image_url TEXT,col_title TEXT,col_video_url TEXT,col_page INTEGER,col_auto INTEGER PRIMARY KEY AUTOINCREMENT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS ERROR_LOG (code INTEGER,type TEXT,header TEXT,detail TEXT,message TEXT,date TEXT);");
                
                // ADD COLUMN puts the column after the existing ones and gives existing rows NULL.
                // An upgraded RSS table can therefore order its columns differently from a fresh
                // one, so readers should look columns up by name, as getColumnIndex does.
                if(isColumnMissing("RSS", "tag", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN tag TEXT");
                }
                
                // If the RSS table does not exist at all, every check reports missing, and the
                // first ALTER throws and rolls back the whole upgrade.
                if(isColumnMissing("RSS", "date_timestamp", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN date_timestamp TEXT");
                }
                
                if (isColumnMissing("RSS", "is_post_mood_rating", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN is_post_mood_rating INTEGER");
                }
                
                if(isColumnMissing("RSS", "embed_video", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN embed_video TEXT");
                }
                
                if(isColumnMissing("RSS", "rating_label", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN rating_label TEXT");
                }
                
                if(isColumnMissing("RSS", "rating_value", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN rating_value INTEGER");
                }
                
                if (isColumnMissing("RSS", "comment_intro", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN comment_intro TEXT");
                }
                
                if (isColumnMissing("RSS", "prokontra", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN prokontra INTEGER");
                }
                
                if (isColumnMissing("RSS", "prokontra_label1", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN prokontra_label1 TEXT");
                }
                
                if (isColumnMissing("RSS", "prokontra_label2", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN prokontra_label2 TEXT");
                }
                
                if (isColumnMissing("RSS", "created_original", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN created_original TEXT");
                }
                if (isColumnMissing("RSS", "publish_original", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN publish_original TEXT");
                }
                
                if (isColumnMissing("RSS", "account_code", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN account_code TEXT");
                }
                if (isColumnMissing("RSS", "keyword", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN keyword TEXT");
                }
                // The declared type sets column affinity, so numeric-looking text stored in an
                // INTEGER column such as duration is converted to an integer.
                if (isColumnMissing("RSS", "duration", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN duration INTEGER");
                }
                if (isColumnMissing("RSS", "duration_pretty", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN duration_pretty TEXT");
                }
                if (isColumnMissing("RSS", "status_video", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN status_video INTEGER");
                }
                if (isColumnMissing("RSS", "related_video", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN related_video TEXT");
                } 
                
                if (isColumnMissing("RSS", "user_photo", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN user_photo TEXT");
                }
                if (isColumnMissing("RSS", "user_name", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN user_name TEXT");
                }
                if (isColumnMissing("RSS", "id_content_type", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN id_content_type TEXT");
                }
                if (isColumnMissing("RSS", "app_page_type", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN app_page_type TEXT");
                }
                
                // Kanal was just recreated with isRegional, url_landing, tracker_url and
                // destination, so this check and the three Kanal checks below find the column
                // present and skip the ALTER.
                if (isColumnMissing("Kanal", "isRegional", db)) {
                    db.execSQL("ALTER TABLE Kanal ADD COLUMN isRegional INTEGER");
                }
                
                // Dfp was likewise recreated with banner_type and max_height, so both Dfp checks
                // find the column and skip.
                if (isColumnMissing("Dfp", "banner_type", db)) {
                    db.execSQL("ALTER TABLE Dfp ADD COLUMN banner_type TEXT");
                }
                
                // The contributor, polling, genre and keywordauto checks apply only to RSS, the
                // one table that kept its old columns.
                if (isColumnMissing("RSS", "contributor_name", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN contributor_name TEXT");
                }
                if (isColumnMissing("RSS", "contributor_photo", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN contributor_photo TEXT");
                }
                if (isColumnMissing("RSS", "contributor_description", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN contributor_description TEXT");
                }
                if (isColumnMissing("RSS", "polling", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN polling TEXT");
                }
                if (isColumnMissing("RSS", "genre", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN genre TEXT");
                }
                if (isColumnMissing("RSS", "keywordauto", db)) {
                    db.execSQL("ALTER TABLE RSS ADD COLUMN keywordauto TEXT");
                }
                
                if (isColumnMissing("Dfp", "max_height", db)) {
                    db.execSQL("ALTER TABLE Dfp ADD COLUMN max_height TEXT");
                }
                
                if(isColumnMissing("Kanal", "url_landing", db)) {
                    db.execSQL("ALTER TABLE Kanal ADD COLUMN url_landing TEXT");
                }
                
                if(isColumnMissing("Kanal", "tracker_url", db)) {
                    db.execSQL("ALTER TABLE Kanal ADD COLUMN tracker_url TEXT");
                }
                
                if(isColumnMissing("Kanal", "destination", db)) {
                    db.execSQL("ALTER TABLE Kanal ADD COLUMN destination INTEGER");
                }
                
                // This is reached only when every statement above succeeded. SQLiteOpenHelper
                // records the new version after onUpgrade returns.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}

/*
 * Caches news articles in one SQLite table named RSS, where each row carries a channel string and
 * a page number so that feeds, bookmarks, headline lists and keyword sets share the table. Insert
 * methods turn API response items into ContentValues rows. Readers turn cursor rows back into
 * RssDaoItem objects by looking columns up by name, through lenient getters that fall back to 0 or
 * an empty string. Every write runs inside its own transaction on the shared database field, which
 * must hold an open database before any instance method is called. Most failures are caught and
 * rolled back instead of thrown.
 */
package app.rss.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.BeritaUtamaItem;
import org.pelsatra.rss.data.model.pojo.DataKolom;
import org.pelsatra.rss.data.model.pojo.DataVideo;
import org.pelsatra.rss.data.model.pojo.MostCommentedItem;
import org.pelsatra.rss.data.model.pojo.NewsFeedItem;
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse;
import org.pelsatra.rss.data.model.pojo.PopularItem;
import org.pelsatra.rss.data.model.pojo.RecommendationDataBody;

/**
 * Instance methods all work through the one database handle. The cursor readers and column getters
 * are static and work on any cursor whose columns use the RSS names.
 */
public final class RssStore {
  /**
   * Open handle shared by every instance method. Nothing here opens, checks or closes it, so it
   * must be set before the first call. Each write method begins and ends its own transaction on
   * it.
   */
  public SQLiteDatabase database;
  /**
   * Projection used by getItemsByChannel and upsertNews. Readers look each column up by name, so
   * the order here does not matter, but every name must exist in the RSS table or the query fails.
   */
  public static final String[] columns = {
      "channel", "page", "id", "title", "subtitle", "resume", "tag", "date", "date_timestamp",
      "url", "img_url", "cover", "img_json", "foto_json", "other_story_json", "related_json",
      "caption", "reporter", "writer", "editor", "kanal", "video_url", "page_url", "is_foto",
      "is_multipage", "is_livereport", "is_liveupdate", "is_post_mood_rating", "comment",
      "tot_comment", "tot_page", "desc", "news_type", "kanal_parent", "rating", "news_id",
      "kanal_id", "kanal_parent_id", "create_date", "account_type", "typechannel", "last_date",
      "embed_video", "rating_label", "rating_value", "comment_intro", "prokontra",
      "prokontra_label1", "prokontra_label2", "created_original", "publish_original",
      "account_code", "keyword", "duration", "duration_pretty", "status_video", "related_video",
      "user_photo", "user_name", "id_content_type", "app_page_type", "contributor_name",
      "contributor_photo", "contributor_description", "polling", "genre", "keywordauto"
  };

  /**
   * Removes the bookmark row for a url. It returns false for an empty url or on any exception, and
   * true otherwise, including when no row matched, because the deleted row count is not checked.
   */
  public final boolean deleteBookmark(String url) {
    SQLiteDatabase db = database;
    // The transaction is opened before the empty check, so the early return still passes through
    // finally, which ends the transaction without marking it successful.
    db.beginTransaction();

    try {
      if (url.isEmpty()) return false;
      // Single quotes are doubled so the url stays inside the quoted SQL literal: a url containing
      // it's is written as 'it''s'. A null url throws here and is reported as false.
      db.delete("RSS", "channel='bookmark' and url='" + url.replaceAll("'", "''") + "'",
          null);
      db.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    } finally {
      // Runs on every path. Without setTransactionSuccessful it rolls back; with it the delete is
      // committed.
      db.endTransaction();
    }

    return true;
  }

  /**
   * Reads an int column by name. It returns 0 when the column is absent from the cursor or when
   * reading it throws; the exception is swallowed.
   */
  public static int getIntColumn(Cursor cursor, String columnName) {
    try {
      // A negative index means the cursor's projection lacks this column, as when a caller queried
      // only a subset of the columns.
      if (cursor.getColumnIndex(columnName) < 0) return 0;
      int index = cursor.getColumnIndex(columnName);
      if (index >= 0) {
        return cursor.getInt(index);
      }
    } catch (Exception ex) {

    }

    return 0;
  }

  /**
   * String counterpart of getIntColumn: an absent column or an exception yields an empty string
   * instead of an error.
   */
  public static String getStringColumn(Cursor cursor, String columnName) {
    try {
      if (cursor.getColumnIndex(columnName) < 0) return "";
      int index = cursor.getColumnIndex(columnName);
      if (index >= 0) {
        return cursor.getString(index);
      }
    } catch (Exception ex) {

    }

    return "";
  }

  /**
   * Builds the light list-row view of an article: identity, title, dates, url, cover, summary
   * fields, channel ids, comment and page counts and the live-update flag. It reads no blob or
   * author columns.
   */
  public static RssDaoItem readItemSummary(Cursor cursor) {
    RssDaoItem item = new RssDaoItem();
    item.id = getStringColumn(cursor, "id");
    // Turns a backslash-escaped quote back into a plain quote, so a stored title Don\'t becomes
    // Don't.
    item.title = getStringColumn(cursor, "title").replace("\\'", "'");
    item.pubDate = getStringColumn(cursor, "date");
    item.pubTimestamp = getStringColumn(cursor, "date_timestamp");
    item.URL = getStringColumn(cursor, "url");
    item.cover = getStringColumn(cursor, "cover");
    item.resume = getStringColumn(cursor, "resume");
    item.tag = getStringColumn(cursor, "tag");
    item.subtitle = getStringColumn(cursor, "subtitle");
    // tot_comment feeds count and tot_page feeds totalPage. Both go through getIntColumn, so a
    // column missing from the cursor gives 0.
    item.count = getIntColumn(cursor, "tot_comment");
    item.totalPage = getIntColumn(cursor, "tot_page");
    item.news_type = getStringColumn(cursor, "news_type");
    item.kanalId = getStringColumn(cursor, "kanal_id");
    item.kanal = getStringColumn(cursor, "kanal");
    item.kanalParentId = getStringColumn(cursor, "kanal_parent_id");
    item.kanalParent = getStringColumn(cursor, "kanal_parent");
    item.typechannel = getStringColumn(cursor, "typechannel");
    item.lastDate = getStringColumn(cursor, "last_date");
    item.news_id = getStringColumn(cursor, "news_id");
    item.embedVideo = getStringColumn(cursor, "embed_video");
    item.id_content_type = getStringColumn(cursor, "id_content_type");
    item.polling = getStringColumn(cursor, "polling");
    item.genre = getStringColumn(cursor, "genre");
    item.keywordauto = getStringColumn(cursor, "keywordauto");
    // The live-update flag is handed to the setter as the raw int read from the column.
    item.setIsLiveUpdate(getIntColumn(cursor, "is_liveupdate"));
    return item;
  }

  /**
   * Builds the full article view. On top of the summary fields it reads authors, caption, video
   * data, flags, ratings, contributor details and the JSON columns, which are handed to the item's
   * setters as raw bytes.
   */
  public static RssDaoItem readFullItem(Cursor c) {
    RssDaoItem item = new RssDaoItem();
    item.id = getStringColumn(c, "id");
    item.title = getStringColumn(c, "title").replace("\\'", "'");
    item.pubDate = getStringColumn(c, "date");
    item.pubTimestamp = getStringColumn(c, "date_timestamp");
    item.URL = getStringColumn(c, "url");
    item.imageURL = getStringColumn(c, "img_url");
    item.description = getStringColumn(c, "desc");
    item.subtitle = getStringColumn(c, "subtitle");
    item.reporter = getStringColumn(c, "reporter");
    item.caption = getStringColumn(c, "caption");
    item.penulis = getStringColumn(c, "writer");
    item.editor = getStringColumn(c, "editor");
    item.embedVideo = getStringColumn(c, "embed_video");
    item.kanal = getStringColumn(c, "kanal");
    item.videoURL = getStringColumn(c, "video_url");
    item.count = getIntColumn(c, "tot_comment");
    item.setIsPhoto(c.getInt(Math.max(c.getColumnIndex("is_foto"), 0)));
    item.pageUrl = getStringColumn(c, "page_url");
    item.setDataImg(c.getBlob(Math.max(c.getColumnIndex("img_json"), 0)));
    item.setIsMultiplePage(c.getInt(Math.max(c.getColumnIndex("is_multipage"), 0)));
    item.setIsLiveReport(c.getInt(Math.max(c.getColumnIndex("is_livereport"), 0)));
    item.setIsLiveUpdate(getIntColumn(c, "is_liveupdate"));
    item.resume = getStringColumn(c, "resume");
    item.tag = getStringColumn(c, "tag");
    item.cover = getStringColumn(c, "cover");
    item.setPhotoImages(c.getBlob(Math.max(c.getColumnIndex("foto_json"), 0)));
    item.setOtherStory(c.getBlob(Math.max(c.getColumnIndex("other_story_json"), 0)));
    item.setRelatedNews(c.getBlob(Math.max(c.getColumnIndex("related_json"), 0)));
    item.setComment(c.getInt(Math.max(c.getColumnIndex("comment"), 0)));
    item.news_type = getStringColumn(c, "news_type");
    item.kanalParent = getStringColumn(c, "kanal_parent");
    item.rating = c.getInt(Math.max(c.getColumnIndex("rating"), 0));
    item.news_id = getStringColumn(c, "news_id");
    item.kanalId = getStringColumn(c, "kanal_id");
    item.kanalParentId = getStringColumn(c, "kanal_parent_id");
    item.account_code = getStringColumn(c, "account_type");
    item.createdDate = getStringColumn(c, "create_date");
    item.typechannel = getStringColumn(c, "typechannel");
    item.editorial_rating_label = getStringColumn(c, "rating_label");
    item.editorial_rating_value = c.getInt(Math.max(c.getColumnIndex("rating_value"), 0));
    item.comment_intro = getStringColumn(c, "comment_intro");
    item.isProkontra = c.getInt(Math.max(c.getColumnIndex("prokontra"), 0));
    item.prokontra_label1 = getStringColumn(c, "prokontra_label1");
    item.prokontra_label2 = getStringColumn(c, "prokontra_label2");
    item.created_original = getStringColumn(c, "created_original");
    item.publish_original = getStringColumn(c, "publish_original");
    item.account_code = getStringColumn(c, "account_code");
    item.keyword = getStringColumn(c, "keyword");
    // duration and status_video use getIntColumn, so they read as 0 when the column is absent.
    item.duration = getIntColumn(c, "duration");
    item.duration_pretty = getStringColumn(c, "duration_pretty");
    item.status_video = getIntColumn(c, "status_video");
    item.related_video = getStringColumn(c, "related_video");
    item.user_photo = getStringColumn(c, "user_photo");
    item.user_name = getStringColumn(c, "user_name");
    item.id_content_type = getStringColumn(c, "id_content_type");
    item.app_page_type = getStringColumn(c, "app_page_type");
    item.contributor_name = getStringColumn(c, "contributor_name");
    item.contributor_photo = getStringColumn(c, "contributor_photo");
    item.contributor_description = getStringColumn(c, "contributor_description");
    item.polling = getStringColumn(c, "polling");
    item.genre = getStringColumn(c, "genre");
    item.keywordauto = getStringColumn(c, "keywordauto");
    return item;
  }

  /** Returns 1 if the url is already bookmarked, 0 after inserting it, -1 on error. */
  public final int saveBookmark(RssDaoItem rssDaoItem) {
    // The transaction covers both the existence query and the insert, so they commit or roll back
    // together.
    SQLiteDatabase db = database;
    db.beginTransaction();
    // Stays 0 when the item is null or a new row is inserted. It is set to 1 only when the url is
    // already bookmarked.
    int result = 0;

    try {
      // A null item writes nothing but still commits and returns 0, the same value as a fresh
      // insert.
      if (rssDaoItem != null) {
        String[] colArr = {"url"};
        // These values are bound as query arguments, so unlike in deleteBookmark the url needs no
        // quote escaping.
        String[] argArr = {"bookmark", rssDaoItem.URL};

        Cursor c = database.query("RSS", colArr, "channel=? AND url=?", argArr, null, null, null);

        // Any existing bookmark row with this url counts as a match. Only the url column is
        // fetched because only existence matters.
        if (c.moveToFirst()) {
          result = 1;
        } else {
          // Bookmark rows always carry channel bookmark and page 1. deleteBookmark matches rows by
          // that channel value together with the url.
          ContentValues cv = new ContentValues();
          cv.put("channel", "bookmark");
          cv.put("page", 1);
          cv.put("id", rssDaoItem.id);
          cv.put("news_id", rssDaoItem.news_id);
          cv.put("title", rssDaoItem.title);
          cv.put("date", rssDaoItem.pubDate);
          cv.put("date_timestamp", rssDaoItem.pubTimestamp);
          cv.put("url", rssDaoItem.URL);
          cv.put("cover", rssDaoItem.cover);
          cv.put("img_url", rssDaoItem.imageURL);
          cv.put("desc", rssDaoItem.description);
          cv.put("resume", rssDaoItem.resume);
          cv.put("tag", rssDaoItem.tag);
          cv.put("subtitle", rssDaoItem.subtitle);
          cv.put("caption", rssDaoItem.caption);
          cv.put("reporter", rssDaoItem.reporter);
          cv.put("kanal", rssDaoItem.kanal);
          cv.put("kanal_parent", rssDaoItem.kanalParent);
          cv.put("writer", rssDaoItem.penulis);
          cv.put("editor", rssDaoItem.editor);
          cv.put("embed_video", rssDaoItem.embedVideo);
          cv.put("page_url", rssDaoItem.pageUrl);
          cv.put("img_json", rssDaoItem.data_img);
          cv.put("foto_json", rssDaoItem.foto_img);
          cv.put("other_story_json", rssDaoItem.otherStory);
          cv.put("related_json", rssDaoItem.related);
          cv.put("is_multipage", rssDaoItem.multipage);
          cv.put("is_livereport", rssDaoItem.livereport);
          cv.put("is_liveupdate", rssDaoItem.liveupdate);
          cv.put("is_post_mood_rating", rssDaoItem.isPostMood);
          cv.put("comment", rssDaoItem.comment);
          cv.put("rating", rssDaoItem.rating);
          cv.put("is_foto", rssDaoItem.is_foto);
          cv.put("kanal_id", rssDaoItem.kanalId);
          cv.put("kanal_parent_id", rssDaoItem.kanalParentId);
          cv.put("typechannel", rssDaoItem.typechannel);
          cv.put("rating_label", rssDaoItem.editorial_rating_label);
          cv.put("rating_value", rssDaoItem.editorial_rating_value);
          cv.put("comment_intro", rssDaoItem.comment_intro);
          cv.put("prokontra", rssDaoItem.isProkontra);
          cv.put("prokontra_label1", rssDaoItem.prokontra_label1);
          cv.put("prokontra_label2", rssDaoItem.prokontra_label2);
          cv.put("created_original", rssDaoItem.created_original);
          cv.put("publish_original", rssDaoItem.publish_original);
          cv.put("account_code", rssDaoItem.account_code);
          cv.put("keyword", rssDaoItem.keyword);
          cv.put("duration", rssDaoItem.duration);
          cv.put("duration_pretty", rssDaoItem.duration_pretty);
          cv.put("status_video", rssDaoItem.status_video);
          cv.put("related_video", rssDaoItem.related_video);
          cv.put("user_photo", rssDaoItem.user_photo);
          cv.put("user_name", rssDaoItem.user_name);
          cv.put("id_content_type", rssDaoItem.id_content_type);
          cv.put("app_page_type", rssDaoItem.app_page_type);
          cv.put("contributor_name", rssDaoItem.contributor_name);
          cv.put("contributor_photo", rssDaoItem.contributor_photo);
          cv.put("contributor_description", rssDaoItem.contributor_description);
          cv.put("polling", rssDaoItem.polling);
          cv.put("genre", rssDaoItem.genre);
          cv.put("keywordauto", rssDaoItem.keywordauto);
          db.insert("RSS", null, cv);
        }
        c.close();
      }
      db.setTransactionSuccessful();
    } catch (Exception ex) {
      // Any exception, such as a failed query, returns -1. finally then ends the transaction
      // without success, which rolls back.
      return -1;
    } finally {
      db.endTransaction();
    }

    return result;
  }

  /**
   * Loads every row of one channel as full items. There is no ORDER BY, so the row order is
   * whatever SQLite returns; an unknown channel yields an empty list.
   */
  public final ArrayList<RssDaoItem> getItemsByChannel(String channel) {
    ArrayList<RssDaoItem> list = new ArrayList<>();
    // Only the names in columns are fetched, and they cover every column that readFullItem reads.
    Cursor cursor = database.query("RSS", columns, "channel=?", new String[] { channel }, null,
        null, null);

    while (cursor.moveToNext()) {
      RssDaoItem rss = readFullItem(cursor);
      list.add(rss);
    }

    // The list holds values copied out of the cursor, so the cursor can be closed before
    // returning.
    cursor.close();
    return list;
  }

  /** Page 0 selects every page of the channel; a lipsus keyword selects its own channel. */
  public final Cursor queryItems(String channel, LipsusKeyword lipsusKeyword, int pageNumber) {
    // This is the channel value actually matched; it is replaced by the lipsus name when a keyword
    // is given.
    String where;
    String[] whereArgs;
    String table = channel;
    // For channel news and key 12 the rows are looked up under LIPSUS_news_12, so lipsus rows must
    // be stored with exactly that channel string.
    if (lipsusKeyword != null) {
      table = new StringBuilder("LIPSUS_").append(channel).append("_")
          .append(lipsusKeyword.key)
          .toString();
    }
    // Any nonzero page, including a negative one, filters by page passed as text; 0 drops the page
    // filter.
    if (pageNumber != 0) {
      where = "channel=? and  page=?";
      whereArgs = new String[] { table, String.valueOf(pageNumber) };
    } else {
      where = "channel=?";
      whereArgs = new String[] { table };
    }

    // A null projection returns every column. The cursor is handed back open, and the caller must
    // close it.
    Cursor cursor = database.query("RSS", null, where, whereArgs, null, null, null);

    return cursor;
  }

  /**
   * Clears cached rows of a channel: page 1 removes every page of the channel, and any other page
   * removes only its own rows. Errors are printed and the delete is rolled back.
   */
  public final void deleteChannelPage(int page, String channel) {
    SQLiteDatabase db = database;
    db.beginTransaction();
    try {

      if (page == 1) {
        db.delete("RSS", "channel=?", new String[] { channel });
      } else {
        db.delete("RSS", "channel=? AND page=?",
            new String[] { channel, String.valueOf(page) });
      }
      db.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Stores a headline list under the fixed channel UTAMA, one row per item, all on page 1 with id
   * 0. Existing rows are left in place, so inserting the same list twice stores each item twice.
   */
  public final void insertHeadlines(List<BeritaUtamaItem> beritaUtamaItemItemList) {
    SQLiteDatabase sqLiteDatabase = database;
    // One transaction covers the whole list. An exception on any item skips
    // setTransactionSuccessful, so finally rolls back every row inserted by this call.
    sqLiteDatabase.beginTransaction();
    try {
      for (BeritaUtamaItem beritaUtamaItem : beritaUtamaItemItemList) {
        // A null title, description or timestamp becomes an empty string rather than SQL NULL.
        String title = "";
        if (beritaUtamaItem.getTitle() != null) {
          // trim drops surrounding whitespace, then fromHtml followed by toString strips tags and
          // decodes entities, so an ampersand entity is stored as a plain ampersand and bold tags
          // vanish.
          title = Html.fromHtml(beritaUtamaItem.getTitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }

        String description = "";
        if (beritaUtamaItem.getDescription() != null) {
          description = Html.fromHtml(beritaUtamaItem.getDescription().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }

        String pubTimeStamp = "";
        if (beritaUtamaItem.getPubDateTimestamp() != null) {
          // The timestamp object is stored as its string form.
          pubTimeStamp = String.valueOf(beritaUtamaItem.getPubDateTimestamp());
        }

        ContentValues cv = new ContentValues();
        // Every headline row shares this channel key, and readers select the rows by it.
        cv.put("channel", "UTAMA");
        cv.put("page", "1");
        cv.put("id", "0");
        cv.put("title", title);
        cv.put("date", beritaUtamaItem.getPubDate());
        cv.put("date_timestamp", pubTimeStamp);
        cv.put("url", beritaUtamaItem.getLink());
        // Without an enclosure and its attributes, the image columns stay unset. With them,
        // img_url and cover both get the same url.
        if (beritaUtamaItem.getEnclosure() != null
            && beritaUtamaItem.getEnclosure().getAttributes() != null) {
          cv.put("img_url", beritaUtamaItem.getEnclosure().getAttributes().getUrl());
          cv.put("cover", beritaUtamaItem.getEnclosure().getAttributes().getUrl());
          cv.put("caption", beritaUtamaItem.getEnclosure().getAttributes().getCaption());
        }
        // The decoded description fills both desc, which readFullItem reads, and resume, which
        // both readers read.
        cv.put("desc", description);
        cv.put("resume", description);
        // A null or empty subtitle leaves the column unset instead of storing an empty string.
        if (beritaUtamaItem.getSubtitle() != null && !TextUtils.isEmpty(
            beritaUtamaItem.getSubtitle())) {
          cv.put("subtitle", Html.fromHtml(beritaUtamaItem.getSubtitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString());
        }
        cv.put("reporter", beritaUtamaItem.getReporter());
        cv.put("kanal", beritaUtamaItem.getKanal());
        cv.put("kanal_parent", beritaUtamaItem.getKanalParentName());
        // news_id is stored as the id's string form, the same column upsertNews matches on.
        if (beritaUtamaItem.getIdnews() != null) {
          cv.put("news_id", beritaUtamaItem.getIdnews().toString());
        }
        cv.put("writer", beritaUtamaItem.getPenulis());
        cv.put("editor", beritaUtamaItem.getEditor());
        cv.put("typechannel", "");
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Stores column articles under the fixed channel 9994, page 1, id 0. Only the title and subtitle
   * are HTML-decoded; the resume is stored as given in both desc and resume.
   */
  public final void insertKolom(List<DataKolom> dataKolomList) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      for (DataKolom dataKolom : dataKolomList) {
        String title = "";
        if (dataKolom.getTitle() != null) {
          title = Html.fromHtml(dataKolom.getTitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }
        ContentValues cv = new ContentValues();
        cv.put("channel", "9994");
        cv.put("page", "1");
        cv.put("id", "0");
        cv.put("title", title);
        if (dataKolom.getSubtitle() != null && !TextUtils.isEmpty(dataKolom.getSubtitle())) {
          cv.put("subtitle", Html.fromHtml(dataKolom.getSubtitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString());
        }
        cv.put("date", dataKolom.getDatePublished());
        // The published timestamp is stored without conversion, with no String.valueOf step as in
        // insertHeadlines.
        cv.put("date_timestamp", dataKolom.getDatePublishedTimestamp());
        cv.put("url", dataKolom.getUrl());
        cv.put("desc", dataKolom.getResume());
        cv.put("resume", dataKolom.getResume());
        cv.put("reporter", dataKolom.getReporter());
        cv.put("writer", dataKolom.getPenulis());
        cv.put("editor", dataKolom.getEditor());
        cv.put("kanal_parent_id", dataKolom.getChannelParentId());
        cv.put("kanal_parent", dataKolom.getChannelParentName());
        cv.put("kanal_id", dataKolom.getChannelParentId());
        cv.put("news_id", dataKolom.getId());
        cv.put("cover", dataKolom.getImage());
        cv.put("img_url", dataKolom.getImage());
        // Contributor photo and name are set only when a contributor object exists.
        // contributor_description is never written here.
        if (dataKolom.getContributor() != null) {
          cv.put("contributor_photo", dataKolom.getContributor().getImage());
          cv.put("contributor_name", dataKolom.getContributor().getName());
        }
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Stores the most-commented list under channel most_comment. The field mapping matches
   * insertHeadlines, plus the channel ids and the comment count.
   */
  public final void insertMostCommented(List<MostCommentedItem> mostCommentedItemList) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      for (MostCommentedItem mostCommentedItem : mostCommentedItemList) {
        String title = "";
        if (mostCommentedItem.getTitle() != null) {
          title = Html.fromHtml(mostCommentedItem.getTitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }

        String description = "";
        if (mostCommentedItem.getDescription() != null) {
          description = Html.fromHtml(mostCommentedItem.getDescription().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }

        String pubTimeStamp = "";
        if (mostCommentedItem.getPubDateTimestamp() != null) {
          pubTimeStamp = String.valueOf(mostCommentedItem.getPubDateTimestamp());
        }

        ContentValues cv = new ContentValues();
        cv.put("channel", "most_comment");
        cv.put("page", "1");
        cv.put("id", "0");
        cv.put("title", title);
        cv.put("date", mostCommentedItem.getPubDate());
        cv.put("date_timestamp", pubTimeStamp);
        cv.put("url", mostCommentedItem.getLink());
        if (mostCommentedItem.getEnclosure() != null
            && mostCommentedItem.getEnclosure().getAttributes() != null) {
          cv.put("img_url", mostCommentedItem.getEnclosure().getAttributes().getUrl());
          cv.put("cover", mostCommentedItem.getEnclosure().getAttributes().getUrl());
          cv.put("caption", mostCommentedItem.getEnclosure().getAttributes().getCaption());
        }
        cv.put("desc", description);
        cv.put("resume", description);
        if (mostCommentedItem.getSubtitle() != null && !TextUtils.isEmpty(
            mostCommentedItem.getSubtitle())) {
          cv.put("subtitle", Html.fromHtml(mostCommentedItem.getSubtitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString());
        }
        cv.put("reporter", mostCommentedItem.getReporter());
        // The channel id object is stored in string form when present; the parent id is stored as
        // returned.
        if (mostCommentedItem.getIdKanal() != null) {
          cv.put("kanal_id", mostCommentedItem.getIdKanal().toString());
        }
        cv.put("kanal", mostCommentedItem.getKanal());
        cv.put("kanal_parent_id", mostCommentedItem.getIdParentKanal());
        cv.put("kanal_parent", mostCommentedItem.getKanalParentName());
        if (mostCommentedItem.getIdnews() != null) {
          cv.put("news_id", mostCommentedItem.getIdnews().toString());
        }
        cv.put("writer", mostCommentedItem.getPenulis());
        cv.put("editor", mostCommentedItem.getEditor());
        cv.put("typechannel", "");
        // The count string is parsed to an int, so 42 is stored as 42. A non-numeric count throws
        // NumberFormatException and rolls back the whole list, not just this item.
        if (mostCommentedItem.getCount() != null) {
          cv.put("tot_comment", Integer.parseInt(mostCommentedItem.getCount()));
        }
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Same mapping as insertHeadlines, but the rows go under a channel chosen by the caller rather
   * than a fixed one.
   */
  public final void insertPopular(String channel, List<PopularItem> popularItemList) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      for (PopularItem popularItem : popularItemList) {
        String title = "";
        if (popularItem.getTitle() != null) {
          title = Html.fromHtml(popularItem.getTitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }

        String description = "";
        if (popularItem.getDescription() != null) {
          description = Html.fromHtml(popularItem.getDescription().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }

        String pubTimeStamp = "";
        if (popularItem.getPubDateTimestamp() != null) {
          pubTimeStamp = String.valueOf(popularItem.getPubDateTimestamp());
        }

        ContentValues cv = new ContentValues();
        cv.put("channel", channel);
        cv.put("page", "1");
        cv.put("id", "0");
        cv.put("title", title);
        cv.put("date", popularItem.getPubDate());
        cv.put("date_timestamp", pubTimeStamp);
        cv.put("url", popularItem.getLink());
        if (popularItem.getEnclosure() != null && popularItem.getEnclosure().getAttributes() != null) {
          cv.put("img_url", popularItem.getEnclosure().getAttributes().getUrl());
          cv.put("cover", popularItem.getEnclosure().getAttributes().getUrl());
          cv.put("caption", popularItem.getEnclosure().getAttributes().getCaption());
        }
        cv.put("desc", description);
        cv.put("resume", description);
        if (popularItem.getSubtitle() != null && !TextUtils.isEmpty(
            popularItem.getSubtitle())) {
          cv.put("subtitle", Html.fromHtml(popularItem.getSubtitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString());
        }
        cv.put("reporter", popularItem.getReporter());
        cv.put("kanal", popularItem.getKanal());
        cv.put("kanal_parent", popularItem.getKanalParentName());
        if (popularItem.getIdnews() != null) {
          cv.put("news_id", popularItem.getIdnews().toString());
        }
        cv.put("writer", popularItem.getPenulis());
        cv.put("editor", popularItem.getEditor());
        cv.put("typechannel", "");
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Stores one page of a news feed. Every item goes to the given channel and page, and two
   * response-level values, the total page count and last_date, are copied onto each row.
   */
  public final void insertNewsFeed(String channel, int page, NewsFeedResponse newsFeedResponse) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      // Fields are dereferenced without null checks, so a null title, summary, date or images
      // object throws and rolls back the whole page.
      for (NewsFeedItem newsFeedItem : newsFeedResponse.item) {
        // Uses the single-argument fromHtml, with the same tag stripping and entity decoding as
        // the other insert methods.
        String title = Html.fromHtml(newsFeedItem.title.trim()).toString();
        String description = Html.fromHtml(newsFeedItem.summary.trim()).toString();

        ContentValues cv = new ContentValues();
        cv.put("channel", channel);
        // page is stored as the given int here, while the other insert methods store the string 1.
        cv.put("page", page);
        cv.put("id", "0");
        cv.put("title", title);
        cv.put("date", newsFeedItem.date.publish);
        cv.put("date_timestamp", newsFeedItem.date.publish_timestamp);
        cv.put("url", newsFeedItem.link);
        cv.put("img_url", newsFeedItem.images.cover);
        cv.put("cover", newsFeedItem.images.cover);
        cv.put("desc", description);
        cv.put("resume", description);
        // Only a non-empty subtitle is decoded and stored; otherwise the column is left unset.
        if (!TextUtils.isEmpty(newsFeedItem.subtitle)) {
          cv.put("subtitle", Html.fromHtml(newsFeedItem.subtitle.trim()).toString());
        }
        cv.put("caption", newsFeedItem.images.caption);
        cv.put("reporter", newsFeedItem.reporter);
        cv.put("kanal_id", newsFeedItem.idkanal);
        cv.put("kanal", newsFeedItem.idkanal);
        cv.put("kanal_parent", newsFeedItem.kanal_parent_name);
        cv.put("news_id", newsFeedItem.idnews);
        cv.put("writer", newsFeedItem.penulis);
        cv.put("editor", newsFeedItem.editor);
        cv.put("embed_video", newsFeedItem.embed_video);
        // Each row repeats the feed's total page count, which readItemSummary exposes as totalPage
        // on any row of the page.
        cv.put("tot_page", newsFeedResponse.metadata.total_page);
        cv.put("news_type", newsFeedItem.news_type);
        cv.put("typechannel", newsFeedItem.typechannel);
        cv.put("is_liveupdate", newsFeedItem.liveupdate);
        // last_date is taken from the response, not the item, so all rows of one page share it.
        cv.put("last_date", newsFeedResponse.last_date);
        cv.put("id_content_type", newsFeedItem.idContentType);
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Stores recommendation items under the caller's channel. A missing image, title or resume
   * becomes an empty string, and caption, desc, reporter and editor are always empty.
   */
  public final void insertRecommendations(String channel,
      ArrayList<RecommendationDataBody> recommendations) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      for (RecommendationDataBody recommendationDataBody : recommendations) {
        String featureImage = "";
        if (recommendationDataBody.getImageUrl() != null) {
          featureImage = recommendationDataBody.getImageUrl();
        }
        String title = "";
        if (recommendationDataBody.getTitle() != null) {
          title = Html.fromHtml(recommendationDataBody.getTitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }
        String description = "";
        if (recommendationDataBody.getResume() != null) {
          description = Html.fromHtml(recommendationDataBody.getResume().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }
        String pubTimeStamp = "";
        if (recommendationDataBody.getUnixTime() != null) {
          // The source unix time is divided by 1000 before it is stored as text in date_timestamp.
          pubTimeStamp = String.valueOf(recommendationDataBody.getUnixTime() / 1000);
        }

        ContentValues cv = new ContentValues();
        cv.put("channel", channel);
        cv.put("page", "1");
        cv.put("id", "0");
        cv.put("title", title);
        cv.put("date", recommendationDataBody.getPublishDate());
        cv.put("date_timestamp", pubTimeStamp);
        cv.put("url", recommendationDataBody.getArticleUrl());
        cv.put("img_url", featureImage);
        cv.put("cover", featureImage);
        cv.put("caption", "");
        cv.put("desc", "");
        cv.put("resume", description);
        cv.put("reporter", "");
        cv.put("kanal_parent_id", recommendationDataBody.getIdParentKanal());
        cv.put("kanal_parent", recommendationDataBody.getParentKanal());
        // getParent fills kanal_id, while getIdParentKanal and getParentKanal fill the two parent
        // columns.
        cv.put("kanal_id", recommendationDataBody.getParent());
        cv.put("news_id", recommendationDataBody.getId());
        cv.put("writer", recommendationDataBody.getPenulis());
        cv.put("editor", "");
        // typechannel comes from the item's type, unlike the empty string used by insertHeadlines.
        cv.put("typechannel", recommendationDataBody.getType());
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Stores video items under the caller's channel, with the given app_page_type on every row.
   * Video columns are filled too: stream url, embed code, duration, pretty duration and status.
   */
  public final void insertVideos(String channel, String app_page_type, List<DataVideo> dataVideoList) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      for (DataVideo dataVideo : dataVideoList) {
        String title = "";
        if (dataVideo.getTitle() != null) {
          title = Html.fromHtml(dataVideo.getTitle().trim(), Html.FROM_HTML_MODE_LEGACY).toString();
        }
        String description = "";
        // The resume is stored raw, without HTML decoding, in both desc and resume.
        if (dataVideo.getResume() != null) {
          description = dataVideo.getResume();
        }
        ContentValues cv = new ContentValues();
        cv.put("channel", channel);
        cv.put("page", "1");
        cv.put("id", "0");
        cv.put("title", title);
        cv.put("date", dataVideo.getDatePublished());
        cv.put("date_timestamp", dataVideo.getDatePublishedTimestamp());
        cv.put("url", dataVideo.getUrl());
        cv.put("img_url", dataVideo.getImage());
        cv.put("cover", dataVideo.getImage());
        cv.put("desc", description);
        cv.put("resume", description);
        cv.put("reporter", dataVideo.getReporter());
        cv.put("writer", dataVideo.getKameramen());
        cv.put("editor", dataVideo.getKameramen());
        // Program id and name fill kanal_id and kanal; category id and name fill the parent
        // columns.
        cv.put("kanal_id", dataVideo.getProgramId());
        cv.put("kanal", dataVideo.getProgramName());
        cv.put("kanal_parent_id", dataVideo.getCategoryId());
        cv.put("kanal_parent", dataVideo.getCategoryName());
        cv.put("news_id", dataVideo.getId());
        // getSmil fills video_url, which readFullItem exposes as videoURL.
        cv.put("video_url", dataVideo.getSmil());
        cv.put("embed_video", dataVideo.getEmbed());
        cv.put("duration", dataVideo.getDuration());
        cv.put("duration_pretty", dataVideo.getDurationPretty());
        cv.put("status_video", dataVideo.getStatusVideo());
        // The same app_page_type goes on every row of the list, and readFullItem reads it back.
        cv.put("app_page_type", app_page_type);
        sqLiteDatabase.insert("RSS", null, cv);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Deletes every row of a channel across all pages. Errors are printed and the delete is rolled
   * back.
   */
  public final void deleteChannel(String channel) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      sqLiteDatabase.delete("RSS", "channel=?", new String[] { channel });
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * Deletes one page only, even page 1, whereas deleteChannelPage clears the whole channel for
   * page 1.
   */
  public final void deletePageOfChannel(int numberPage, String channel) {
    SQLiteDatabase sqLiteDatabase = database;
    sqLiteDatabase.beginTransaction();
    try {
      sqLiteDatabase.delete("RSS", "channel=? and page=?",
          new String[] { channel, String.valueOf(numberPage) });
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /** Updates the channel's row for this news id with the non-empty values, or inserts it. */
  public final void upsertNews(RssDaoItem rssDaoItem, String archiveKanalId) {
    // The lookup and the update or insert run in one transaction, so they apply together.
    database.beginTransaction();
    try {
      // Without a news id nothing is queried or written, yet the empty transaction still commits.
      if (rssDaoItem.news_id != null) {
        String[] selectionArgs = { archiveKanalId, rssDaoItem.news_id };
        // The trailing 1 is the LIMIT, because only whether a row exists is used.
        Cursor c =
            database.query("RSS", columns, "channel=? AND news_id=?", selectionArgs, null, null,
                null, "1");
        if (c.moveToFirst()) {
          ContentValues cv = new ContentValues();
          // On update, id is set to 1, whereas a new row takes the item's own id.
          cv.put("id", "1");
          // From here each string field is copied only when it is non-null and not equal to the
          // empty string, so blank values never erase stored ones: an item with an empty title
          // keeps the stored title.
          if (rssDaoItem.title != null && !rssDaoItem.title.equals("")) {
            cv.put("title", rssDaoItem.title);
          }
          if (rssDaoItem.pubDate != null && !rssDaoItem.pubDate.equals("")) {
            cv.put("date", rssDaoItem.pubDate);
          }
          if (rssDaoItem.pubTimestamp != null && !rssDaoItem.pubTimestamp.equals("")) {
            cv.put("date_timestamp", rssDaoItem.pubTimestamp);
          }
          if (rssDaoItem.cover != null && !rssDaoItem.cover.equals("")) {
            cv.put("cover", rssDaoItem.cover);
          }
          // img_url is the exception: any non-null value, even an empty string, overwrites the
          // stored url.
          if (rssDaoItem.imageURL != null) {
            cv.put("img_url", rssDaoItem.imageURL);
          }
          if (rssDaoItem.description != null && !rssDaoItem.description.equals("")) {
            cv.put("desc", rssDaoItem.description);
          }
          if (rssDaoItem.resume != null && !rssDaoItem.resume.equals("")) {
            cv.put("resume", rssDaoItem.resume);
          }
          if (rssDaoItem.tag != null && !rssDaoItem.tag.equals("")) {
            cv.put("tag", rssDaoItem.tag);
          }
          if (rssDaoItem.subtitle != null && !rssDaoItem.subtitle.equals("")) {
            cv.put("subtitle", rssDaoItem.subtitle);
          }
          if (rssDaoItem.caption != null && !rssDaoItem.caption.equals("")) {
            cv.put("caption", rssDaoItem.caption);
          }
          if (rssDaoItem.reporter != null && !rssDaoItem.reporter.equals("")) {
            cv.put("reporter", rssDaoItem.reporter);
          }
          if (rssDaoItem.kanal != null && !rssDaoItem.kanal.equals("")) {
            cv.put("kanal", rssDaoItem.kanal);
          }
          if (rssDaoItem.kanalParent != null && !rssDaoItem.kanalParent.equals("")) {
            cv.put("kanal_parent", rssDaoItem.kanalParent);
          }
          if (rssDaoItem.penulis != null && !rssDaoItem.penulis.equals("")) {
            cv.put("writer", rssDaoItem.penulis);
          }
          if (rssDaoItem.editor != null && !rssDaoItem.editor.equals("")) {
            cv.put("editor", rssDaoItem.editor);
          }
          if (rssDaoItem.embedVideo != null && !rssDaoItem.embedVideo.equals("")) {
            cv.put("embed_video", rssDaoItem.embedVideo);
          }
          if (rssDaoItem.pageUrl != null && !rssDaoItem.pageUrl.equals("")) {
            cv.put("page_url", rssDaoItem.pageUrl);
          }
          if (rssDaoItem.data_img != null && !rssDaoItem.data_img.equals("")) {
            cv.put("img_json", rssDaoItem.data_img);
          }
          if (rssDaoItem.foto_img != null && !rssDaoItem.foto_img.equals("")) {
            cv.put("foto_json", rssDaoItem.foto_img);
          }
          if (rssDaoItem.otherStory != null && !rssDaoItem.otherStory.equals("")) {
            cv.put("other_story_json", rssDaoItem.otherStory);
          }
          if (rssDaoItem.related != null && !rssDaoItem.related.equals("")) {
            cv.put("related_json", rssDaoItem.related);
          }

          // These flags and counters are written unconditionally, so a 0 in the item replaces a
          // stored nonzero value.
          cv.put("is_multipage", rssDaoItem.multipage);
          cv.put("is_livereport", rssDaoItem.livereport);
          cv.put("is_liveupdate", rssDaoItem.liveupdate);
          cv.put("is_post_mood_rating", rssDaoItem.isPostMood);
          cv.put("comment", rssDaoItem.comment);
          cv.put("rating", rssDaoItem.rating);
          cv.put("is_foto", rssDaoItem.is_foto);

          if (rssDaoItem.kanalId != null && !rssDaoItem.kanalId.equals("")) {
            cv.put("kanal_id", rssDaoItem.kanalId);
          }
          if (rssDaoItem.kanalParentId != null && !rssDaoItem.kanalParentId.equals("")) {
            cv.put("kanal_parent_id", rssDaoItem.kanalParentId);
          }
          if (rssDaoItem.typechannel != null && !rssDaoItem.typechannel.equals("")) {
            cv.put("typechannel", rssDaoItem.typechannel);
          }
          if (rssDaoItem.editorial_rating_label != null
              && !rssDaoItem.editorial_rating_label.equals("")) {
            cv.put("rating_label", rssDaoItem.editorial_rating_label);
          }

          // rating_value, and prokontra below, are likewise always overwritten.
          cv.put("rating_value", rssDaoItem.editorial_rating_value);

          if (rssDaoItem.comment_intro != null && !rssDaoItem.comment_intro.equals("")) {
            cv.put("comment_intro", rssDaoItem.comment_intro);
          }
          cv.put("prokontra", rssDaoItem.isProkontra);

          if (rssDaoItem.prokontra_label1 != null
              && !rssDaoItem.prokontra_label1.equals("")) {
            cv.put("prokontra_label1", rssDaoItem.prokontra_label1);
          }
          if (rssDaoItem.prokontra_label2 != null
              && !rssDaoItem.prokontra_label2.equals("")) {
            cv.put("prokontra_label2", rssDaoItem.prokontra_label2);
          }
          if (rssDaoItem.created_original != null
              && !rssDaoItem.created_original.equals("")) {
            cv.put("created_original", rssDaoItem.created_original);
          }
          if (rssDaoItem.publish_original != null
              && !rssDaoItem.publish_original.equals("")) {
            cv.put("publish_original", rssDaoItem.publish_original);
          }
          if (rssDaoItem.account_code != null && !rssDaoItem.account_code.equals("")) {
            cv.put("account_code", rssDaoItem.account_code);
          }
          if (rssDaoItem.keyword != null && !rssDaoItem.keyword.equals("")) {
            cv.put("keyword", rssDaoItem.keyword);
          }
          // duration and status_video treat 0 as the value to skip, so a stored nonzero duration
          // survives an item that carries 0.
          if (rssDaoItem.duration != 0) {
            cv.put("duration", rssDaoItem.duration);
          }
          if (rssDaoItem.duration_pretty != null
              && !rssDaoItem.duration_pretty.equals("")) {
            cv.put("duration_pretty", rssDaoItem.duration_pretty);
          }
          if (rssDaoItem.status_video != 0) {
            cv.put("status_video", rssDaoItem.status_video);
          }
          if (rssDaoItem.related_video != null
              && !rssDaoItem.related_video.equals("")) {
            cv.put("related_video", rssDaoItem.related_video);
          }
          if (rssDaoItem.user_photo != null && !rssDaoItem.user_photo.equals("")) {
            cv.put("user_photo", rssDaoItem.user_photo);
          }
          if (rssDaoItem.user_name != null && !rssDaoItem.user_name.equals("")) {
            cv.put("user_name", rssDaoItem.user_name);
          }
          if (rssDaoItem.id_content_type != null
              && !rssDaoItem.id_content_type.equals("")) {
            cv.put("id_content_type", rssDaoItem.id_content_type);
          }
          if (rssDaoItem.app_page_type != null
              && !rssDaoItem.app_page_type.equals("")) {
            cv.put("app_page_type", rssDaoItem.app_page_type);
          }
          if (rssDaoItem.contributor_name != null
              && !rssDaoItem.contributor_name.equals("")) {
            cv.put("contributor_name", rssDaoItem.contributor_name);
          }
          if (rssDaoItem.contributor_photo != null
              && !rssDaoItem.contributor_photo.equals("")) {
            cv.put("contributor_photo", rssDaoItem.contributor_photo);
          }
          if (rssDaoItem.contributor_description != null
              && !rssDaoItem.contributor_description.equals("")) {
            cv.put("contributor_description", rssDaoItem.contributor_description);
          }
          if (rssDaoItem.polling != null && !rssDaoItem.polling.equals("")) {
            cv.put("polling", rssDaoItem.polling);
          }
          if (rssDaoItem.genre != null && !rssDaoItem.genre.equals("")) {
            cv.put("genre", rssDaoItem.genre);
          }
          if (rssDaoItem.keywordauto != null && !rssDaoItem.keywordauto.equals("")) {
            cv.put("keywordauto", rssDaoItem.keywordauto);
          }
          // The update matches on channel and news id, so it changes every row with that pair, not
          // only the one the query found.
          String[] whereArgs = { archiveKanalId, rssDaoItem.news_id };
          database.update("RSS", cv, "channel=? AND news_id=?", whereArgs);
        } else {
          // No row yet, so the item is inserted in full on page 1, null fields included, with the
          // same column mapping saveBookmark uses.
          ContentValues cv = new ContentValues();
          cv.put("channel", archiveKanalId);
          cv.put("page", 1);
          cv.put("id", rssDaoItem.id);
          cv.put("news_id", rssDaoItem.news_id);
          cv.put("title", rssDaoItem.title);
          cv.put("date", rssDaoItem.pubDate);
          cv.put("date_timestamp", rssDaoItem.pubTimestamp);
          cv.put("url", rssDaoItem.URL);
          cv.put("cover", rssDaoItem.cover);
          cv.put("img_url", rssDaoItem.imageURL);
          cv.put("desc", rssDaoItem.description);
          cv.put("resume", rssDaoItem.resume);
          cv.put("tag", rssDaoItem.tag);
          cv.put("subtitle", rssDaoItem.subtitle);
          cv.put("caption", rssDaoItem.caption);
          cv.put("reporter", rssDaoItem.reporter);
          cv.put("kanal", rssDaoItem.kanal);
          cv.put("kanal_parent", rssDaoItem.kanalParent);
          cv.put("writer", rssDaoItem.penulis);
          cv.put("editor", rssDaoItem.editor);
          cv.put("embed_video", rssDaoItem.embedVideo);
          cv.put("page_url", rssDaoItem.pageUrl);
          cv.put("img_json", rssDaoItem.data_img);
          cv.put("foto_json", rssDaoItem.foto_img);
          cv.put("other_story_json", rssDaoItem.otherStory);
          cv.put("related_json", rssDaoItem.related);
          cv.put("is_multipage", rssDaoItem.multipage);
          cv.put("is_livereport", rssDaoItem.livereport);
          cv.put("is_liveupdate", rssDaoItem.liveupdate);
          cv.put("is_post_mood_rating", rssDaoItem.isPostMood);
          cv.put("comment", rssDaoItem.comment);
          cv.put("rating", rssDaoItem.rating);
          cv.put("is_foto", rssDaoItem.is_foto);
          cv.put("kanal_id", rssDaoItem.kanalId);
          cv.put("kanal_parent_id", rssDaoItem.kanalParentId);
          cv.put("typechannel", rssDaoItem.typechannel);
          cv.put("rating_label", rssDaoItem.editorial_rating_label);
          cv.put("rating_value", rssDaoItem.editorial_rating_value);
          cv.put("comment_intro", rssDaoItem.comment_intro);
          cv.put("prokontra", rssDaoItem.isProkontra);
          cv.put("prokontra_label1", rssDaoItem.prokontra_label1);
          cv.put("prokontra_label2", rssDaoItem.prokontra_label2);
          cv.put("created_original", rssDaoItem.created_original);
          cv.put("publish_original", rssDaoItem.publish_original);
          cv.put("account_code", rssDaoItem.account_code);
          cv.put("keyword", rssDaoItem.keyword);
          cv.put("duration", rssDaoItem.duration);
          cv.put("duration_pretty", rssDaoItem.duration_pretty);
          cv.put("status_video", rssDaoItem.status_video);
          cv.put("related_video", rssDaoItem.related_video);
          cv.put("user_photo", rssDaoItem.user_photo);
          cv.put("user_name", rssDaoItem.user_name);
          cv.put("id_content_type", rssDaoItem.id_content_type);
          cv.put("app_page_type", rssDaoItem.app_page_type);
          cv.put("contributor_name", rssDaoItem.contributor_name);
          cv.put("contributor_photo", rssDaoItem.contributor_photo);
          cv.put("contributor_description", rssDaoItem.contributor_description);
          cv.put("polling", rssDaoItem.polling);
          cv.put("genre", rssDaoItem.genre);
          cv.put("keywordauto", rssDaoItem.keywordauto);
          database.insert("RSS", null, cv);
        }
        // Closed after either branch and before the commit.
        c.close();
      }
      database.setTransactionSuccessful();
    } catch (Exception ex) {
    } finally {
      // An exception above is swallowed by the empty catch, so endTransaction here rolls back and
      // the caller gets no sign of failure.
      database.endTransaction();
    }
  }

  /** saveBookmark under the name the photo screen's bookmark click calls: 0 when stored. */
  public final int save(RssDaoItem item) {
    // Plain delegation; the whole lookup-and-insert transaction happens inside saveBookmark.
    return saveBookmark(item);
  }
}

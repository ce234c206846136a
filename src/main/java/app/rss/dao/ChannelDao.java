/*
 * Maps channel rows of the SQLite table "Kanal" to and from ChannelItem objects, and builds two
 * fixed channel trees in memory. toContentValues and fromCursor convert single rows. The query
 * methods run against the public database field, order results by the auto column and pass each
 * row through fromCursor. context and database start null and are filled in from outside after
 * construction, as ChannelDaoProvider does, so every query needs database set and
 * createHomeChannel needs context. Trees are one level deep: a child row's parentId holds its
 * parent's id, and top-level rows have a null parentId.
 */
package app.rss.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;

public final class ChannelDao {

	private static final String TABLE_NAME = "Kanal";

	private static final String idx = "idx";
	private static final String id = "id";
	private static final String name = "name";
	private static final String parentId = "parentId";
	private static final String parentName = "parentName";
	private static final String isDynamic = "isDynamic";
	private static final String colorId = "colorId";
	private static final String colorName = "colorName";
	private static final String colorValue = "colorValue";
	private static final String auto = "auto";
	private static final String isNew = "isNew";
	private static final String type = "channelType";
	private static final String idProg = "idProg";
	private static final String iconUrl = "icon_url";
	private static final String abIconUrl = "logo_ulr";
	private static final String iconDetailUrl = "logo_detail_ulr";
	private static final String headerDayUrl = "logo_header_day_url";
	private static final String headerNightUrl = "logo_header_night_url";
	private static final String isRegional = "isRegional";
	private static final String urlLanding = "url_landing";
	private static final String trackerUrl = "tracker_url";
	private static final String destination = "destination";

	/**
	 * Projection used by every query; fromCursor finds columns by name, so the order here does not
	 * matter, but every column it reads must be listed.
	 */
	public static final String[] columns = {
			idx, id, name, parentId, parentName, isDynamic, colorId, colorName, colorValue,
			auto, isNew, type, idProg, iconUrl, abIconUrl, iconDetailUrl, headerDayUrl,
			headerNightUrl, isRegional, urlLanding, trackerUrl, destination
	};

	public Context context;
	public SQLiteDatabase database;

	/**
	 * Fills only the columns put below; colorId, colorName, colorValue and auto are left out, so
	 * an insert built from these values leaves those columns unset.
	 */
	public static ContentValues toContentValues(ChannelItem obj) {
		ContentValues values = new ContentValues();
		values.put(idx, obj.index);
		values.put(id, obj.id);
		values.put(name, obj.title);
		values.put(parentId, obj.parentId);
		values.put(parentName, obj.parentname);
		values.put(isDynamic, obj.isDynamic);
		values.put(type, obj.type);

		values.put(ChannelDao.isNew, obj.isNew);

		values.put(idProg, obj.idProg);
		values.put(iconUrl, obj.iconUrl);
		values.put(abIconUrl, obj.abIconUrl);
		values.put(iconDetailUrl, obj.iconDetailUrl);
		values.put(headerDayUrl, obj.promoHeaderDay);
		values.put(headerNightUrl, obj.promoHeaderNight);
		values.put(ChannelDao.isRegional, obj.isRegional);
		values.put(urlLanding, obj.urlLanding);
		values.put(trackerUrl, obj.trackerUrl);
		values.put(destination, obj.destination);

		return values;
	}

	/**
	 * Expects a cursor already positioned on a row that holds every column of the projection.
	 */
	public static ChannelItem fromCursor(Cursor cursor) {
		ChannelItem item = new ChannelItem(
				cursor.getInt(cursor.getColumnIndex(idx)),
				cursor.getString(cursor.getColumnIndex(id)),
				cursor.getString(cursor.getColumnIndex(name)),
				cursor.getString(cursor.getColumnIndex(iconUrl)),
				cursor.getString(cursor.getColumnIndex(iconDetailUrl)),
				cursor.getString(cursor.getColumnIndex(parentId)),
				cursor.getInt(cursor.getColumnIndex(isDynamic)),
				false,
				cursor.getString(cursor.getColumnIndex(headerDayUrl)),
				cursor.getString(cursor.getColumnIndex(headerNightUrl))
		);

		item.colorValue = cursor.getString(cursor.getColumnIndex(ChannelDao.colorValue));
		item.parentname = cursor.getString(cursor.getColumnIndex(parentName));
		// The two flags are decoded differently: isNew is true only for exactly 1, isRegional for
		// any non-zero value, so a stored 2 gives isNew false but isRegional true.
		item.isNew = cursor.getInt(cursor.getColumnIndex(isNew)) == 1;
		item.type = cursor.getString(cursor.getColumnIndex(type));
		item.idProg = cursor.getString(cursor.getColumnIndex(idProg));
		item.iconUrl = cursor.getString(cursor.getColumnIndex(iconUrl));
		item.abIconUrl = cursor.getString(cursor.getColumnIndex(abIconUrl));
		item.iconDetailUrl = cursor.getString(cursor.getColumnIndex(iconDetailUrl));
		item.promoHeaderDay = cursor.getString(cursor.getColumnIndex(headerDayUrl));
		item.promoHeaderNight = cursor.getString(cursor.getColumnIndex(headerNightUrl));
		item.isRegional = cursor.getInt(cursor.getColumnIndex(ChannelDao.isRegional)) != 0;
		item.urlLanding = cursor.getString(cursor.getColumnIndex(urlLanding));
		item.trackerUrl = cursor.getString(cursor.getColumnIndex(trackerUrl));
		item.destination = cursor.getInt(cursor.getColumnIndex(destination));

		return item;
	}

	public static ChannelItem createMoreChannel() {
		ChannelItem item = new ChannelItem(800, "757", "More", "drawable://" + R.drawable.ic_more, null, null, 0, false, "", "");
		ArrayList<ChannelItem> subChannels = new ArrayList<>();
		subChannels.add(new ChannelItem(1111, "berita_daerah", "Berita \nDaerah", "drawable://" + R.drawable.berita_daerah, null, "757", 0, false, "", ""));
		subChannels.add(new ChannelItem(1112, "MOVIE", "Jadwal \nBioskop", "drawable://" + R.drawable.jadwal_bioskop, null, "757", 0, false, "", ""));
		subChannels.add(new ChannelItem(1114, "KURS", "Info \nKurs", "drawable://" + R.drawable.info_kurs, null, "757", 0, false, "", ""));
		item.subChannelList = subChannels;
		return item;
	}

	public ChannelItem getChannel(String channelId) {
		ChannelItem obj = null;
		try {
			// When several rows share the id, the first in auto order wins; no matching row, or
			// any exception thrown in the try block, yields null.
			Cursor cursor = database.query(TABLE_NAME, columns, id + "=?", new String[]{channelId}, null, null, auto);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				obj = fromCursor(cursor);
			}
			cursor.close();
		} catch (Exception e) {
		}

		return obj;
	}

	public ArrayList<ChannelItem> getRegionalChannels(String cityId) {
		ArrayList<ChannelItem> channels = new ArrayList<>();
		// Excludes ids "2", "SEARCH" and "757", so table rows with the ids of the in-memory home
		// and more entries and the search row are skipped; only top-level rows qualify, and
		// isRegional is compared with the city id as a bound string.
		String[] selectionArgs = new String[]{"2", "SEARCH", "757", cityId};
		Cursor cursor = database.query(TABLE_NAME, columns, "id !=? AND id !=? AND id !=? AND parentId is null AND isRegional=?", selectionArgs, null, null, auto);
		while (cursor.moveToNext()) {
			ChannelItem channelItem = fromCursor(cursor);
			// One extra query per regional channel to attach its direct children; getRootChannels
			// does not do this.
			channelItem.subChannelList = getSubChannels(channelItem.id);
			channels.add(channelItem);
		}
		cursor.close();

		return channels;
	}

	public ChannelItem createHomeChannel() {
		// Needs context set, since the titles come from string resources; the root "2" is the only
		// entry built in this class with true as the eighth constructor argument, and all nine
		// children carry parentId "2".
		ChannelItem rootChannel = new ChannelItem(991, "2", context.getString(R.string.menu_home), null, null, null, 0, true, "", "");
		ArrayList<ChannelItem> subChannels = new ArrayList<>();
		subChannels.add(new ChannelItem(992, "UTAMA", context.getString(R.string.menu_topStory), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(994, "999", context.getString(R.string.menu_list), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(995, "most_comment", context.getString(R.string.list_conversation), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(880, "lifestyle", context.getString(R.string.menu_lifestyle), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(887, "recommendation", context.getString(R.string.good_to_read), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(897, "recommendation_wp", context.getString(R.string.good_to_read), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(671, "Terkini", context.getString(R.string.terkini), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(672, "detikUpdate", context.getString(R.string.terkini), null, null, "2", 0, false, "", ""));
		subChannels.add(new ChannelItem(673, "Special", context.getString(R.string.terkini), null, null, "2", 0, false, "", ""));
		rootChannel.subChannelList = subChannels;
		return rootChannel;
	}

	public ArrayList<ChannelItem> getRootChannels() {
		ArrayList<ChannelItem> channels = new ArrayList<>();
		String[] selectionArgs = new String[]{"SEARCH"};
		// Returns every top-level row except "SEARCH", without querying their sub-channels.
		Cursor cursor = database.query(TABLE_NAME, columns, id + "!=? AND parentId is null", selectionArgs, null, null, auto);
		while (cursor.moveToNext()) {
			ChannelItem channel = fromCursor(cursor);
			channels.add(channel);
		}
		cursor.close();

		return channels;
	}

	public ArrayList<ChannelItem> getSubChannels(String channelId) {
		ArrayList<ChannelItem> channels = new ArrayList<>();
		String[] selectionArgs = new String[]{channelId};
		// Loads only direct children, and an unknown id gives an empty list; grandchildren are not
		// loaded.
		Cursor cursor = database.query(TABLE_NAME, columns, parentId + "=?", selectionArgs, null, null, auto);
		while (cursor.moveToNext()) {
			ChannelItem channel = fromCursor(cursor);
			channels.add(channel);
		}
		cursor.close();

		return channels;
	}

	public void clearChannels() {
		SQLiteDatabase db = database;
		// Deletes all rows in one transaction; on an exception the trace is printed,
		// setTransactionSuccessful is skipped and endTransaction rolls the delete back, with
		// nothing reported to the caller.
		db.beginTransaction();
		try {
			db.delete(TABLE_NAME, null, null);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/** The same lookup as getChannel, under the name the screens call it by. */
	public ChannelItem getChannelById(String channelId) {
		return getChannel(channelId);
	}
}

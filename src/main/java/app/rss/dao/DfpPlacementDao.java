/*
 * Keeps the ad placement list in the SQLite table "Dfp" as a whole. replaceAll swaps the stored
 * rows for a new list in one transaction, clearPlacements empties the table, and fromCursor turns
 * a row back into a DFPPlacementItem. The database field must be set before either write method
 * runs.
 */
package app.rss.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.DFPPlacementItem;

public final class DfpPlacementDao {

	private static final String TABLE_NAME = "Dfp";

	private static final String type = "type";
	private static final String identifier = "identifier";
	private static final String placement = "placement";
	private static final String adId = "ad_id";
	private static final String size = "size";
	private static final String dfpVersion = "dfp_version";
	private static final String templateId = "template";
	private static final String bannerType = "banner_type";
	private static final String maxHeight = "max_height";

	public static final String[] columns = {
			type, identifier, placement, adId, size, dfpVersion, templateId, bannerType, maxHeight
	};

	public SQLiteDatabase database;

	/**
	 * Reads every value, max_height included, as a string, in the constructor's argument order:
	 * type, identifier, placement, ad id, size, template, banner type, max height.
	 */
	public static DFPPlacementItem fromCursor(Cursor cursor) {
		return new DFPPlacementItem(
				cursor.getString(cursor.getColumnIndex(type)),
				cursor.getString(cursor.getColumnIndex(identifier)),
				cursor.getString(cursor.getColumnIndex(placement)),
				cursor.getString(cursor.getColumnIndex(adId)),
				cursor.getString(cursor.getColumnIndex(size)),
				cursor.getString(cursor.getColumnIndex(templateId)),
				cursor.getString(cursor.getColumnIndex(bannerType)),
				cursor.getString(cursor.getColumnIndex(maxHeight))
		);
	}

	/**
	 * The delete and the inserts share one transaction. On any exception, including a
	 * ClassCastException from an element that is not a DFPPlacementItem, nothing is committed, the
	 * previous rows stay and false is returned. An empty list empties the table and returns true.
	 */
	public boolean replaceAll(ArrayList items) {
		SQLiteDatabase db = database;
		db.beginTransaction();
		try {
			db.delete(TABLE_NAME, null, null);
			for (DFPPlacementItem item : (ArrayList<DFPPlacementItem>) items) {
				ContentValues values = new ContentValues();
				values.put(type, item.type);
				values.put(identifier, item.identifier);
				values.put(placement, item.placement);
				values.put(adId, item.ad_id);
				values.put(size, item.size);
				values.put(templateId, item.template_id);
				values.put(bannerType, item.banner_type);
				values.put(maxHeight, item.max_height);
				db.insert(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	public void clearPlacements() {
		SQLiteDatabase db = database;
		// Inside an enclosing transaction this is a nested one; a failed delete here makes the
		// enclosing one roll back too.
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
}

/*
 * Collects five unrelated actions behind one Function1, chosen by the opcode fixed at
 * construction. Three branches query a table on a SQLiteConnection and map each row to an entity,
 * closing the statement in finally. One branch builds a SupportSQLiteOpenHelper from a factory and
 * its configuration, and the last shows or hides a subtitle view in TvDetailActivity from a
 * Boolean. argument carries the dependency each branch needs, so its type must match the opcode,
 * and any throwable leaves invoke() unchanged.
 */
package app.dao;

import android.view.View;
import app.analytics.AnalyticsHelper;
import databinding.ActivityTvDetailBinding;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.room.AbTestingBytedanceRoom;
import model.room.MenuLayananRoom;
import model.room.ServiceFavorite;
import org.pelsatra.rss.data.ContentDao;
import org.pelsatra.rss.data.ContentDao2;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

/**
 * Runs one of five actions picked by opcode, and argument is cast to what that opcode expects.
 * object is a SQLiteConnection for opcodes 0 to 2, a RoomConfig for 3 and a Boolean otherwise.
 */
public final class SelectDaoOperation implements Function1 {
    /**
     * 0 to 3 pick a branch; any other value takes the view-visibility branch.
     */
    public final int opcode;
    /**
     * By opcode: placement string, ContentDao, ContentDao2, SupportSQLiteOpenHelper.Factory or
     * TvDetailActivity.
     */
    public final Object argument;

    public SelectDaoOperation(Object argument, int opcode) {
        this.opcode = opcode;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            Object argument = this.argument;
            switch (this.opcode) {
                case 0:
                    {
                        // ORDER BY RANDOM() gives a new row order on every call, so the same
                        // placement can come back shuffled differently each time.
                        SQLiteStatement sqlStatement = ((SQLiteConnection) object)
                                .prepare("SELECT * FROM ab_testing_bytedance WHERE placement=? ORDER BY RANDOM()");
                        String placement = (String) argument;
                        ArrayList arrayList;
                        try {
                            // Binding NULL makes placement=? never true in SQL, so a null
                            // placement returns an empty list.
                            if (placement == null) {
                                sqlStatement.bindNull(1);
                            } else {
                                sqlStatement.bindText(1, placement);
                            }
                            // Column positions are looked up by name once, before any row is read.
                            int idIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "id");
                            int placementIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "placement");
                            int typeIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "type");
                            int urlIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "url");
                            int trackingRecIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "tracking_rec");
                            int srcIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "src");
                            arrayList = new ArrayList<>();
                            while (sqlStatement.step()) {
                                String id = sqlStatement.isNull(idIndex) ? null : sqlStatement.getText(idIndex);
                                String rowPlacement = sqlStatement.isNull(placementIndex) ? null : sqlStatement.getText(placementIndex);
                                String type = sqlStatement.isNull(typeIndex) ? null : sqlStatement.getText(typeIndex);
                                String url = sqlStatement.isNull(urlIndex) ? null : sqlStatement.getText(urlIndex);
                                String trackingRec = sqlStatement.isNull(trackingRecIndex) ? null : sqlStatement.getText(trackingRecIndex);
                                String src = sqlStatement.isNull(srcIndex) ? null : sqlStatement.getText(srcIndex);
                                // These are the same six fields, in the same order, that
                                // AbTestingInsertAdapter binds, so rows round-trip between the
                                // two.
                                arrayList.add(new AbTestingBytedanceRoom(id, rowPlacement, type, url, trackingRec, src));
                            }
                        } finally {
                            sqlStatement.close();
                        }
                        // No matching row yields an empty list, never null.
                        return arrayList;
                    }
                case 1:
                    {
                        SQLiteConnection sqlDatabase = (SQLiteConnection) object;
                        ContentDao contentDao = (ContentDao) argument;
                        // getClass() only forces a NullPointerException when argument is null; the
                        // DAO is not used further in this branch.
                        contentDao.getClass();
                        SQLiteStatement sqlStatement = sqlDatabase.prepare("SELECT * FROM tableMenuLayanan");
                        ArrayList arrayList;
                        try {
                            int idIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "id");
                            int nameIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "name");
                            int layoutTypeIdIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "layout_type_id");
                            int layoutTypeIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "layout_type");
                            int enableSectionIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "enable_section");
                            int dataIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "data");
                            arrayList = new ArrayList<>();
                            // Each row becomes one MenuLayananRoom, in SQLite's natural order,
                            // since the query has no ORDER BY.
                            while (sqlStatement.step()) {
                                String id = sqlStatement.isNull(idIndex) ? null : sqlStatement.getText(idIndex);
                                String name = sqlStatement.isNull(nameIndex) ? null : sqlStatement.getText(nameIndex);
                                // layout_type_id keeps NULL as null; other values are narrowed
                                // from long to int.
                                Integer layoutTypeId = sqlStatement.isNull(layoutTypeIdIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(layoutTypeIdIndex));
                                String layoutType = sqlStatement.isNull(layoutTypeIndex) ? null : sqlStatement.getText(layoutTypeIndex);
                                String enableSection = sqlStatement.isNull(enableSectionIndex) ? null : sqlStatement.getText(enableSectionIndex);
                                String data = sqlStatement.isNull(dataIndex) ? null : sqlStatement.getText(dataIndex);
                                // The data column text, possibly null, is turned into the item
                                // list by ContentDatabase.LayananConverter.
                                List layanan = ContentDatabase.LayananConverter.parseLayanan(data);
                                // Constructor order differs from column order: layoutType and
                                // enableSection come before layoutTypeId.
                                arrayList.add(new MenuLayananRoom(id, name, layoutType, enableSection, layoutTypeId, layanan));
                            }
                        } finally {
                            sqlStatement.close();
                        }
                        return arrayList;
                    }
                case 2:
                    {
                        SQLiteConnection sqlDatabase = (SQLiteConnection) object;
                        ContentDao2 contentDao2 = (ContentDao2) argument;
                        contentDao2.getClass();
                        // Ascending timestamp puts the oldest favorite first and the newest last.
                        SQLiteStatement sqlStatement = sqlDatabase.prepare("SELECT * FROM service_favorite ORDER BY timestamp ASC");
                        ArrayList arrayList;
                        try {
                            int idIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "id");
                            int serviceTitleIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "serviceTitle");
                            int serviceItemIdIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "serviceItemId");
                            int dataChannelIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "dataChannel");
                            int dataServiceIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "dataService");
                            int timestampIndex = AnalyticsHelper.getColumnIndexOrThrow(sqlStatement, "timestamp");
                            arrayList = new ArrayList<>();
                            while (sqlStatement.step()) {
                                // id is read without a NULL check, so a NULL id reads as 0.
                                int id = (int) sqlStatement.getLong(idIndex);
                                String serviceTitle = sqlStatement.isNull(serviceTitleIndex) ? null : sqlStatement.getText(serviceTitleIndex);
                                String serviceItemId = sqlStatement.isNull(serviceItemIdIndex) ? null : sqlStatement.getText(serviceItemIdIndex);
                                String dataChannel = sqlStatement.isNull(dataChannelIndex) ? null : sqlStatement.getText(dataChannelIndex);
                                // Gson's fromJson returns null for a null string, so a NULL
                                // dataChannel yields a null ChannelItem rather than an error.
                                ChannelItem channelItem = contentDao2.converters.getGson().fromJson(dataChannel, ChannelItem.class);
                                String dataService = sqlStatement.isNull(dataServiceIndex) ? null : sqlStatement.getText(dataServiceIndex);
                                // dataService is decoded with the Gson held by queryHelper, a
                                // different holder from the one used for dataChannel.
                                LayananItem layananItem = contentDao2.queryHelper.getGson().fromJson(dataService, LayananItem.class);
                                // timestamp stays a boxed Long, so a NULL column maps to null.
                                Long timestamp = sqlStatement.isNull(timestampIndex) ? null : Long.valueOf(sqlStatement.getLong(timestampIndex));
                                arrayList.add(new ServiceFavorite(id, serviceTitle, serviceItemId, channelItem, layananItem, timestamp));
                            }
                        } finally {
                            sqlStatement.close();
                        }
                        return arrayList;
                    }
                case 3:
                    {
                        // Here the input is the open-helper configuration, not a connection.
                        SupportSQLiteOpenHelper.Configuration roomConfig = (SupportSQLiteOpenHelper.Configuration) object;
                        Intrinsics.checkNotNullParameter(roomConfig, "config");
                        // Delegates entirely to the factory held in argument and returns its
                        // result as it is.
                        return ((SupportSQLiteOpenHelper.Factory) argument).create(roomConfig);
                    }
                default:
                    {
                        // Unboxing a null input throws NullPointerException before the view is
                        // touched.
                        boolean visible = (Boolean) object;
                        TvDetailActivity activity = (TvDetailActivity) argument;
                        // Throws when argument is null, before the binding is read.
                        Intrinsics.checkNotNullParameter(activity, "this$0");
                        // The schedule sheet says whether the chosen day has no program; its
                        // subtitle (the empty-day note) is the bottom view.
                        // When hidden, the bottom view
                        // also gives up its space in the layout.
                        if (visible) {
                            ActivityTvDetailBinding binding = activity.binding;
                            // binding is a late-set field: null means it was never assigned, and
                            // reading it then throws UninitializedPropertyAccessException.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                // throw null is never reached; it ends the path because the call
                                // above always throws.
                                throw null;
                            }
                            binding.chatSheet.subtitleView.setVisibility(View.VISIBLE);
                        } else {
                            // The same null check as in the visible branch, since either state
                            // needs the binding.
                            ActivityTvDetailBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.chatSheet.subtitleView.setVisibility(View.GONE);
                        }
                        // Unit is returned for both visibility states.
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // Any throwable passes through unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The unchecked cast is erased at run time, so checked exceptions escape without a throws
        // clause.
        throw (T) e;
    }
}

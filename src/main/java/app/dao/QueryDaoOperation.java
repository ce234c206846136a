/*
 * Reads whole tables into lists and clears tables for explore content, the service menu,
 * notifications and favorites, one statement per opcode. Each connection branch prepares its
 * statement, looks up column positions by name, steps through the rows building one entity per
 * row, and closes the statement in a finally block. The default branch only advances a statement
 * the caller prepared and reports whether a row is ready. Failures leave invoke() unchanged
 * through rethrow().
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.room.ExploreContentRoom;
import org.pelsatra.rss.data.model.item.ListNotifItem;

/**
 * Runs one statement picked by opcode. Opcodes 0 to 3 take a SQLiteConnection, and any other opcode
 * takes a prepared SQLiteStatement.
 */
public final class QueryDaoOperation implements Function1 {
    /**
     * 0 and 2 read lists, 1 and 3 clear a table, and any other value steps a caller's statement.
     */
    public final int opcode;

    public QueryDaoOperation(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.opcode) {
                case 0:
                    {
                        // There is no WHERE or ORDER BY, so rows come back in whatever order
                        // SQLite returns them.
                        SQLiteStatement sqlStatement = ((SQLiteConnection) object).prepare("SELECT * FROM explore_content");
                        ArrayList arrayList;
                        try {
                            // Positions are looked up by name once, before the loop; a missing
                            // column throws before any row is read.
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "id");
                            int itemIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "itemId");
                            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "title");
                            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "description");
                            int layoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "layout");
                            int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "contentType");
                            int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "position");
                            int sortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "sort");
                            int actionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "actionType");
                            int tagsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "tags");
                            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "url");
                            int ctaTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "ctaText");
                            // An empty table leaves this list empty rather than null.
                            arrayList = new ArrayList<>();
                            // Each step() that returns true yields one ExploreContentRoom, so
                            // three rows give a list of three.
                            while (sqlStatement.step()) {
                                // id is read without a NULL check; SQLite returns 0 for a NULL
                                // integer column, and the long is narrowed to int.
                                int id = (int) sqlStatement.getLong(idIndex);
                                String itemId = sqlStatement.isNull(itemIdIndex) ? null : sqlStatement.getText(itemIdIndex);
                                String title = sqlStatement.isNull(titleIndex) ? null : sqlStatement.getText(titleIndex);
                                String description = sqlStatement.isNull(descriptionIndex) ? null : sqlStatement.getText(descriptionIndex);
                                String layout = sqlStatement.isNull(layoutIndex) ? null : sqlStatement.getText(layoutIndex);
                                String contentType = sqlStatement.isNull(contentTypeIndex) ? null : sqlStatement.getText(contentTypeIndex);
                                String position = sqlStatement.isNull(positionIndex) ? null : sqlStatement.getText(positionIndex);
                                String sort = sqlStatement.isNull(sortIndex) ? null : sqlStatement.getText(sortIndex);
                                Integer actionType;
                                // actionType keeps NULL as null instead of 0, matching the boxed
                                // Integer that ExploreHistoryInsertAdapter binds.
                                if (sqlStatement.isNull(actionTypeIndex)) {
                                    actionType = null;
                                } else {
                                    actionType = (int) sqlStatement.getLong(actionTypeIndex);
                                }
                                String tags = sqlStatement.isNull(tagsIndex) ? null : sqlStatement.getText(tagsIndex);
                                String url = sqlStatement.isNull(urlIndex) ? null : sqlStatement.getText(urlIndex);
                                String ctaText = sqlStatement.isNull(ctaTextIndex) ? null : sqlStatement.getText(ctaTextIndex);
                                // Arguments follow the column order of the explore_content insert,
                                // so reading and writing use the same field sequence.
                                arrayList.add(new ExploreContentRoom(id, itemId, title, description, layout, contentType, position, sort, actionType, tags, url, ctaText));
                            }
                        } finally {
                            // Closing in finally releases the statement even when a getter or
                            // constructor throws.
                            sqlStatement.close();
                        }
                        return arrayList;
                    }
                case 1:
                    {
                        // Every row of tableMenuLayanan is removed; Unit is returned once step()
                        // completes.
                        SQLiteStatement sqlStatement = ((SQLiteConnection) object).prepare("DELETE FROM tableMenuLayanan");
                        try {
                            sqlStatement.step();
                            return Unit.INSTANCE;
                        } finally {
                            sqlStatement.close();
                        }
                    }
                case 2:
                    {
                        // Newest first: created_date DESC compares the stored values, so text
                        // dates sort character by character.
                        SQLiteStatement sqlStatement = ((SQLiteConnection) object).prepare("SELECT * FROM tableNotif ORDER BY created_date DESC");
                        ArrayList arrayList;
                        try {
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "id");
                            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "title");
                            int createdDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "created_date");
                            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "url");
                            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "content");
                            int typeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "type_id");
                            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "type");
                            int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "image");
                            int channelLogoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "channel_logo");
                            int channelNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "channel_name");
                            arrayList = new ArrayList<>();
                            // Because rows arrive newest first, index 0 of the returned list is
                            // the latest notification.
                            while (sqlStatement.step()) {
                                // In tableNotif the id is text and may be NULL, unlike the integer
                                // id of explore_content.
                                String id = sqlStatement.isNull(idIndex) ? null : sqlStatement.getText(idIndex);
                                String title = sqlStatement.isNull(titleIndex) ? null : sqlStatement.getText(titleIndex);
                                String createdDate = sqlStatement.isNull(createdDateIndex) ? null : sqlStatement.getText(createdDateIndex);
                                String url = sqlStatement.isNull(urlIndex) ? null : sqlStatement.getText(urlIndex);
                                String content = sqlStatement.isNull(contentIndex) ? null : sqlStatement.getText(contentIndex);
                                // type_id has no NULL check, so a NULL reads as 0.
                                int typeId = (int) sqlStatement.getLong(typeIdIndex);
                                String type = sqlStatement.isNull(typeIndex) ? null : sqlStatement.getText(typeIndex);
                                String image = sqlStatement.isNull(imageIndex) ? null : sqlStatement.getText(imageIndex);
                                String channelLogo = sqlStatement.isNull(channelLogoIndex) ? null : sqlStatement.getText(channelLogoIndex);
                                String channelName = sqlStatement.isNull(channelNameIndex) ? null : sqlStatement.getText(channelNameIndex);
                                // Field order matches the tableNotif column list, the same order
                                // the batch insert in DaoOperation binds.
                                arrayList.add(new ListNotifItem(id, title, createdDate, url, content, typeId, type, image, channelLogo, channelName));
                            }
                        } finally {
                            sqlStatement.close();
                        }
                        return arrayList;
                    }
                case 3:
                    {
                        // Removes every favorite; the statement is closed even if step() throws.
                        SQLiteStatement sqlStatement = ((SQLiteConnection) object).prepare("DELETE FROM service_favorite");
                        try {
                            sqlStatement.step();
                            return Unit.INSTANCE;
                        } finally {
                            sqlStatement.close();
                        }
                    }
                default:
                    {
                        // This branch prepares and closes nothing; the statement belongs to the
                        // caller.
                        SQLiteStatement sqlStatement = (SQLiteStatement) object;
                        Intrinsics.checkNotNullParameter(sqlStatement, "it");
                        // Returns true while a row is available and false once rows run out, so
                        // repeated calls walk the result one row at a time.
                        return sqlStatement.step();
                    }
            }
        } catch (Throwable throwable) {
            // Any throwable passes through as it is; rethrow() never returns normally.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // Erased generics make this cast unchecked, so a checked exception escapes without a
        // throws clause.
        throw (T) e;
    }
}

/*
 * Gives Room the SQL text and value binding for two tables, explore_content and search_history, in
 * one class. The opcode fixed at construction chooses both the statement from createQuery() and
 * the branch in bind(), so an adapter made for one entity type fails at the cast when handed the
 * other. Both statements pass the id through nullif(?, 0), so an id of 0 is stored as NULL and any
 * other id, say 7, is stored as 7.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import model.room.ExploreContentRoom;
import model.room.SearchHistory;

/**
 * Opcode 0 binds an ExploreContentRoom for explore_content, and any other opcode binds a
 * SearchHistory for search_history. bind() and createQuery() use the same opcode, so binding indexes follow the
 * column list that createQuery() returns.
 */
public final class ExploreHistoryInsertAdapter extends EntityInsertAdapter<Object> {
    /**
     * 0 selects explore_content; any other value selects search_history.
     */
    public final int opcode;

    public ExploreHistoryInsertAdapter(int opcode) {
        this.opcode = opcode;
    }

    /**
     * Binds by position from 1 upward, in the column order of the query for the same opcode.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object object) {
        switch (this.opcode) {
            case 0: {
                // The cast fails with ClassCastException if the object is not an
                // ExploreContentRoom.
                ExploreContentRoom exploreContentRoom = (ExploreContentRoom)object;
                // id is always bound as a number, and the nullif in createQuery() turns 0 into NULL.
                statement.bindLong(1, exploreContentRoom.getId());
                String itemId = exploreContentRoom.getItemId();
                if (itemId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, itemId);
                }
                String title = exploreContentRoom.getTitle();
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, title);
                }
                String description = exploreContentRoom.getDescription();
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, description);
                }
                String layout = exploreContentRoom.getLayout();
                if (layout == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, layout);
                }
                String contentType = exploreContentRoom.getContentType();
                if (contentType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, contentType);
                }
                String position = exploreContentRoom.getPosition();
                if (position == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, position);
                }
                String sort = exploreContentRoom.getSort();
                if (sort == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, sort);
                }
                // actionType is the only nullable number here: NULL when absent, otherwise its int
                // value bound as a long.
                Integer actionType = exploreContentRoom.getActionType();
                if (actionType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, actionType.intValue());
                }
                String tags = exploreContentRoom.getTags();
                if (tags == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, tags);
                }
                String url = exploreContentRoom.getUrl();
                if (url == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, url);
                }
                String ctaText = exploreContentRoom.getCtaText();
                if (ctaText == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, ctaText);
                }
                // Twelve placeholders are bound, one for each column that createQuery() lists for
                // opcode 0.
                return;
            }
            default: {
                SearchHistory searchHistory = (SearchHistory)object;
                // A primitive id of 0 goes through the same nullif as in the explore branch.
                statement.bindLong(1, searchHistory.getId());
                String keyword = searchHistory.getKeyword();
                if (keyword == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, keyword);
                }
                // timestamp is a boxed Long, so null becomes SQL NULL instead of failing on
                // unboxing.
                Long timestamp = searchHistory.getTimestamp();
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp);
                }
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.opcode) {
            case 0:
                // OR REPLACE: a row clashing with a unique key of an existing row replaces that
                // row.
                return "INSERT OR REPLACE INTO `explore_content` (`id`,`itemId`,`title`,`description`,`layout`,`contentType`,`position`,`sort`,`actionType`,`tags`,`url`,`ctaText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // OR IGNORE: a clashing row is skipped and the stored row stays unchanged, unlike
                // the replace used for explore_content.
                return "INSERT OR IGNORE INTO `search_history` (`id`,`keyword`,`timestamp`) VALUES (nullif(?, 0),?,?)";
        }
    }
}

package app.dao;

import app.sqlite.SqlStatement;
import model.room.ExploreContentRoom;
import model.room.SearchHistory;

/**
 * Opcode 0 binds an ExploreContentRoom for explore_content, and any other opcode binds a
 * SearchHistory for search_history. a() and b() use the same opcode, so binding indexes follow the
 * column list that b() returns.
 */
public final class ExploreHistoryInsertAdapter extends I1.e_2 {
    public final int opcode;

    public ExploreHistoryInsertAdapter(int opcode) {
        this.opcode = opcode;
        super(0);
    }

    @Override
    public final void a(SqlStatement statement, Object object) {
        switch (this.opcode) {
            case 0: {
                ExploreContentRoom exploreContentRoom = (ExploreContentRoom)object;
                // id is always bound as a number, and the nullif in b() turns 0 into NULL.
                statement.bindLong(1, exploreContentRoom.id);
                String itemId = exploreContentRoom.itemId;
                if (itemId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, itemId);
                }
                String title = exploreContentRoom.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, title);
                }
                String description = exploreContentRoom.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, description);
                }
                String layout = exploreContentRoom.layout;
                if (layout == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, layout);
                }
                String contentType = exploreContentRoom.contentType;
                if (contentType == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, contentType);
                }
                String position = exploreContentRoom.position;
                if (position == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, position);
                }
                String sort = exploreContentRoom.sort;
                if (sort == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, sort);
                }
                Integer actionType = exploreContentRoom.actionType;
                if (actionType == null) {
                    statement.bindNull(9);
                } else {
                    // actionType is bound as an integer, matching how it is read back.
                    statement.bindLong(9, actionType.intValue());
                }
                String tags = exploreContentRoom.tags;
                if (tags == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, tags);
                }
                String url = exploreContentRoom.url;
                if (url == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, url);
                }
                String ctaText = exploreContentRoom.ctaText;
                if (ctaText == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, ctaText);
                }
                return;
            }
            default: {
                SearchHistory searchHistory = (SearchHistory)object;
                statement.bindLong(1, searchHistory.id);
                String keyword = searchHistory.keyword;
                if (keyword == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, keyword);
                }
                Long timestamp = searchHistory.timestamp;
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
    public final String b() {
        switch (this.opcode) {
            case 0:
                // nullif(?, 0) writes an id of 0 as NULL, so 0 marks an entity without its own id.
                // OR REPLACE lets a new row overwrite one that clashes.
                return "INSERT OR REPLACE INTO `explore_content` (`id`,`itemId`,`title`,`description`,`layout`,`contentType`,`position`,`sort`,`actionType`,`tags`,`url`,`ctaText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // OR IGNORE keeps the existing row on a clash and silently drops the new one,
                // unlike explore_content.
                return "INSERT OR IGNORE INTO `search_history` (`id`,`keyword`,`timestamp`) VALUES (nullif(?, 0),?,?)";
        }
    }
}

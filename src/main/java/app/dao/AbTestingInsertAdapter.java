/*
 * Supplies the insert SQL and the value binding that Room uses to store one A/B-testing row in
 * ab_testing_bytedance. createQuery() gives the statement text, and bind() fills its placeholders
 * from the entity's six string getters, turning each null into SQL NULL. Because the statement
 * uses INSERT OR REPLACE, a new row that clashes with a unique key of an existing row replaces
 * that row.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import model.room.AbTestingBytedanceRoom;

/**
 * Binds an AbTestingBytedanceRoom to the six placeholders of createQuery(). Each index must match the
 * position of its column in that list.
 */
public final class AbTestingInsertAdapter extends EntityInsertAdapter<Object> {
    /**
     * Reads each getter once and binds either text or NULL; an argument that is not an
     * AbTestingBytedanceRoom fails at the cast with ClassCastException.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object object) {
        object = (AbTestingBytedanceRoom)object;
        String string2 = ((AbTestingBytedanceRoom) object).getId();
        if (string2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, string2);
        }
        String string3 = ((AbTestingBytedanceRoom) object).getPlacement();
        if (string3 == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, string3);
        }
        String string4 = ((AbTestingBytedanceRoom) object).getType();
        if (string4 == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, string4);
        }
        String string5 = ((AbTestingBytedanceRoom) object).getUrl();
        if (string5 == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, string5);
        }
        String string6 = ((AbTestingBytedanceRoom) object).getTracking_rec();
        if (string6 == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, string6);
        }
        // object is reused here to hold the src value, so after this line it no longer refers to
        // the entity and any binding added below must not read getters from it.
        if ((object = ((AbTestingBytedanceRoom) object).getSrc()) == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, (String)object);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ab_testing_bytedance` (`id`,`placement`,`type`,`url`,`tracking_rec`,`src`) VALUES (?,?,?,?,?,?)";
    }

    public AbTestingInsertAdapter() {
    }
}

/*
 * Packs four operations into one Function1, picked by kind and fed by the owner and argument
 * objects given at construction: a filtered read of tableMenuLayanan, a count in service_favorite,
 * an insert of a tag-popular model, and recording an error entry. The type and meaning of owner
 * and argument change with kind, so each constructor has to pair them with the matching kind, or
 * invoke fails with a ClassCastException. The database kinds prepare one statement and close it in
 * a finally block.
 */
package app.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.error.ErrorLogger;
import app.ui.tagpopular.TagPopularModel;
import model.room.MenuLayananRoom;
import org.pelsatra.rss.data.ContentDao;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.TagPopularDao;

public final class DatabaseQueryFunction implements Function1 {
    /**
     * Selects the operation in invoke; 0 to 2 expect a connection, and any higher value takes the
     * error path.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DatabaseQueryFunction(final ContentDao dao) {
        this.kind = 0;
        this.owner = dao;
        // Fixes the layout_type filter, so this constructor always reads the menu rows whose
        // layout_type is grid.
        this.argument = "grid";
    }

    @Override
    public final Object invoke(final Object db) {
        // The parameter is a SQLiteConnection for kinds 0 to 2 and a Throwable for any other kind.
        switch (this.kind) {
            case 0: {
                return this.queryLayanan((SQLiteConnection) db);
            }
            case 1: {
                return this.getServiceFavoriteCount((SQLiteConnection) db);
            }
            case 2: {
                this.insertTagPopular((SQLiteConnection) db);
                return null;
            }
            default: {
                return this.logErrorMessage((Throwable) db);
            }
        }
    }

    public DatabaseQueryFunction(final Object owner, final Object argument, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * The order is crossed: the first string becomes argument and is matched against
     * serviceItemId, and the second becomes owner and is matched against serviceTitle.
     */
    public DatabaseQueryFunction(final String value, final String value2) {
        this.kind = 1;
        this.argument = value;
        this.owner = value2;
    }

    private List<MenuLayananRoom> queryLayanan(final SQLiteConnection db) {
        final SQLiteStatement statement = db.prepare("SELECT * FROM tableMenuLayanan WHERE layout_type=?");
        try {
            // A null filter binds NULL, and layout_type = NULL matches no row, so the result is
            // then an empty list.
            final String layoutTypeFilter = (String) this.argument;
            if (layoutTypeFilter == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, layoutTypeFilter);
            }
            final int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int nameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            final int layoutTypeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "layout_type_id");
            final int layoutTypeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "layout_type");
            final int enableSectionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_section");
            final int dataIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
            final ArrayList<MenuLayananRoom> result = new ArrayList<MenuLayananRoom>();
            while (statement.step()) {
                final String id = (!statement.isNull(idIdx)) ? statement.getText(idIdx) : null;
                final String name = (!statement.isNull(nameIdx)) ? statement.getText(nameIdx) : null;
                // layout_type_id is nullable in the schema, so it is kept as a boxed Integer; the
                // stored 64-bit value is narrowed to int.
                final Integer layoutTypeId = (!statement.isNull(layoutTypeIdIdx)) ? Integer.valueOf((int) statement.getLong(layoutTypeIdIdx)) : null;
                final String layoutType = (!statement.isNull(layoutTypeIdx)) ? statement.getText(layoutTypeIdx) : null;
                final String enableSection = (!statement.isNull(enableSectionIdx)) ? statement.getText(enableSectionIdx) : null;
                final String data = (!statement.isNull(dataIdx)) ? statement.getText(dataIdx) : null;
                // The data column is turned into the services list before the row is built; the
                // constructor takes layoutType before layoutTypeId, which differs from the column
                // order.
                final List services = ContentDatabase.LayananConverter.parseLayanan(data);
                result.add(new MenuLayananRoom(id, name, layoutType, enableSection, layoutTypeId, services));
            }
            return result;
        } finally {
            statement.close();
        }
    }

    private Integer getServiceFavoriteCount(final SQLiteConnection db) {
        final SQLiteStatement statement = db.prepare("SELECT COUNT(*) FROM service_favorite WHERE serviceItemId=? AND serviceTitle=?");
        try {
            final String serviceItemId = (String) this.argument;
            if (serviceItemId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, serviceItemId);
            }
            final String serviceTitle = (String) this.owner;
            if (serviceTitle == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, serviceTitle);
            }
            // COUNT(*) always yields one row, so this normally returns a number, and zero matches
            // give 0 rather than null. A null id or title binds NULL, which no equality test
            // matches, so the result is 0.
            if (statement.step() && !statement.isNull(0)) {
                return Integer.valueOf((int) statement.getLong(0));
            }
            return null;
        } finally {
            statement.close();
        }
    }

    private void insertTagPopular(final SQLiteConnection db) {
        ((TagPopularDao) this.owner).insertAdapter.insert(db, (TagPopularModel) this.argument);
    }

    private Unit logErrorMessage(final Throwable t) {
        // The recorded value comes from the Entry given at construction, not from the Throwable
        // handed to invoke.
        final Object e = ((ErrorLogger.Entry) this.argument).cause;
        ((ErrorLogger) this.owner).record(e);
        return Unit.INSTANCE;
    }

}

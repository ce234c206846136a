package app.dao;

import app.analytics.dispatch.BundleBuilder;
import app.util.text.StringHelper;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

/**
 * Kind 0 deletes notifications by url; any other kind resolves the given string against url.
 */
public final class NotifUrlFunction implements N3.l_2 {
    public final int kind;
    public final String url;

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return this.deleteNotifByUrl((SqlDatabase) p1);
            default:
                String value = (String) p1;
                boolean blank = StringHelper.isBlank(value);
                if (blank) {
                    // keep the base url when the given value is shorter
                    if (value.length() < url.length()) {
                        value = url;
                    }
                } else {
                    value = BundleBuilder.resolveUrl(url, value);
                }
                return value;
        }
    }

    public NotifUrlFunction(final String url, int kind) {
        this.kind = kind;
        this.url = url;
    }

    private Object deleteNotifByUrl(final SqlDatabase db) {
        // Removes every row carrying this url, not just one. A null url binds NULL and matches
        // nothing.
        final SqlStatement statement = db.compileStatement("DELETE FROM tableNotif WHERE url = ?");
        try {
            final String url = this.url;
            if (url == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, url);
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

}

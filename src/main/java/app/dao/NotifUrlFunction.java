/*
 * Uses one stored url in two ways, chosen by kind. Kind 0 deletes every tableNotif row with
 * exactly that url. Any other kind takes a string and resolves it against the url through
 * BundleBuilder, or, when the string is blank, falls back by comparing lengths.
 */
package app.dao;

import kotlin.jvm.functions.Function1;
import app.analytics.dispatch.BundleBuilder;
import kotlin.text.StringsKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class NotifUrlFunction implements Function1 {
    public final int kind;
    public final String url;

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return this.deleteNotifByUrl((SQLiteConnection) p1);
            default:
                String value = (String) p1;
                boolean blank = StringsKt.isBlank(value);
                // Example: with a three-character url, a value of two spaces returns the url, but
                // a blank value of five spaces is returned unchanged.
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

    private Object deleteNotifByUrl(final SQLiteConnection db) {
        final SQLiteStatement statement = db.prepare("DELETE FROM tableNotif WHERE url = ?");
        try {
            final String url = this.url;
            // A null url binds NULL, and url = NULL matches no row, so nothing is deleted.
            if (url == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, url);
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

}

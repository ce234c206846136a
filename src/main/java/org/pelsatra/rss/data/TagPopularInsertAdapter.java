/*
 * Writes one TagPopularModel into the tag_popular table. The id, channel id and position bind
 * directly, with nulls kept as SQL NULL. The tag list is stored as JSON text in the items column.
 */
package org.pelsatra.rss.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.internal.Intrinsics;
import app.ui.tagpopular.TagPopularModel;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Binds one TagPopularModel to the four placeholders of createQuery(). Bind indexes 1 to 4 follow that
 * column order.
 */
public final class TagPopularInsertAdapter extends EntityInsertAdapter<TagPopularModel> {
    public final TagPopularDao dao;

    public TagPopularInsertAdapter(TagPopularDao dao) {
        this.dao = dao;
    }

    @Override
    public final void bind(SQLiteStatement statement, TagPopularModel obj) {
        TagPopularModel model = obj;
        // modelId is bound as-is; no value of it is turned into NULL.
        statement.bindLong(1, model.modelId);
        String canalId = model.canalId;
        if (canalId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, canalId);
        }
        Integer num = model.position;
        if (num == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, num.intValue());
        }
        // Only dereferences the DAO's converter, so a null converter throws NullPointerException
        // here; the JSON below is made by a fresh Gson instead.
        dao.converter.getClass();
        ArrayList<String> tagList = model.tagList;
        // A null tagList throws here rather than binding NULL, so column 4 is never written as
        // NULL.
        Intrinsics.checkNotNullParameter(tagList, "tagList");
        // Serializes with the list type from StringListTypeToken; for example, a list of "a" and
        // "b" becomes the text ["a","b"], and an empty list becomes [].
        String json = new Gson().toJson(tagList, new StringListTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");

        statement.bindText(4, json);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key, such as the same id, is deleted
        // and replaced by the new one.
        return "INSERT OR REPLACE INTO `tag_popular` (`id`,`canalId`,`position`,`items`) VALUES (?,?,?,?)";
    }
}

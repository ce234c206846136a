package org.pelsatra.rss.data;

import I1.e_2;
import O3.j_2;
import P1.c_2;
import app.ui.tagpopular.TagPopularModel;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Binds one TagPopularModel to the four placeholders of b(). Bind indexes 1 to 4 follow that
 * column order.
 */
public final class TagPopularInsertAdapter extends e_2 {
    public final TagPopularDao dao;

    public TagPopularInsertAdapter(TagPopularDao dao) {
        super(0);
        this.dao = dao;
    }

    @Override
    public final void a(c_2 statement, Object obj) {
        TagPopularModel model = (TagPopularModel) obj;
        statement.b(1, model.modelId);
        String canalId = model.canalId;
        // canalId and position are nullable, so each has a separate branch for null.
        if (canalId == null) {
            statement.d(2);
        } else {
            statement.s(2, canalId);
        }
        Integer num = model.position;
        if (num == null) {
            statement.d(3);
        } else {
            statement.b(3, num.intValue());
        }
        dao.converter.getClass();
        ArrayList<String> tagList = model.tagList;
        j_2.f(tagList, "tagList");
        // The tag list is stored as one JSON string in the items column.
        String json = new Gson().toJson(tagList, new StringListTypeToken().getType());
        j_2.e(json, "toJson(...)");

        statement.s(4, json);
    }

    @Override
    public final String b() {
        // OR REPLACE makes a key conflict overwrite the existing row instead of failing.
        return "INSERT OR REPLACE INTO `tag_popular` (`id`,`canalId`,`position`,`items`) VALUES (?,?,?,?)";
    }
}

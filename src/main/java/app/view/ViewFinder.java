package app.view;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.ui.tagpopular.TagSectionModel;

import com.google.gson.Gson;

import org.pelsatra.rss.data.StringArrayListTypeToken;
import org.pelsatra.rss.data.model.pojo.TagTerpopulerNewsFeedResponse;

/**
 * Child-view lookups for hand-written view bindings: each finds the first descendant of root with
 * the id (root itself left out) and returns null when there is none; the caller decides whether a
 * missing view is an error. Also reads a feed's popular-hashtag box into its section model.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findOptionalView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findRequiredView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View find(int id, View root) {
        return findChildViewById(id, root);
    }

    /**
     * The box's position becomes the section id, its items (a JSON list of strings) the tag list;
     * absent items give a null list.
     */
    public static TagSectionModel toTagSection(TagTerpopulerNewsFeedResponse response) {
        TagSectionModel model = new TagSectionModel();
        model.setSectionId(response.position);
        model.setTagList(new Gson().fromJson(response.item, new StringArrayListTypeToken().getType()));
        return model;
    }

    public static TagSectionModel toTagPopular(TagTerpopulerNewsFeedResponse response) {
        return toTagSection(response);
    }
}

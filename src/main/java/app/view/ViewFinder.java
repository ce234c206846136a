package app.view;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child-view lookups for hand-written view bindings: each finds the first descendant of root with
 * the id (root itself left out) and returns null when there is none; the caller decides whether a
 * missing view is an error.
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
}

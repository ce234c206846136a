package collections;

import app.callback.CollectionUtils;
import app.callback.EmptyList;
import text.ElementAppender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils extends BaseUtils {
    /**
     * Elements are appended in iteration order; an empty sequence gives an empty string, and a
     * single element gets no separator.
     */
    public static String joinToString(ItemSequence items, String separator) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Iterator it = items.iterator(); it.hasNext();) {
            Object element = it.next();
            // the separator goes before every element but the first
            if (++count > 1) {
                sb.append(separator);
            }
            ElementAppender.appendElement(sb, element, null);
        }
        return sb.toString();
    }

    /**
     * An empty sequence returns the shared EmptyList.INSTANCE and one element returns a one-item
     * list, so only two or more elements allocate an ArrayList.
     */
    public static List toList(ItemSequence items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionUtils.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}

package collections;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils {
    /**
     * Elements are appended in iteration order; an empty sequence gives an empty string, and a
     * single element gets no separator.
     */
    public static String joinToString(Sequence items, String separator) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Iterator it = items.iterator(); it.hasNext();) {
            Object element = it.next();
            // the separator goes before every element but the first
            if (++count > 1) {
                sb.append(separator);
            }
            StringsKt.appendElement(sb, element, null);
        }
        return sb.toString();
    }

    /**
     * An empty sequence returns the shared empty list and one element returns a one-item
     * list, so only two or more elements allocate an ArrayList.
     */
    public static List toList(Sequence items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}

/*
 * One holder class is shared by several unrelated uses, told apart by kind. Kind 0 describes a
 * font request, and only it prints its fields in toString. Kinds 2 and 4 hold views bound from
 * inflated layouts. Kind 6 holds a tree root with its sorted event times and maps used to build
 * cues for a given time. Because the meaning of first through fifth changes with kind, each method
 * casts them to what its kind stored.
 */
package app.font;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import app.dispatch.ViewInflater;
import q0.E_2;

public final class MultiPurposeHolder implements Y1.a_2, l1.h_2 {
    /**
     * 0 is a font request, 2 and 4 are inflated layouts and 6 is timed cues; other uses pass their
     * own value through the general constructor.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MultiPurposeHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static MultiPurposeHolder inflateLayout(LayoutInflater inflater) {
        // Each lookup keeps id set to the view being searched, so a missing view ends the chain
        // and the exception names that resource.
        View view = inflater.inflate(2131558490, null, false);
        int id = 2131361999;
        Button button = (Button) q0.a_2.o(id, view);
        if (button != null) {
            id = 2131362044;
            TextView textView = (TextView) q0.a_2.o(id, view);
            if (textView != null) {
                id = 2131362246;
                AppCompatImageView imageView = (AppCompatImageView) q0.a_2.o(id, view);
                if (imageView != null) {
                    id = 2131362482;
                    ImageView imageView2 = (ImageView) q0.a_2.o(id, view);
                    if (imageView2 != null) {
                        id = 2131363203;
                        TextView textView2 = (TextView) q0.a_2.o(id, view);
                        if (textView2 != null) {
                            // The root goes in first, then the button, first text view, two image
                            // views and second text view in order, as kind 2.
                            return new MultiPurposeHolder((LinearLayout) view, button, textView, imageView, textView2, 2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MultiPurposeHolder inflateLayoutWithParent(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated against viewGroup for layout parameters but not attached, since the third
        // argument is false.
        View view = inflater.inflate(2131558675, viewGroup, false);
        int id = 2131362694;
        RecyclerView recyclerView = (RecyclerView) q0.a_2.o(id, view);
        if (recyclerView != null) {
            id = 2131363104;
            TextView textView = (TextView) q0.a_2.o(id, view);
            if (textView != null) {
                id = 2131363141;
                LinearLayout layout = (LinearLayout) q0.a_2.o(id, view);
                if (layout != null) {
                    id = 2131363336;
                    TextView textView2 = (TextView) q0.a_2.o(id, view);
                    if (textView2 != null) {
                        // Stored as kind 4, with the root LinearLayout first so getRoot can return
                        // it.
                        return new MultiPurposeHolder((LinearLayout) view, recyclerView, textView, layout, textView2, 4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public int a(long time) {
        long[] earliestAt = (long[]) this.second;
        // second holds the event times in ascending order; an index at or past its length is
        // reported as -1.
        final int index = E_2.a(earliestAt, time, false);
        if (index >= earliestAt.length) {
            return -1;
        }
        return index;
    }

    @Override
    public List e(long time) {
        r1.c_2 layout = (r1.c_2) this.first;
        layout.getClass();
        ArrayList result = new ArrayList();
        // layout.g fills result with pairs whose first is a region id and whose second is a key
        // into the image strings in fifth.
        layout.g(time, layout.h, result);

        // A TreeMap keeps text cues ordered by region id, so they come out in the same order for
        // the same input.
        TreeMap cacheSpannable = new TreeMap();
        layout.i(time, false, layout.h, cacheSpannable);
        layout.h(time, (Map) this.third, (Map) this.fourth, layout.h, cacheSpannable);
        ArrayList cues = new ArrayList();

        // Image cues
        for (Pair pair : (ArrayList<Pair>) result) {
            Object key = pair.second;
            String encoded = (String) ((Map) this.fifth).get(key);
            // Pairs whose key has no image string are skipped rather than failing.
            if (encoded == null) {
                continue;
            }
            final byte[] bytes = Base64.decode(encoded, 0);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            final r1.e_2 region = (r1.e_2) ((Map) this.fourth).get(pair.first);
            // getClass throws NullPointerException when the pair names a region missing from
            // fourth.
            region.getClass();
            p0.a_2.a_3 builder = new p0.a_2.a_3();
            builder.b = bitmap;
            builder.a = null;
            builder.h = region.b;
            builder.i = 0;

            builder.e = region.c;
            builder.f = 0;
            builder.g = region.e;
            builder.l = region.f;
            builder.m = region.g;
            builder.p = region.j;

            cues.add(builder.a());
        }
        // Text cues, with redundant whitespace removed
        for (Object entry : cacheSpannable.entrySet()) {
            final Object regionId = ((Map.Entry) entry).getKey();
            final r1.e_2 region = (r1.e_2) ((Map) this.fourth).get(regionId);
            // Each text entry likewise needs its region in fourth.
            region.getClass();
            final p0.a_2.a_3 value = (p0.a_2.a_3) ((Map.Entry) entry).getValue();
            final CharSequence text = value.a;
            text.getClass();
            // The builder's text must be a SpannableStringBuilder; it is edited in place, so the
            // cue built below carries the edited text.
            final SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
            // The text covered by every r1.a_2 span is deleted before the spacing is tidied.
            for (final r1.a_2 span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), r1.a_2.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            int i = 0;
            // Collapses each run of spaces to one by deleting the spaces after the first: for "a
            // b", i=1 finds end=4 and count=2, and delete(1, 3) leaves "a b".
            while (i < spannableStringBuilder.length()) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    final int start = i + 1;
                    int end;
                    for (end = start; end < spannableStringBuilder.length() && spannableStringBuilder.charAt(end) == ' '; ++end) {}
                    final int count = end - start;
                    if (count > 0) {
                        spannableStringBuilder.delete(i, count + i);
                    }
                }
                ++i;
            }
            // After collapsing, at most one space can lead, so one delete is enough.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Removes the single space after each newline; the loop stops one short of the end so
            // charAt(next) stays in range.
            for (int j = 0; j < spannableStringBuilder.length() - 1; ++j) {
                if (spannableStringBuilder.charAt(j) == '\n') {
                    final int next = j + 1;
                    if (spannableStringBuilder.charAt(next) == ' ') {
                        spannableStringBuilder.delete(next, j + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Removes a space directly before a newline. Traced through all the steps, " a  \n b "
            // ends as "a\nb".
            for (int l = 0; l < spannableStringBuilder.length() - 1; ++l) {
                if (spannableStringBuilder.charAt(l) == ' ') {
                    final int next = l + 1;
                    if (spannableStringBuilder.charAt(next) == '\n') {
                        spannableStringBuilder.delete(l, next);
                    }
                }
            }
            // Only one trailing newline is dropped; any earlier ones stay.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Text cues also copy region fields d, h and i, which image cues leave out, and they
            // take f from the region instead of 0.
            value.e = region.c;
            value.f = region.d;
            value.g = region.e;
            value.h = region.b;
            value.l = region.f;
            value.k = region.i;
            value.j = region.h;
            value.p = region.j;

            cues.add(value.a());
        }

        return cues;
    }

    @Override
    public View getRoot() {
        // Returns first as the layout each inflater stored; kinds outside 1 to 4 fall to the
        // ConstraintLayout cast.
        switch (this.kind) {
            case 1: return (RelativeLayout) this.first;
            case 2: return (LinearLayout) this.first;
            case 3: return (LinearLayout) this.first;
            case 4: return (LinearLayout) this.first;
            default: return (ConstraintLayout) this.first;
        }
    }

    @Override
    public long j(final int index) {
        // Returns the event time at index; index must be below k().
        return ((long[]) this.second)[index];
    }

    @Override
    public int k() {
        return ((long[]) this.second).length;
    }

    @Override
    public String toString() {
        // Only kind 0 holds font request strings; other kinds use the default Object text.
        if (this.kind != 0) {
            return super.toString();
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("FontRequest {mProviderAuthority: " + (String) this.first + ", mProviderPackage: " + (String) this.second + ", mQuery: " + (String) this.third + ", mCertificates:");
        // fifth is a list of lists of byte arrays; each inner list prints as one bracketed group
        // of Base64 strings.
        for (int i = 0; i < ((List) this.fifth).size(); ++i) {
            sb.append(" [");
            final List list = (List) ((List) this.fifth).get(i);
            for (int j = 0; j < list.size(); ++j) {
                sb.append(" \"");
                sb.append(Base64.encodeToString((byte[]) list.get(j), 0));
                sb.append("\"");
            }
            sb.append(" ]");
        }
        sb.append("}");
        // A fixed 0 is appended after the closing brace.
        sb.append("mCertificatesArray: 0");
        return sb.toString();
    }

    public MultiPurposeHolder(final r1.c_2 root, final HashMap map, final HashMap regionMap, final HashMap imageMap) {
        this.kind = 6;
        this.first = root;
        this.fourth = regionMap;
        this.fifth = imageMap;
        // third is an unmodifiable view of map, so later changes made through the caller's map
        // still show.
        this.third = Collections.unmodifiableMap(map);
        // A TreeSet drops duplicate times and iterates in ascending order, giving second the
        // sorted, distinct array that a and j rely on.
        final TreeSet<Long> set = new TreeSet<Long>();
        root.d(set, false);
        this.second = new long[set.size()];
        int n = 0;
        for (final long longValue : set) {
            ((long[]) this.second)[n] = longValue;
            ++n;
        }
    }

    public MultiPurposeHolder(String first, String second, String third, List certificates) {
        super();

        this.kind = 0;

        // getClass throws NullPointerException for a null first, second or certificates; third may
        // be null.
        first.getClass();
        this.first = first;
        second.getClass();
        this.second = second;
        this.third = third;
        certificates.getClass();
        this.fifth = certificates;
        // fourth is built from the three strings with "-" between them.
        this.fourth = ViewInflater.concat(first, "-", second, "-", third);
    }
}

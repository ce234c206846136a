/*
 * Registry that answers which target classes can be reached from a source class, either directly
 * through assignability or through a stored transcoder entry.
 */
package image.transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    /**
     * Raw list of Entry objects searched in order by findTranscodeClasses.
     */
    public final ArrayList entries = new ArrayList();

    public static final class Entry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> cls, Class<R> cls2, ResourceTranscoder<Z, R> resourceTranscoder) {
            this.sourceClass = cls;
            this.transcodedClass = cls2;
            this.transcoder = resourceTranscoder;
        }
    }

    /**
     * Returns a list holding only the target when the source is already assignable to it.
     * Otherwise the target is added once for every entry whose source accepts cls and whose output
     * fits cls2; two Bitmap-to-byte[] entries queried with (Bitmap, byte[]) give [byte[], byte[]],
     * and no match gives an empty list.
     */
    public final synchronized ArrayList findTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        Iterator it = this.entries.iterator();
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            Entry entry = (Entry) it.next();
            if (entry.sourceClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.transcodedClass)) {
                z = true;
            }
            if (z) {
                arrayList.add(cls2);
            }
        }
        return arrayList;
    }
}

/*
 * Stores a duration and a list of chunks, each with a URL, an offset and a length. The class only
 * holds values and checks none of them.
 */
package app.media.extractor;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaIndex {
    public final long durationUs;
    public final List<Chunk> chunks;

    /**
     * The list is kept as given, not copied, and an ImmutableList cannot be changed afterwards.
     */
    public MediaIndex(long durationUs, ImmutableList chunks) {
        this.durationUs = durationUs;
        this.chunks = chunks;
    }

    public static final class Chunk {
        public final long length;
        public final long offset;
        public final String url;

        /**
         * The constructor takes url, offset and length in that order.
         */
        public Chunk(String url, long offset, long length) {
            this.url = url;
            this.offset = offset;
            this.length = length;
        }
    }
}

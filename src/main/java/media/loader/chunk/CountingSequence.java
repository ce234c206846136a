/*
 * Iterates indices 0 to length inclusive: current starts at -1, so with length 2, next returns
 * true for 0, 1 and 2 and false after that.
 */
package media.loader.chunk;

import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

public abstract class CountingSequence implements MediaChunkIterator {
    public final long start;
    public final long end;

    public long current;

    public CountingSequence(long length) {
        this.start = 0;
        this.end = length;
        this.current = start - 1;
    }

    @Override
    public final boolean next() {
        current++;
        return current <= end;
    }
}

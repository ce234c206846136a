/*
 * Chunk that reads its whole data spec into a growing byte array. load reads 16384-byte blocks
 * until end of input or cancellation and, unless canceled, stores a trimmed copy as the
 * LoadedChunk result; cancelLoad only raises a flag checked between reads.
 */
package media.loader.chunk;

import datasource.ByteSource;
import datasource.SourceSpec;
import datasource.SourceUtils;
import formats.TrackFormat;
import stream.StreamLoader;

import java.io.IOException;
import java.util.Arrays;

public abstract class ByteArrayChunk extends MediaChunk {

    /**
     * Must be non-null before load, which grows and replaces it.
     */
    public byte[] data;

    /**
     * Volatile so a cancel from another thread is seen by the read loop.
     */
    public volatile boolean loadCanceled;

    public ByteArrayChunk(
            ByteSource dataSource,
            SourceSpec dataSpec,
            int trackType,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs) {
        super(dataSource, dataSpec, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                startTimeUs, endTimeUs);
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            this.dataSource.open(dataSpec);
            int bytesRead = 0;
            int limit = 0;
            // -1 marks the end of input
            while (bytesRead != -1 && !loadCanceled) {
                // Keep room for a full read after the bytes loaded so far
                if (data.length < limit + 16384) {
                    // Example: starting from an empty array it grows to 16384, then to 32768 once
                    // 16384 bytes are loaded.
                    data = Arrays.copyOf(data, data.length + 16384);
                }
                bytesRead = dataSource.read(data, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // A canceled load leaves result untouched; the cast requires the runtime object to be
            // a StreamLoader.LoadedChunk.
            if (!loadCanceled) {
                ((StreamLoader.LoadedChunk) this).result = Arrays.copyOf(data, limit);
            }
        } finally {
            SourceUtils.closeQuietly(dataSource);
        }
    }
}

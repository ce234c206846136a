package media.loader.chunk;

import androidx.media3.exoplayer.upstream.Loader;

import datasource.ByteSource;
import datasource.CountingSource;
import datasource.SourceSpec;
import formats.TrackFormat;
import loading.LoadInfo;

/**
 * Base of loadable chunks. Each chunk holds its track metadata and a start and end time in
 * microseconds.
 */
public abstract class MediaChunk implements Loader.Loadable {

    public final long chunkId;

    /**
     * The source the chunk is read from, wrapping the one passed in.
     */
    public final CountingSource dataSource;

    public final SourceSpec dataSpec;

    public final int trackType;

    public final TrackFormat trackFormat;

    public final int trackSelectionReason;

    public final Object trackSelectionData;

    public final long startTimeUs;

    public final long endTimeUs;

    public MediaChunk(
            ByteSource dataSource,
            SourceSpec dataSpec,
            int trackType,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs) {
        // The caller's source is never read directly; all reads go through this wrapper.
        this.dataSource = new CountingSource(dataSource);
        this.dataSpec = dataSpec;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Each chunk draws the next value from a shared counter, so ids increase in creation
        // order.
        this.chunkId = LoadInfo.nextId.getAndIncrement();
    }

}

/*
 * Base for loadable media chunks: holds the request, track selection data and time span, and gives
 * each instance a new load id. Subclasses supply load and cancelLoad from Loader.Loadable.
 */
package media.loader.chunk;

import androidx.media3.exoplayer.upstream.Loader;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.LoadEventInfo;

public abstract class MediaChunk implements Loader.Loadable {

    /**
     * Taken from LoadEventInfo.getNewId at construction, so every chunk gets a distinct id within
     * the process.
     */
    public final long chunkId;

    /**
     * The source the chunk is read from, wrapping the one passed in.
     */
    public final StatsDataSource dataSource;

    public final DataSpec dataSpec;

    public final int trackType;

    public final Format trackFormat;

    public final int trackSelectionReason;

    public final Object trackSelectionData;

    public final long startTimeUs;

    public final long endTimeUs;

    public MediaChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs) {
        // StatsDataSource counts bytes read and records the last opened URI, so reads through this
        // field are tracked.
        this.dataSource = new StatsDataSource(dataSource);
        this.dataSpec = dataSpec;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.chunkId = LoadEventInfo.getNewId();
    }

}

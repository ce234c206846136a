/*
 * Media chunk that always passes track type 1 to MediaChunk and additionally stores a duration.
 */
package media.loader.chunk;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.common.Format;

import java.util.Objects;

public abstract class FixedTrackChunk extends MediaChunk {

    /**
     * Stored only; nothing in this class reads it.
     */
    public final long durationUs;

    public FixedTrackChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long durationUs) {
        super(
                dataSource,
                dataSpec,
                /* trackType= */ 1,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);
        // Runs after super has already stored trackFormat, so a null format throws here.
        Objects.requireNonNull(trackFormat);
        this.durationUs = durationUs;
    }

}

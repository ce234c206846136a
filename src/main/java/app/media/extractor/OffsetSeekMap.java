/*
 * Wraps an ExtractorOutput and rewrites each seek map sent to it, so that the seek points it
 * returns have their positions shifted by a fixed amount while their times stay the same. Track
 * creation and endTracks go through unchanged. Although the field is named timeOffset, it is added
 * to positions and not to times.
 */
package app.media.extractor;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.TrackOutput;

public final class OffsetSeekMap implements ExtractorOutput {
    public final ExtractorOutput seekMap;
    public final long timeOffset;

    /**
     * The constructor takes the shift first and the wrapped output second.
     */
    public OffsetSeekMap(long offset, ExtractorOutput extractorOutput) {
        this.timeOffset = offset;
        this.seekMap = extractorOutput;
    }

    @Override // androidx.media3.extractor.ExtractorOutput
    public final void seekMap(SeekMap seekMap) {
        ExtractorOutput extractorOutput = this.seekMap;
        // A new wrapper is built for each seek map, and getSeekPoints asks the original map first
        // before adjusting what it returns.
        extractorOutput.seekMap(new ForwardingSeekMap(seekMap) {
            // Shifts the byte positions of both seek points by the offset
            @Override // androidx.media3.extractor.ForwardingSeekMap, androidx.media3.extractor.SeekMap
            public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
                SeekMap.SeekPoints seekPoints = seekMap.getSeekPoints(timeUs);
                OffsetSeekMap offsetSeekMap = OffsetSeekMap.this;
                SeekPoint seekPoint = seekPoints.first;
                long firstTimeUs = seekPoint.timeUs;
                long offset = offsetSeekMap.timeOffset;
                // With a shift of 1000, points at positions 200 and 800 become 1200 and 1800, and
                // their timeUs values are unchanged.
                return new SeekMap.SeekPoints(new SeekPoint(firstTimeUs, seekPoint.position + offset), new SeekPoint(seekPoints.second.timeUs, seekPoints.second.position + offset));
            }
        });
    }

    @Override // androidx.media3.extractor.ExtractorOutput
    public final void endTracks() {
        this.seekMap.endTracks();
    }

    @Override // androidx.media3.extractor.ExtractorOutput
    public final TrackOutput track(int i, int i2) {
        // Track requests go to the wrapped output, so samples are not shifted and only seek
        // positions are.
        return this.seekMap.track(i, i2);
    }
}

/*
 * Picks one media3 extractor when it is built and forwards each Extractor call to it unchanged, so
 * the choice holds for the whole life of the instance. Bit 0 of flag selects a single-sample JPEG
 * extractor, and otherwise a DefaultExtractor is used. For example, flag 3 has bit 0 set and gets
 * the JPEG extractor, while flag 2 does not.
 */
package app.media.extractor;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class ForwardingExtractor implements Extractor {
    public final Extractor extractor;

    public ForwardingExtractor(int flag) {
        // Only the lowest bit is tested, so every other bit in flag is ignored.
        if ((flag & 1) != 0) {
            // 65496 is 0xFFD8, the two-byte JPEG start-of-image marker
            this.extractor = new SingleSampleExtractor(65496, 2, "image/jpeg");
        } else {
            this.extractor = new DefaultExtractor();
        }
    }

    @Override // androidx.media3.extractor.Extractor
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        // Reads, seeks, sniffing and release all go to the same inner extractor, so the init call
        // must come first, as media3 requires.
        return this.extractor.read(extractorInput, positionHolder);
    }

    @Override // androidx.media3.extractor.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        this.extractor.init(extractorOutput);
    }

    @Override // androidx.media3.extractor.Extractor
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    @Override // androidx.media3.extractor.Extractor
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        return this.extractor.sniff(extractorInput);
    }

    @Override // androidx.media3.extractor.Extractor
    public final void release() {
        this.extractor.release();
    }
}

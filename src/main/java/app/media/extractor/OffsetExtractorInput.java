/*
 * Wraps an extractor input so that some positions it reports count from a start offset and not
 * from the start of the wrapped input. getPosition, a and h subtract the offset from the wrapped
 * value, and every other call goes straight through unchanged. For example, with an offset of
 * 1000, a wrapped position of 1500 is reported as 500.
 */
package app.media.extractor;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class OffsetExtractorInput implements ExtractorInput {
    public final ExtractorInput input;
    public final long offset;

    /**
     * Assertions.checkArgument throws IllegalArgumentException unless the wrapped input's d is at
     * least startOffset, so construction fails fast on an offset beyond it.
     */
    public OffsetExtractorInput(DefaultExtractorInput defaultExtractorInput, long startOffset) {
        this.input = defaultExtractorInput;
        Assertions.checkArgument(defaultExtractorInput.d >= startOffset);
        this.offset = startOffset;
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final long a() {
        // There is no clamp, so a wrapped value below the offset gives a negative result.
        return this.input.a() - this.offset;
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final boolean c(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        // Byte reads, peeks and skips pass through untouched, because the offset shifts only the
        // reported numbers and not the data.
        return this.input.c(buffer, offset, length, allowEndOfInput);
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final void resetPeekPosition() {
        this.input.resetPeekPosition();
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final boolean f(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return this.input.f(buffer, offset, length, allowEndOfInput);
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final void g(int offset, byte[] buffer, int length) throws IOException {
        this.input.g(offset, buffer, length);
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final long h() {
        return this.input.h() - this.offset;
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final long getPosition() {
        // With an offset of 0, every reported value equals the wrapped one.
        return this.input.getPosition() - this.offset;
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final void i(int length) throws IOException {
        this.input.i(length);
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final void j(int length) throws IOException {
        this.input.j(length);
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final int m(byte[] buffer, int offset, int length) throws IOException {
        return this.input.m(buffer, offset, length);
    }

    @Override // androidx.media3.extractor.ExtractorInput
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.input.readFully(buffer, offset, length);
    }
}

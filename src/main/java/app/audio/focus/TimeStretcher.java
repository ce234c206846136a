/*
 * Changes the speed and pitch of interleaved 16-bit PCM held in inputBuffer. processSamples first
 * time-stretches by speed/pitch. It finds the pitch period, then drops or repeats one period with
 * a linear cross-fade, copying runs of frames unchanged between edits. It then resamples the newly
 * produced frames by rateScale times pitch, using linear interpolation. Buffers are counted in
 * frames of channelCount shorts and grow through ensureCapacity. Rounding remainders, pending
 * copies, the previous period match and the resampler position persist in fields, so each call
 * continues where the last stopped.
 */
package app.audio.focus;

import java.util.Arrays;

import androidx.media3.common.util.Assertions;

public final class TimeStretcher {
    public final float speed;
    public final float pitch;
    public final int channelCount;
    public final int sampleRate;
    public final int minPeriod;
    public final int maxPeriod;
    public final int maxRequiredFrameCount;
    public final float rateScale;
    /**
     * Holds one mono value per entry, written by decimate, so maxRequiredFrameCount shorts suffice
     * whatever channelCount is.
     */
    public final short[] overlapBuffer;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public int inputBufferFrameCount;
    public int outputBufferFrameCount;
    public short[] resampleBuffer;
    public int resampleBufferFrameCount;
    /**
     * Fractional frame count left after rounding a step's length. It is added to the next step so
     * lengths do not drift.
     */
    public double remainderFrameCount;
    /**
     * Frames still to be copied unchanged from input to output before the next period search.
     */
    public int remainingInputToCopyFrameCount;
    public int previousPitchPeriod;
    public int maxDiff;
    public int minDiff;
    public int previousMinDiff;
    /**
     * Resampler counters: the input frame index and the output frame index within the current
     * cycle. Both reset to zero when the input index reaches the reduced old rate.
     */
    public int resampleIndexRemainder;
    public int resampleIndex;

    public TimeStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        // Input-to-output rate ratio. processSamples multiplies it by pitch to get the resampling
        // factor.
        this.rateScale = ((float) sampleRate) / ((float) outputSampleRate);
        // For 44100 Hz: minPeriod is 110, maxPeriod is 678, and maxRequiredFrameCount is 1356
        // frames, the window each stretch step needs ahead of it.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.maxRequiredFrameCount = this.maxPeriod * 2;
        this.overlapBuffer = new short[this.maxRequiredFrameCount];
        int i = this.maxRequiredFrameCount;
        this.inputBuffer = new short[i * channelCount];
        this.outputBuffer = new short[i * channelCount];
        // Each buffer starts with room for maxRequiredFrameCount frames and grows on demand.
        this.resampleBuffer = new short[i * channelCount];
    }

    /**
     * Writes frameCount frames that fade linearly from rampDown to rampUp, channel by channel over
     * interleaved data. Frame i is (down*(n-i) + up*i)/n. With n = 4, frame 0 is pure rampDown,
     * frame 1 is (3*down + up)/4, and frame 3 is (down + 3*up)/4. Starts are in frames, and all
     * three arrays need frameCount frames from their start.
     */
    public static void overlapAdd(int frameCount, int channelCount, short[] out, int outStart, short[] rampDown, int rampDownStart, short[] rampUp, int rampUpStart) {
        for (int c = 0; c < channelCount; c++) {
            int o = outStart * channelCount + c;
            int r = rampDownStart * channelCount + c;
            int u = rampUpStart * channelCount + c;
            for (int i = 0; i < frameCount; i++) {
                out[o] = (short) (((rampDown[r] * (frameCount - i)) + (rampUp[u] * i)) / frameCount);
                o += channelCount;
                r += channelCount;
                u += channelCount;
            }
        }
    }

    /**
     * Grows outputBuffer first, then copies frameCount whole frames from frame inStartFrame onto
     * its end.
     */
    public final void appendOutput(short[] in, int inStartFrame, int frameCount) {
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputBufferFrameCount, frameCount);
        int i = this.channelCount;
        System.arraycopy(in, inStartFrame * i, this.outputBuffer, this.outputBufferFrameCount * i, i * frameCount);
        this.outputBufferFrameCount += frameCount;
    }

    /**
     * Fills overlapBuffer with mono values, each the mean of every sample in rateDelta consecutive
     * frames across all channels. It produces maxRequiredFrameCount/rateDelta values. At rate 11
     * in stereo, each value averages 22 shorts, and 1356/11 gives 123 values.
     */
    public final void decimate(short[] in, int inOffsetFrame, int rateDelta) {
        int out = 0;
        int rateFrameCount = this.maxRequiredFrameCount / rateDelta;
        int inOffUnits = inOffsetFrame * this.channelCount;
        int inUnits = rateDelta * this.channelCount;
        while (out < rateFrameCount) {
            int neighborSum = 0;
            int in1 = out * inUnits;
            for (int i = 0; i < inUnits; i++) {
                neighborSum += in[in1 + inOffUnits + i];
            }
            this.overlapBuffer[out] = (short) (neighborSum / inUnits);
            out++;
        }
    }

    /**
     * Returns array unchanged when currentCapacityFrames + additional frames fit. Otherwise it
     * returns a copy that keeps the contents, sized to 1.5 times the old frame capacity plus
     * additional. For stereo with 2712 shorts (1356 frames), holding 1300 and adding 100 needs
     * 1400, so the new length is (2034 + 100) * 2 = 4268. Callers must store the returned array.
     */
    public final short[] ensureCapacity(short[] array, int currentCapacityFrames, int additional) {
        int maxFrames = array.length / this.channelCount;
        if (currentCapacityFrames + additional <= maxFrames) {
            return array;
        }
        return Arrays.copyOf(array, ((((maxFrames * 3) / 2) + additional) * this.channelCount));
    }

    /**
     * Scores each candidate period p from minPeriod to maxPeriod by the sum of |x[i] - x[i+p]|
     * over p samples from inStartFrame. It keeps the candidates with the lowest and the highest
     * sum per sample. Indexes step one short per sample, so the data is read as single-channel,
     * like overlapBuffer or mono input. As a side effect, it sets minDiff and maxDiff to those
     * per-sample averages for the caller's ambiguity test.
     */
    public final int findPeriod(short[] in, int inStartFrame, int minPeriod, int maxPeriod) {
        int inStartUnits = inStartFrame * this.channelCount;
        // Ratios diff/p are compared by cross-multiplying, which avoids division. With these
        // seeds, the first candidate with p >= 1 always becomes best (diff*0 < 1*p), and the first
        // nonzero sum becomes worst. If every sum is zero, worstPeriod stays 255 and maxDiff stays
        // 0.
        int worstPeriod = 255;
        int minDiff = 1;
        int bestPeriod = 0;
        int maxDiff = 0;
        for (; minPeriod <= maxPeriod; minPeriod++) {
            int diff = 0;
            for (int i = 0; i < minPeriod; i++) {
                diff += Math.abs(in[inStartUnits + i] - in[inStartUnits + minPeriod + i]);
            }
            // Track the periods with the smallest and the largest difference per frame.
            if (diff * bestPeriod < minDiff * minPeriod) {
                bestPeriod = minPeriod;
                minDiff = diff;
            }
            if (diff * worstPeriod > maxDiff * minPeriod) {
                worstPeriod = minPeriod;
                maxDiff = diff;
            }
        }
        this.minDiff = minDiff / bestPeriod;
        this.maxDiff = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Consumes inputBuffer and appends to outputBuffer. Input is stretched only while at least
     * maxRequiredFrameCount frames are buffered, and leftover frames move to the front of
     * inputBuffer for the next call. Resampling is skipped when pitchRate is exactly 1 or no
     * frames were produced.
     */
    public final void processSamples() {
        int originalOutputFrameCount = this.outputBufferFrameCount;
        float speed = this.speed;
        float pitch = this.pitch;
        // Stretch ratio, the input frames consumed per output frame. Speed 1.5 with pitch 1 gives
        // 1.5 and removes a third of the frames. Speed 1 with pitch 2 gives 0.5 and doubles the
        // frames, which the resampler then halves.
        double timeStretchRate = speed / pitch;
        float pitchRate = this.rateScale * pitch;
        int sampleRate = this.sampleRate;
        int channelCount = this.channelCount;
        // Ratios within 0.00001 of 1 are treated as no stretch.
        if (!(timeStretchRate > 1.0000100135803223) && !(timeStretchRate < 0.9999899864196777)) {
            // No time stretching needed: pass the input straight through.
            appendOutput(this.inputBuffer, 0, this.inputBufferFrameCount);
            this.inputBufferFrameCount = 0;
        } else {
            int frameCount = this.inputBufferFrameCount;
            int maxRequiredFrameCount = this.maxRequiredFrameCount;
            // With fewer frames than a full window, nothing is stretched and the frames wait in
            // inputBuffer.
            if (frameCount >= maxRequiredFrameCount) {
                int position = 0;
                do {
                    int remaining = this.remainingInputToCopyFrameCount;
                    // A pending copy from the previous edit goes out first, at most one window per
                    // pass, before any new period search.
                    if (remaining > 0) {
                        int framesToWrite = Math.min(maxRequiredFrameCount, remaining);
                        appendOutput(this.inputBuffer, position, framesToWrite);
                        this.remainingInputToCopyFrameCount -= framesToWrite;
                        position += framesToWrite;
                    } else {
                        short[] in = this.inputBuffer;
                        int rate;
                        // Decimation factor for the coarse search: 44100 Hz gives 11. Rates at or
                        // below 4000 Hz are searched at full resolution.
                        if (sampleRate > 4000) {
                            rate = sampleRate / 4000;
                        } else {
                            rate = 1;
                        }
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        if (channelCount == 1 && rate == 1) {
                            period = findPeriod(in, position, minPeriod, maxPeriod);
                        } else {
                            // Search a down-sampled copy first, then refine around the coarse result.
                            decimate(in, position, rate);
                            // Period limits scaled to the decimated resolution: 110/11 = 10 and
                            // 678/11 = 61 for 44100 Hz.
                            int coarseMinPeriod = minPeriod / rate;
                            int coarseMaxPeriod = maxPeriod / rate;
                            short[] decimated = this.overlapBuffer;
                            period = findPeriod(decimated, 0, coarseMinPeriod, coarseMaxPeriod);
                            if (rate != 1) {
                                int scaledPeriod = period * rate;
                                // The refinement searches within 4*rate frames of the coarse
                                // result, so coarse 20 at rate 11 gives 220 plus or minus 44. A
                                // bound that falls outside the original limits leaves that limit
                                // unchanged.
                                int margin = rate * 4;
                                int lowerLimit = scaledPeriod - margin;
                                int upperLimit = scaledPeriod + margin;
                                if (lowerLimit >= minPeriod) {
                                    minPeriod = lowerLimit;
                                }
                                if (upperLimit <= maxPeriod) {
                                    maxPeriod = upperLimit;
                                }
                                if (channelCount == 1) {
                                    period = findPeriod(in, position, minPeriod, maxPeriod);
                                } else {
                                    // With several channels, decimate with factor 1 averages the
                                    // channels into one mono value per frame at full resolution.
                                    decimate(in, position, 1);
                                    period = findPeriod(decimated, 0, minPeriod, maxPeriod);
                                }
                            }
                        }
                        // The new period is used when the match is exact (minDiff 0), when there
                        // is no previous period, or when worst and best differ by more than 3
                        // times. It is also used when the new minimum is at most 1.5 times the
                        // previous one. Otherwise previousPitchPeriod is reused.
                        int minDiff = this.minDiff;
                        int maxDiff = this.maxDiff;
                        int pitchPeriod;
                        // Fall back to the previous period when the new match is ambiguous.
                        if (minDiff == 0 || (pitchPeriod = this.previousPitchPeriod) == 0 || maxDiff > minDiff * 3 || minDiff * 2 <= this.previousMinDiff * 3) {
                            pitchPeriod = period;
                        }
                        this.previousMinDiff = minDiff;
                        // The freshly found period is remembered even when the previous one was
                        // chosen.
                        this.previousPitchPeriod = period;
                        if (timeStretchRate > 1.0) {
                            // Speed up: drop a period, cross-fading over it.
                            int newFrameCount;
                            // At a ratio of 2 or more, each step consumes period + newFrameCount
                            // frames and outputs newFrameCount: ratio 3 with period 100 gives 50
                            // frames out for 150 in. Below 2, it outputs one period and schedules
                            // a plain copy. Ratio 1.5 with period 100 fades 100 frames out of 200
                            // input, then copies 100, so 300 in and 200 out.
                            if (timeStretchRate >= 2.0) {
                                double frames = pitchPeriod / (timeStretchRate - 1.0) + this.remainderFrameCount;
                                newFrameCount = (int) Math.round(frames);
                                this.remainderFrameCount = frames - newFrameCount;
                            } else {
                                double frames = (2.0 - timeStretchRate) * pitchPeriod / (timeStretchRate - 1.0) + this.remainderFrameCount;
                                this.remainingInputToCopyFrameCount = (int) Math.round(frames);
                                this.remainderFrameCount = frames - this.remainingInputToCopyFrameCount;
                                newFrameCount = pitchPeriod;
                            }
                            short[] out = this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputBufferFrameCount, newFrameCount);
                            // Fades from the period at position into the one after it, so one
                            // period's worth of input is removed.
                            overlapAdd(newFrameCount, channelCount, out, this.outputBufferFrameCount, in, position, in, position + pitchPeriod);
                            this.outputBufferFrameCount += newFrameCount;
                            position = pitchPeriod + newFrameCount + position;
                        } else {
                            // Slow down: repeat a period, cross-fading into it.
                            int newFrameCount;
                            // Below 0.5, each step outputs the period plus newFrameCount faded
                            // frames while consuming only newFrameCount. Ratio 0.25 with period
                            // 100 gives 33 frames, carries 0.33, and outputs 133 for 33 in. From
                            // 0.5 up, it repeats a full period and schedules a copy. Ratio 0.75
                            // with period 100 outputs 200 for 100 consumed, then copies 200, so
                            // 300 in and 400 out.
                            if (timeStretchRate < 0.5) {
                                double frames = pitchPeriod * timeStretchRate / (1.0 - timeStretchRate) + this.remainderFrameCount;
                                newFrameCount = (int) Math.round(frames);
                                this.remainderFrameCount = frames - newFrameCount;
                            } else {
                                double frames = (2.0 * timeStretchRate - 1.0) * pitchPeriod / (1.0 - timeStretchRate) + this.remainderFrameCount;
                                this.remainingInputToCopyFrameCount = (int) Math.round(frames);
                                this.remainderFrameCount = frames - this.remainingInputToCopyFrameCount;
                                newFrameCount = pitchPeriod;
                            }
                            int totalFrames = pitchPeriod + newFrameCount;
                            this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputBufferFrameCount, totalFrames);
                            // Writes the period unchanged, then a fade from the following frames
                            // back into the start of the period, which repeats it.
                            System.arraycopy(in, position * channelCount, this.outputBuffer, this.outputBufferFrameCount * channelCount, pitchPeriod * channelCount);
                            overlapAdd(newFrameCount, channelCount, this.outputBuffer, this.outputBufferFrameCount + pitchPeriod, in, position + pitchPeriod, in, position);
                            this.outputBufferFrameCount += totalFrames;
                            position += newFrameCount;
                        }
                    }
                } while (position + maxRequiredFrameCount <= frameCount);
                // Moves unconsumed frames to the start of inputBuffer for the next call.
                int framesToMove = this.inputBufferFrameCount - position;
                short[] inputBuffer = this.inputBuffer;
                System.arraycopy(inputBuffer, position * channelCount, inputBuffer, 0, framesToMove * channelCount);
                this.inputBufferFrameCount = framesToMove;
            }
        }
        // Resampling touches only frames produced by this call, which start at
        // originalOutputFrameCount.
        if ((pitchRate == 1.0f) || this.outputBufferFrameCount == originalOutputFrameCount) {
            return;
        }
        // The new rate is truncated to a whole number before reduction. 44100 Hz with pitchRate 2
        // gives 22050 and 44100, reduced to 11025 and 22050.
        long newSampleRate = (long) (sampleRate / pitchRate);
        long oldSampleRate = sampleRate;
        // Reduce both rates by their common factors of two.
        while (newSampleRate != 0L && oldSampleRate != 0L && newSampleRate % 2L == 0L && oldSampleRate % 2L == 0L) {
            newSampleRate /= 2L;
            oldSampleRate /= 2L;
        }
        int framesToResample = this.outputBufferFrameCount - originalOutputFrameCount;
        // The new frames move behind any frame kept from the previous call. outputBuffer is cut
        // back to where they began, so resampled frames replace them.
        this.resampleBuffer = ensureCapacity(this.resampleBuffer, this.resampleBufferFrameCount, framesToResample);
        System.arraycopy(this.outputBuffer, originalOutputFrameCount * channelCount, this.resampleBuffer, this.resampleBufferFrameCount * channelCount, framesToResample * channelCount);
        this.outputBufferFrameCount = originalOutputFrameCount;
        this.resampleBufferFrameCount += framesToResample;
        int position = 0;
        int frameCount;
        int lastFrame;
        // Each pass pairs input frames position and position + 1. The last frame is held back
        // because it has no right neighbour yet.
        while (true) {
            frameCount = this.resampleBufferFrameCount;
            lastFrame = frameCount - 1;
            if (position >= lastFrame) {
                break;
            }
            int nextIndex;
            long nextIndexLong;
            long outputIndex;
            while (true) {
                nextIndex = this.resampleIndexRemainder + 1;
                nextIndexLong = nextIndex;
                outputIndex = this.resampleIndex;
                // Output frames are emitted while their time, resampleIndex*old, lies before the
                // next input time, (remainder+1)*new. With new 3 and old 2, input 0 emits outputs
                // 0 and 1, input 1 emits output 2, and then the counters wrap.
                if (nextIndexLong * newSampleRate <= outputIndex * oldSampleRate) {
                    break;
                }
                this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputBufferFrameCount, 1);
                // Linearly interpolate between the two neighbouring input frames.
                for (int c = 0; c < channelCount; c++) {
                    short[] out = this.outputBuffer;
                    int outIndex = this.outputBufferFrameCount * channelCount + c;
                    short[] source = this.resampleBuffer;
                    int inIndex = position * channelCount + c;
                    short left = source[inIndex];
                    short right = source[inIndex + channelCount];
                    long outputTime = this.resampleIndex * oldSampleRate;
                    int inputIndex = this.resampleIndexRemainder;
                    long nextInputTime = (inputIndex + 1) * newSampleRate;
                    // The two weights sum to span, which equals newSampleRate. In the example
                    // above, output 1 has time 2 and next input time 3, so it is (left*1 +
                    // right*2)/3. Output 2 is (2*left + right)/3.
                    long leftWeight = nextInputTime - outputTime;
                    long span = nextInputTime - inputIndex * newSampleRate;
                    out[outIndex] = (short) (int) (((span - leftWeight) * right + left * leftWeight) / span);
                }
                this.resampleIndex++;
                this.outputBufferFrameCount++;
            }
            this.resampleIndexRemainder = nextIndex;
            // When the input counter completes a cycle of oldSampleRate frames, the output counter
            // must have reached newSampleRate. Both then reset, which keeps the products small.
            if (nextIndexLong == oldSampleRate) {
                this.resampleIndexRemainder = 0;
                Assertions.checkState(outputIndex == newSampleRate);
                this.resampleIndex = 0;
            }
            position++;
        }
        // Keeps only the last frame, moved to the front, as the left neighbour for the next call.
        // With a single frame it is already in place.
        if (lastFrame == 0) {
            return;
        }
        short[] source = this.resampleBuffer;
        System.arraycopy(source, lastFrame * channelCount, source, 0, (frameCount - lastFrame) * channelCount);
        this.resampleBufferFrameCount -= lastFrame;
    }
}

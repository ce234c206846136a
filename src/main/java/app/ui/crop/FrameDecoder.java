/*
 * Decodes one camera preview frame with ZXing. decode first rotates the YUV data when rotation is
 * 90, 180 or 270, then maps the scan rectangle onto the frame through CameraUtils.scaleBounds,
 * crops the luminance to it and runs the reader, retrying once on the inverted image. The reader
 * is reset after each attempt so it can serve the next frame.
 */
package app.ui.crop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class FrameDecoder {
    public final byte[] data;
    public final Dimensions frameSize;
    public final Dimensions previewSize;
    public final Dimensions viewSize;
    public final Bounds scanBounds;
    public final int rotation;
    /**
     * Passed to PlanarYUVLuminanceSource, which mirrors the crop horizontally when true.
     */
    public final boolean flipped;

    public FrameDecoder(
            byte[] data,
            Dimensions frameSize,
            Dimensions previewSize,
            Dimensions viewSize,
            Bounds scanBounds,
            int rotation,
            boolean flipped) {
        this.data = data;
        this.frameSize = frameSize;
        this.previewSize = previewSize;
        this.viewSize = viewSize;
        this.scanBounds = scanBounds;
        this.rotation = rotation;
        this.flipped = flipped;
    }

    @Nullable
    public final Result decode(@NonNull MultiFormatReader reader) throws ReaderException {
        int width = frameSize.width;
        int height = frameSize.height;
        byte[] yuv420 = data;
        int rotation = this.rotation;
        // 0 and 360 mean no rotation and skip the copy; any other value must be 90, 180 or 270.
        if (rotation != 0 && rotation != 360) {
            if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
                throw new IllegalArgumentException(
                        "Invalid rotation (valid: 0, 90, 180, 270)");
            }
            // Expects interleaved chroma pairs after the width*height luma bytes, one pair per 2x2
            // block, so data needs at least width*height*3/2 bytes for even sizes. Example: in a
            // 4x4 frame, pixel (3,3) has luma at 15 and chroma at 22 and 23.
            byte[] rotatedData = new byte[yuv420.length];
            int greyscaleSize = width * height;
            // Together the flags give the mapping: 90 sends (x,y) to (height-1-y, x), 180 to
            // (width-1-x, height-1-y), and 270 to (y, width-1-x).
            boolean swappedDimensions = rotation % 180 != 0;
            boolean scanYAxisInverse = rotation % 270 != 0;
            boolean scanXAxisInverse = rotation >= 180;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int greyscaleIndex = y * width + x;
                    int colorU = greyscaleSize + (y >> 1) * width + (x & ~1);
                    int colorV = colorU + 1;
                    int xAxisSize = swappedDimensions ? height : width;
                    int yAxisSize = swappedDimensions ? width : height;
                    int xAxisIndex = swappedDimensions ? y : x;
                    int yAxisIndex = swappedDimensions ? x : y;
                    if (scanYAxisInverse) xAxisIndex = xAxisSize - xAxisIndex - 1;
                    if (scanXAxisInverse) yAxisIndex = yAxisSize - yAxisIndex - 1;
                    int rotatedGrayscaleIndex = yAxisIndex * xAxisSize + xAxisIndex;
                    int rotatedColorU = greyscaleSize + (yAxisIndex >> 1) * xAxisSize + (xAxisIndex & ~1);
                    int rotatedColorV = rotatedColorU + 1;
                    rotatedData[rotatedGrayscaleIndex] = (byte) (yuv420[greyscaleIndex] & 0xFF);
                    rotatedData[rotatedColorU] = (byte) (yuv420[colorU] & 0xFF);
                    rotatedData[rotatedColorV] = (byte) (yuv420[colorV] & 0xFF);
                }
            }
            yuv420 = rotatedData;
            // After 90 or 270 the frame is height by width, and the crop below must use these
            // sizes.
            if (swappedDimensions) {
                height = frameSize.width;
                width = frameSize.height;
            }
        }
        Bounds bounds = CameraUtils.scaleBounds(width, height, scanBounds, previewSize, viewSize);
        int left = bounds.left;
        int top = bounds.top;
        int cropWidth = bounds.right - left;
        int cropHeight = bounds.bottom - top;
        // A crop that is empty after clamping returns null without calling the reader.
        if (cropWidth < 1 || cropHeight < 1) return null;
        LuminanceSource source = new PlanarYUVLuminanceSource(
                yuv420, width, height, left, top, cropWidth, cropHeight, flipped);
        try {
            // Uses the reader's current hints; on NotFoundException the inverted luminance is
            // tried once, for light-on-dark codes, and a failure there propagates.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // Try to invert this source
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
        } finally {
            // Runs after success and failure alike, clearing reader state before the next frame.
            reader.reset();
        }
    }
}

/*
 * Static helpers around Camera.Parameters and scan rectangles. The focus and flash setters change
 * a parameter only when the wanted mode is supported and not already active, and they only edit
 * the Parameters object passed in. setFocusArea converts a rectangle in preview pixels into the
 * camera's area space, scaleBounds maps a view rectangle onto a decoded frame, and the two
 * comparators sort larger values first.
 */
package app.ui.crop;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CameraUtils {

    /**
     * Prefers continuous-picture focus when CONTINUOUS is asked for and supported; in every other
     * case it falls back to auto focus if that is supported. A request other than CONTINUOUS
     * therefore moves a camera out of continuous mode to auto. With no supported modes nothing
     * changes.
     */
    public static void setFocusMode(@NonNull Camera.Parameters params, FocusMode mode) {
        List<String> modes = params.getSupportedFocusModes();
        if (modes == null || modes.isEmpty()) {
            return;
        }
        if (mode == FocusMode.CONTINUOUS) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(params.getFocusMode())) {
                return;
            }
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                return;
            }
        }
        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(params.getFocusMode())) {
            return;
        }
        if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    public static void setFocusArea(
            @NonNull Camera.Parameters params,
            @NonNull Bounds bounds,
            int previewWidth,
            int previewHeight,
            int rotation) {
        ArrayList<Camera.Area> meteringAreas = new ArrayList<>(1);
        Matrix matrix = new Matrix();
        float[] points = new float[]{
                bounds.left, bounds.top,
                bounds.right, bounds.bottom
        };
        // Rotates both corners by the negative rotation about the preview centre. Example: preview
        // 100x100, rotation 180, bounds (10,20,30,40) map to the points (90,80) and (70,60).
        matrix.postRotate(-rotation, previewWidth / 2f, previewHeight / 2f);
        matrix.mapPoints(points);
        int left = (int) points[0];
        int top = (int) points[1];
        int right = (int) points[2];
        int bottom = (int) points[3];
        // Rotation can swap corners, so the edges are re-sorted; the example above becomes
        // (70,60,90,80).
        if (left > right) {
            int temp = right;
            right = left;
            left = temp;
        }
        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }
        Bounds area = new Bounds(left, top, right, bottom);
        // Clamps to the preview so the scaled values below stay within -1000 to 1000.
        if (left < 0 || top < 0 || right > previewWidth || bottom > previewHeight) {
            area = new Bounds(
                    Math.max(left, 0),
                    Math.max(top, 0),
                    Math.min(right, previewWidth),
                    Math.min(bottom, previewHeight)
            );
        }
        // Camera areas use coordinates from -1000 to 1000
        meteringAreas.add(
                new Camera.Area(new Rect(
                        area.left * 2000 / previewWidth - 1000,
                        area.top * 2000 / previewHeight - 1000,
                        area.right * 2000 / previewWidth - 1000,
                        area.bottom * 2000 / previewHeight - 1000),
                        1000
                )
        );
        // The same single area, weight 1000, serves for focus and metering, each set only when the
        // camera reports room for at least one such area.
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(meteringAreas);
        }
        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(meteringAreas);
        }
    }

    /**
     * Does nothing when the mode is already active, when the camera lists no supported flash
     * modes, or when this mode is not among them.
     */
    public static void setFlashMode(@NonNull Camera.Parameters params, @NonNull String mode) {
        if (mode.equals(params.getFlashMode())) {
            return;
        }
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
        }
    }

    @NonNull
    public static Bounds scaleBounds(
            int frameWidth,
            int frameHeight,
            Bounds bounds,
            Dimensions previewSize,
            Dimensions viewSize) {
        // The view is treated as centred in the preview, so half the size difference is added to
        // each edge before scaling by frame/preview. Example: preview 1200x800, view 1000x800,
        // frame 600x400, left 200 gives (200+100)*0.5 = 150; results are clamped to the frame.
        int xOffset = (previewSize.width - viewSize.width) / 2;
        int yOffset = (previewSize.height - viewSize.height) / 2;
        float xFactor = frameWidth / (float) previewSize.width;
        float yFactor = frameHeight / (float) previewSize.height;
        int left = Math.max(Math.round((bounds.left + xOffset) * xFactor), 0);
        int top = Math.max(Math.round((bounds.top + yOffset) * yFactor), 0);
        int right = Math.min(Math.round((bounds.right + xOffset) * xFactor), frameWidth);
        int bottom = Math.min(Math.round((bounds.bottom + yOffset) * yFactor), frameHeight);
        return new Bounds(left, top, right, bottom);
    }

    public static final class AreaComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size l, Camera.Size r) {
            int lArea = l.width * l.height;
            int rArea = r.width * r.height;
            return Integer.compare(rArea, lArea);
        }
    }

    public static final class FpsRangeComparator implements Comparator<int[]> {
        @Override
        public int compare(int[] lhs, int[] rhs) {
            // Orders fps ranges by their second value, then their first, both descending, so
            // [30000,30000] comes before [15000,30000].
            int result = Integer.compare(rhs[1], lhs[1]);
            if (result == 0) {
                result = Integer.compare(rhs[0], lhs[0]);
            }
            return result;
        }
    }
}

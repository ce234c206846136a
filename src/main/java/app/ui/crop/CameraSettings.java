/*
 * Carries, in one immutable object, what a scanning session needs about an opened camera: the
 * camera and its options, the preview, view and scan-area sizes, the rotation, and the auto-focus
 * and flash flags. Every field is final and set once by the constructor.
 */
package app.ui.crop;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.b_2;

public final class CameraSettings {
    public final Camera camera;
    public final b_2 options;
    public final Dimensions previewSize;
    public final Dimensions viewSize;
    public final Dimensions scanSize;
    public final int rotation;
    public final boolean frontFacing;
    public final boolean autoFocus;
    public final boolean flashOn;

    public CameraSettings(
            @NonNull Camera camera,
            @NonNull Camera.CameraInfo info,
            @NonNull b_2 options,
            @NonNull Dimensions previewSize,
            @NonNull Dimensions viewSize,
            @NonNull Dimensions scanSize,
            int rotation,
            boolean autoFocus,
            boolean flashOn) {
        this.camera = camera;
        this.options = options;
        this.previewSize = previewSize;
        this.viewSize = viewSize;
        this.scanSize = scanSize;
        this.rotation = rotation;
        // Only the facing is read from the CameraInfo; the info object itself is not kept.
        frontFacing = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        this.autoFocus = autoFocus;
        this.flashOn = flashOn;
    }
}

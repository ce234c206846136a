/*
 * The current zoom is kept in scale, and the accumulated zoom and pan in zoomMatrix. The picture
 * is drawn with FIT_CENTER at 1x and with zoomMatrix while zoomed. onTouchEvent offers each event
 * to touchListener, then to the scale detector, then tracks a single finger for panning.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo view of the gallery and the full-screen photo: pinch to zoom (1x to 4x around the fingers)
 * and drag to pan while zoomed. At 1x the picture is fitted to the view. touchListener sees every
 * touch first; zoomListener hears each scale step.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    public View.OnTouchListener touchListener;
    public ScaleGestureDetector.OnScaleGestureListener zoomListener;

    private ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Running product of the clamped scale steps, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Last point of the panning finger; each move pans by the distance from here.
     */
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setClickable(true);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Only the first step of a zoom copies the fitted matrix; later steps build on
                // zoomMatrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zooming starts from the fitted picture.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Worked example: scale 3 and a step of 1.5 give 4.5, clamped to 4, so factor is
                // 4/3. The matrix grows exactly as much as scale does.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x, the view returns to the fitted picture and drops any pan. The next
                // zoom copies the fitted matrix again.
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setImageMatrix(zoomMatrix);
                }
                if (zoomListener != null) {
                    zoomListener.onScale(detector);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A listener that consumes the event bypasses both zoom and pan.
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When a finger lifts, the anchor moves to another finger still down, so the next
            // single-finger move does not jump.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && scale > 1f && !scaleDetector.isInProgress()) {
            // Pans only when one finger is down, the picture is zoomed and no pinch is in
            // progress.
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
            lastX = event.getX();
            lastY = event.getY();
        }
        // Clicks still reach the view's click listener while not zoomed.
        return scale > 1f || super.onTouchEvent(event);
    }
}

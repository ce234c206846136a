/*
 * Sizes a frame from the view's measured or laid-out size, then paints a dimmed surround and
 * corner brackets around it. onMeasure and onLayout both call updateFrame, which replaces frame.
 * onDraw draws nothing until frame is set, then builds rounded or square shapes depending on
 * whether cornerRadius is positive. One Path is reused for both shapes and reset before each, and
 * the EVEN_ODD fill type keeps the frame clear of the dim fill. The aspect and placement fields
 * are read only in updateFrame, so they take effect at the next measure or layout; the stroke and
 * toggle fields are read on every draw.
 */
package app.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Draws a frame over the view: the area around the frame is filled with {@code dimPaint} and the
 * frame's corners are marked with brackets drawn with {@code strokePaint}. The frame keeps the
 * aspect ratio {@code aspectNumerator:aspectDenominator}, is scaled by {@code widthRatio} and is
 * placed vertically by {@code verticalBias}.
 */
public final class OverlayView extends View {

    /**
     * Fills the area outside the frame; the FILL style paints the inside of the path.
     */
    public final Paint dimPaint;
    public final Paint strokePaint;

    /**
     * Used as the length in pixels of each bracket arm and as the cap on the corner curve; at 0
     * the brackets have zero length.
     */
    public int strokeWidth = 0;
    /**
     * 0 selects the square-corner branch in onDraw; any positive value selects the curved one.
     */
    public int cornerRadius = 0;

    /**
     * Path.reset clears the geometry but keeps the EVEN_ODD fill type set in the constructor.
     */
    public final Path path = new Path();

    public float aspectNumerator = 1f;
    public float aspectDenominator = 1f;
    /**
     * Despite its name, this scales whichever side limits the frame: the width when the view is
     * narrower than the target ratio, the height otherwise.
     */
    public float widthRatio = 0.75f;
    /**
     * 0 puts the frame at the top, 1 at the bottom, and 0.5 centres it in the spare height.
     */
    public float verticalBias = 0.5f;

    /**
     * Toggles the corner brackets; drawOuterPath toggles the dimmed surround.
     */
    public boolean drawInnerPath = true;
    public boolean drawOuterPath = true;

    public OverlayView(Context context) {
        super(context);

        dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dimPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        path.setFillType(Path.FillType.EVEN_ODD);
    }

    // Fits the frame into the given size at the configured aspect ratio.
    public final void updateFrame(int width, int height) {
        // A zero or negative size keeps the previous frame unchanged.
        if (width <= 0 || height <= 0) {
            return;
        }

        final float targetRatio = aspectNumerator / aspectDenominator;
        final float containerRatio = (float) width / (float) height;

        int frameWidth;
        int frameHeight;
        // Example: with a 1:1 aspect, a 1000x2000 view gives containerRatio 0.5, which takes this
        // branch: frameWidth is round(1000*0.75)=750 and frameHeight is 750. A 2000x1000 view
        // gives 2 and takes the else branch, where the height is the side scaled to 750.
        if (containerRatio <= targetRatio) {
            frameWidth = Math.round(width * widthRatio);
            frameHeight = Math.round(frameWidth / targetRatio);
        } else {
            frameHeight = Math.round(height * widthRatio);
            frameWidth = Math.round(frameHeight * targetRatio);
        }

        // Continuing the 1000x2000 example: left is (1000-750)/2=125 and top is
        // round(1250*0.5)=625, so the bounds are 125,625 to 875,1375.
        final int frameLeft = (width - frameWidth) / 2;
        final int frameTop = Math.round((height - frameHeight) * verticalBias);
        
        frame = new Bounds(
            frameLeft,
            frameTop,
            frameLeft + frameWidth,
            frameTop + frameHeight
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateFrame(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes the frame from the final bounds, which can differ from the measured size.
        updateFrame(right - left, bottom - top);
    }

    /**
     * Null until the first measure or layout with a positive size.
     */
    public Bounds frame;

    @Override
    public final void onDraw(Canvas canvas) {
        if (frame == null) {
            return;
        }

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        final float frameLeft = frame.left;
        final float frameTop = frame.top;
        final float frameRight = frame.right;
        final float frameBottom = frame.bottom;
        final float borderWidth = this.strokeWidth;
        final float cornerRadius = this.cornerRadius;
        final boolean drawOuterPath = this.drawOuterPath;
        final boolean drawInnerPath = this.drawInnerPath;
        final Path drawPath = this.path;
        final Paint linePaint = this.strokePaint;
        final Paint dimPaint = this.dimPaint;

        if (cornerRadius > 0) {

            // The curve is capped at strokeWidth-1, so it always fits inside a bracket arm. For
            // example, strokeWidth 20 with cornerRadius 30 gives radius 19, and strokeWidth 0
            // gives 0, which makes the corners square.
            final float rx = Math.max(borderWidth - 1, 0);
            final float radius = Math.min(cornerRadius, rx);

            // The rounded frame and the view rectangle form one path; EVEN_ODD leaves the region
            // covered by both unpainted, which cuts out the frame.
            if (drawOuterPath) {
                drawPath.reset();

                drawPath.moveTo(frameLeft, frameTop + radius);
                drawPath.quadTo(frameLeft, frameTop, frameLeft + radius, frameTop); // TL
                drawPath.lineTo(frameRight - radius, frameTop);
                drawPath.quadTo(frameRight, frameTop, frameRight, frameTop + radius); // TR
                drawPath.lineTo(frameRight, frameBottom - radius);
                drawPath.quadTo(frameRight, frameBottom, frameRight - radius, frameBottom); // BR
                drawPath.lineTo(frameLeft + radius, frameBottom);
                drawPath.quadTo(frameLeft, frameBottom, frameLeft, frameBottom - radius); // BL
                drawPath.lineTo(frameLeft, frameTop + radius);

                // Whole view; with EVEN_ODD filling the frame itself stays uncovered
                drawPath.moveTo(0f, 0f);
                drawPath.lineTo(viewWidth, 0);
                drawPath.lineTo(viewWidth, viewHeight);
                drawPath.lineTo(0f, viewHeight);
                drawPath.lineTo(0f, 0f);

                canvas.drawPath(drawPath, dimPaint);
            }

            if (drawInnerPath) {
                drawPath.reset();

                // Each corner is a separate subpath, an arm, a curve and an arm, and moveTo starts
                // the next corner without joining them. strokePaint's STROKE style draws only
                // these outlines.
                drawPath.moveTo(frameLeft, frameTop + borderWidth); // left, inset
                drawPath.lineTo(frameLeft, frameTop + radius); // left
                drawPath.quadTo(frameLeft, frameTop, frameLeft + radius,
                        frameTop); // curve to top
                drawPath.lineTo(frameLeft + borderWidth, frameTop); // top, inset
                drawPath.moveTo(frameRight - borderWidth, frameTop); // top, inset
                drawPath.lineTo(frameRight - radius, frameTop); // top
                drawPath.quadTo(frameRight, frameTop, frameRight,
                        frameTop + radius); // curve to right
                drawPath.lineTo(frameRight, frameTop + borderWidth); // right, inset
                drawPath.moveTo(frameRight, frameBottom - borderWidth); // right, inset
                drawPath.lineTo(frameRight, frameBottom - radius); // right
                drawPath.quadTo(frameRight, frameBottom, frameRight - radius,
                        frameBottom); // curve to bottom
                drawPath.lineTo(frameRight - borderWidth, frameBottom); // bottom, inset
                drawPath.moveTo(frameLeft + borderWidth, frameBottom); // bottom, inset
                drawPath.lineTo(frameLeft + radius, frameBottom); // bottom
                drawPath.quadTo(frameLeft, frameBottom, frameLeft,
                        frameBottom - radius); // curve to left
                drawPath.lineTo(frameLeft, frameBottom - borderWidth); // left, inset

                canvas.drawPath(drawPath, linePaint);
            }
        }
        else {
            // The same cut-out as above but with square corners, used when cornerRadius is 0 or
            // less.
            if (drawOuterPath) {
                drawPath.reset();

                drawPath.moveTo(frameLeft, frameTop);
                drawPath.lineTo(frameRight, frameTop);
                drawPath.lineTo(frameRight, frameBottom);
                drawPath.lineTo(frameLeft, frameBottom);
                drawPath.lineTo(frameLeft, frameTop);

                // Whole view; with EVEN_ODD filling the frame itself stays uncovered
                drawPath.moveTo(0, 0);
                drawPath.lineTo(viewWidth, 0);
                drawPath.lineTo(viewWidth, viewHeight);
                drawPath.lineTo(0, viewHeight);
                drawPath.lineTo(0, 0);

                canvas.drawPath(drawPath, dimPaint);
            }

            if (drawInnerPath) {
                drawPath.reset();

                // Each square corner is an L of two arms strokeWidth long that meet at the frame's
                // corner point.
                drawPath.moveTo(frameLeft, frameTop + borderWidth); // left, inset
                drawPath.lineTo(frameLeft, frameTop); // left
                drawPath.lineTo(frameLeft + borderWidth, frameTop); // top, inset
                drawPath.moveTo(frameRight - borderWidth, frameTop); // top, inset
                drawPath.lineTo(frameRight, frameTop); // top
                drawPath.lineTo(frameRight, frameTop + borderWidth); // right, inset
                drawPath.moveTo(frameRight, frameBottom - borderWidth); // right, inset
                drawPath.lineTo(frameRight, frameBottom); // right
                drawPath.lineTo(frameRight - borderWidth, frameBottom); // bottom, inset
                drawPath.moveTo(frameLeft + borderWidth, frameBottom); // bottom, inset
                drawPath.lineTo(frameLeft, frameBottom); // bottom
                drawPath.lineTo(frameLeft, frameBottom - borderWidth); // left, inset

                canvas.drawPath(drawPath, linePaint);
            }
        }
    }
}

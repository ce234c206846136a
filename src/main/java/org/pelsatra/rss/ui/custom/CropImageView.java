/*
 * ImageView in matrix mode that scales its drawable to cover the whole view, centred horizontally
 * and aligned to the top, cropping the rest. setFrame recomputes the matrix when the frame
 * changes, and the image setters recompute it with the current size once laid out.
 */
package org.pelsatra.rss.ui.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private boolean laidOut;
    private Matrix matrix;

    public CropImageView(Context context) {
        this(context, null, 0);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setScaleType(ScaleType.MATRIX);
        // Stays false until setFrame first reports a change, so image setters called earlier skip
        // the matrix.
        laidOut = false;
        matrix = new Matrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if(changed) {
            laidOut = true;
            updateCropMatrix(r - l, b - t);
        }
        return changed;
    }

    // Scales the image to cover the view, centred horizontally and aligned to the top.
    private void updateCropMatrix(int width, int height) {
        if(!laidOut) {
            return;
        }
        Drawable drawable = getDrawable();
        if(drawable == null) {
            return;
        }
        Matrix matrix = this.matrix;
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        float scaleY = (float) height / imageHeight;
        float scaleX = (float) width / imageWidth;
        // The larger factor covers both sides: a 400 by 300 view with a 200 by 200 image gives
        // scaleY 1.5 and scaleX 2, so 2 is used.
        float scale = Math.max(scaleY, scaleX);
        // Shift the image centre to x 0, scale about the origin, then move the centre to the
        // middle of the view; in the example the 400-wide image spans 0 to 400 and its lower 100
        // pixels fall below the view.
        matrix.setTranslate(-imageWidth / 2.0f, 0.0f);
        matrix.postScale(scale, scale, 0.0f, 0.0f);
        matrix.postTranslate(width / 2.0f, 0.0f);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateCropMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateCropMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateCropMatrix(getWidth(), getHeight());
    }
}

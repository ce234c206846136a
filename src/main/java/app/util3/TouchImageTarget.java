/*
 * Glide target that only sets a loaded bitmap on a TouchImageView; it overrides no failure
 * callback and does nothing on clearing.
 */
package app.util3;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.pelsatra.rss.ui.custom.TouchImageView;

public final class TouchImageTarget extends CustomTarget {
    public final TouchImageView imageView;

    public TouchImageTarget(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast needs the request to load bitmaps, as the retry in ProgressImageTarget does.
        Bitmap bitmap = (Bitmap) resource;
        this.imageView.setImageBitmap(bitmap);
    }
}

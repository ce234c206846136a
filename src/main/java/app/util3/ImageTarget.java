/*
 * Glide target that shows a loaded bitmap in an ImageView and, on failure, the placeholder
 * drawable; clearing leaves the view as it is.
 */
package app.util3;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.pelsatra.rss.R;

public final class ImageTarget extends CustomTarget {
    public final ImageView imageView;
    public final int placeholderResId = R.drawable.ic_placeholder;

    public ImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.imageView.setImageResource(this.placeholderResId);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The resource is cast to Bitmap, so the request feeding this target must load bitmaps.
        Bitmap bitmap = (Bitmap) resource;
        this.imageView.setImageBitmap(bitmap);
    }
}

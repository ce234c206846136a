/*
 * Glide target that puts a loaded bitmap into a TouchImageView and hides the loading bar on each
 * outcome: success, failure or clearing.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.pelsatra.rss.ui.custom.TouchImageView;

public final class LoadingImageTarget extends CustomTarget {
    public final ContentLoadingProgressBar progressBar;
    public final TouchImageView imageView;

    public LoadingImageTarget(ContentLoadingProgressBar progressBar, TouchImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.progressBar.hide();
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.progressBar.hide();
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The bar is hidden before the bitmap is set; the resource must be a Bitmap for the cast
        // to succeed.
        this.progressBar.hide();
        this.imageView.setImageBitmap(bitmap);
    }
}

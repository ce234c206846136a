/*
 * Glide target for a TouchImageView that hides the progress bar and shows the bitmap once loaded.
 * On failure it makes one more attempt at the same url as a bitmap, through a TouchImageTarget
 * that overrides no failure callback, so a second failure does not start another retry.
 */
package app.util3;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.pelsatra.rss.ui.custom.TouchImageView;

public final class ProgressImageTarget extends CustomTarget {
    public final ProgressBar progressBar;
    public final TouchImageView imageView;
    public final Context context;
    public final String url;

    public ProgressImageTarget(ProgressBar progressBar, TouchImageView imageView, Context context, String url) {
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    // Retries the load as a plain bitmap into the image view
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // The bar is hidden whether or not a retry is made.
        this.progressBar.setVisibility(View.GONE);
        // An empty url is passed on as null rather than as an empty string.
        String str = TextUtils.isEmpty(this.url) ? null : this.url;
        Context context = this.context;
        // Without a context no retry is made and the view keeps its current content.
        if (context != null) {
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
            RequestBuilder<Bitmap> request = bitmapRequest.load(str);
            request.into(new TouchImageTarget(this.imageView));
        }
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The bar is hidden before the bitmap is shown.
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setImageBitmap(bitmap);
    }
}

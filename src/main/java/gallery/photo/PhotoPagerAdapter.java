/*
 * Pager adapter that builds one zoomable image page per PhotoSlide. instantiateItem adds a
 * full-size progress bar and image view to the container, starts an asynchronous bitmap load with
 * Glide and records the pair in a map, and destroyItem uses that map to remove both views. The
 * page object the pager tracks is the image view itself.
 */
package gallery.photo;

import app.tasks.UiActionTask;
import app.util3.LoadingImageTarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelsatra.rss.ui.custom.TouchImageView;

public final class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Must be assigned before the pager asks for the count.
     */
    public List<PhotoSlide> photos;
    public View.OnClickListener clickListener;
    /**
     * Keyed by image view, holding the progress bar added with it; an entry lives only while its
     * page exists.
     */
    private final Map<Object, View> progressBars = new HashMap<>();

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final TouchImageView imageView = new TouchImageView(container.getContext());
        imageView.touchListener = null;
        imageView.zoomListener = null;
        imageView.init(container.getContext());

        final ContentLoadingProgressBar progressBar = new ContentLoadingProgressBar(container.getContext(), null);
        // The -1 arguments are MATCH_PARENT for width and height.
        container.addView(progressBar, -1, -1);

        final Context context = container.getContext();
        String photoUrl = photos.get(position).url;
        // Empty URLs are turned into null before loading.
        if (TextUtils.isEmpty(photoUrl)) photoUrl = null;
        progressBar.post(new UiActionTask(progressBar, 15));
        // With no context the load is skipped, but both views are still added.
        if (context != null) {
            final RequestBuilder<Bitmap> exact = Glide.with(context)
                    .asBitmap()
                    .load(photoUrl);
            exact.into(new LoadingImageTarget(progressBar, imageView));
        }

        imageView.setOnClickListener(clickListener);
        container.addView(imageView, -1, -1);
        progressBars.put(imageView, progressBar);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem, the image view, is removed here along with its
        // progress bar.
        container.removeView((View) object);
        final View progressBar = progressBars.remove(object);
        if (progressBar != null) container.removeView(progressBar);
    }
}

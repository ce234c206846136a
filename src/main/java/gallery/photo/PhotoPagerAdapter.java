package gallery.photo;

import app.tasks.UiActionTask;
import app.util3.LoadingImageTarget;
import executors.CallbackExecutors;
import pager.BasePagerAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;

import java.util.List;

import org.pelsatra.rss.ui.custom.TouchImageView;

/**
 * Builds one zoomable image per item, each with its own progress bar. All images share one click
 * listener.
 */
public final class PhotoPagerAdapter extends BasePagerAdapter {
    public List<NewsListAdapter> items;
    public View.OnClickListener clickListener;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the image view itself, so the page key is that view.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final TouchImageView imageView = new TouchImageView(container.getContext());
        imageView.touchListener = null;
        imageView.zoomListener = null;
        imageView.init(container.getContext());

        final ContentLoadingProgressBar progressBar = new ContentLoadingProgressBar(container.getContext(), null);
        // The progress bar is added before the image view, so the image is drawn above it once
        // loaded.
        container.addView(progressBar, -1, -1);

        final Context context = container.getContext();
        String photoUrl = items.get(position).url;
        // An empty URL is passed to the loader as null.
        if (TextUtils.isEmpty(photoUrl)) photoUrl = null;
        progressBar.post(new UiActionTask(progressBar, 15));
        if (context != null) {
            final j_2<Bitmap> exact = b_2.c(context)
                    .b(context)
                    .a()
                    .E(photoUrl);
            // The target receives both the progress bar and the image view, so it can update both
            // when the load settles.
            exact.C(new LoadingImageTarget(progressBar, imageView), null, exact, CallbackExecutors.DEFAULT);
        }

        imageView.setOnClickListener(clickListener);
        container.addView(imageView, -1, -1);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Only the object returned by instantiateItem, the image view, is removed here.
        container.removeView((View) object);
    }
}

/*
 * RecyclerView adapter for photo thumbnails backed by the public items list. onCreateViewHolder
 * inflates the thumbnail layout, checks that the image and dot views exist and wraps them in a
 * ViewModelProviderHolder; onBindViewHolder loads each photo URL into the image view and hides the
 * extras view for position 0 only.
 */
package gallery.photo;

import app.click.ImageUtils;
import app.dispatch.ViewInflater;
import app.view.ViewFinder;
import viewmodel.ViewModelProviderHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelsatra.rss.R;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    /**
     * Filled by callers; the count and binding read it directly, so the adapter has to be notified
     * after changes.
     */
    public final ArrayList<PhotoSlide> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vp = ViewInflater.inflate(parent, R.layout.item_view_photo_thumbnail, parent, false);

        // id tracks the view being looked up, so the exception below names whichever required
        // child is missing: R.id.imageView if the image is absent, R.id.dot if only the dot is.
        int id = R.id.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(id, vp);

        if (imageView != null) {

            id = R.id.dot;
            View dot = ViewFinder.findChildViewById(id, vp);

            if (dot != null) {
                ThumbnailViewHolder viewHolder = new ThumbnailViewHolder((RelativeLayout) vp);
                viewHolder.binding = new ViewModelProviderHolder((RelativeLayout) vp, 10, imageView, dot);
                // The holder is registered as the image's click listener, but its onClick is
                // empty.
                imageView.setOnClickListener(viewHolder);
                return viewHolder;
            }
        }
        String resourceName = vp.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        PhotoSlide photo = items.get(position);

        // Holders are recycled, so both visibilities are set explicitly; otherwise a holder reused
        // from position 0 would keep its extras view hidden.
        if (position == 0) {
            ((View) holder.binding.extras).setVisibility(View.GONE);
        } else {
            ((View) holder.binding.extras).setVisibility(View.VISIBLE);
        }

        ImageUtils.loadImageWithPlaceholder(
                ((AppCompatImageView) holder.binding.factory).getContext(),
                (AppCompatImageView) holder.binding.factory,
                photo.url,
                0
        );
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewModelProviderHolder binding;

        @Override
        public void onClick(View v) {
            // Taps on a thumbnail do nothing
        }

        public ThumbnailViewHolder(@NonNull View view) {
            super(view);
        }
    }
}

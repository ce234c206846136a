/*
 * Feeds a RecyclerView with cards built from a list of OtherStoryItem. onCreateViewHolder inflates
 * the card layout, checks that each required child view is there and wraps them in a CardBinding.
 * onBindViewHolder fills in the image, site name and title, then attaches a click listener. The
 * items field must be set before the list asks for a count. clickListener must be an
 * OtherStoryOpener, because binding casts it. screenName and pageIndex are read at bind time and
 * passed to each row's listener.
 */
package app.adapter;

import app.click.ImageUtils;
import app.component.AppComponentImpl;
import app.databinding.CardBinding;
import app.dispatch.ViewInflater;
import app.news.list.OtherStoryOpener;
import app.util3.ItemClickListener;
import detail.OtherStoryClickListener;
import detail.OtherStoryViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.OtherStoryItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;

public final class OtherStoryAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; getItemCount and onBindViewHolder read it directly, so a null list
     * throws NullPointerException.
     */
    public List<OtherStoryItem> items;
    public ItemClickListener clickListener;
    public String screenName;
    public int pageIndex;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns an OtherStoryViewHolder.
        OtherStoryViewHolder otherStoryViewHolder = (OtherStoryViewHolder) holder;
        OtherStoryItem otherStoryItem = this.items.get(position);
        // The fields are copied at bind time, so changing them later affects only rows bound after
        // the change.
        ItemClickListener listener = this.clickListener;
        int pageIndex = this.pageIndex;
        String screenName = this.screenName;
        CardBinding cardBinding = otherStoryViewHolder.binding;
        // Loads the item's image into the cover view, passing the placeholder drawable resource
        // along with it.
        ImageUtils.loadImageWithPlaceholder(((CropImageView) cardBinding.firstView).getContext(), (CropImageView) cardBinding.firstView, otherStoryItem.image, R.drawable.placeholder);
        ((DetikTextView) cardBinding.secondView).setText(otherStoryItem.sitename);
        ((DetikTextView) cardBinding.extraView).setText(otherStoryItem.title);
        // A fresh RssDaoItem carrying only the news id is handed to the click listener next to the
        // item itself.
        RssDaoItem rssDaoItem = new RssDaoItem();
        rssDaoItem.news_id = otherStoryItem.newsId;
        // The listener is replaced on every bind, so a recycled view always opens the row it
        // currently shows.
        otherStoryViewHolder.itemView.setOnClickListener(new OtherStoryClickListener(otherStoryViewHolder, (OtherStoryOpener) listener, rssDaoItem, otherStoryItem, screenName, pageIndex));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // missingId is moved forward before each lookup, so when a lookup fails the exception
        // names exactly the ID that was checked last.
        int missingId = R.id.categoryView;
        View view = ViewInflater.inflate(viewGroup, R.layout.card, viewGroup, false);
        // The categoryView lookup only has to succeed; the CardView is not kept in the binding.
        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.categoryView)) != null) {
            missingId = R.id.firstView;
            CropImageView cropImageView = (CropImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.firstView);
            if (cropImageView != null) {
                missingId = R.id.secondView;
                DetikTextView detikTextView = (DetikTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.secondView);
                if (detikTextView != null) {
                    missingId = R.id.extraView;
                    DetikTextView detikTextView2 = (DetikTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.extraView);
                    if (detikTextView2 != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout linearLayout = (LinearLayout) view;
                        OtherStoryViewHolder otherStoryViewHolder = new OtherStoryViewHolder(linearLayout);
                        otherStoryViewHolder.binding = new CardBinding(linearLayout, cropImageView, detikTextView, detikTextView2, 1);
                        Context context = otherStoryViewHolder.itemView.getContext();
                        // Each holder gets its own helpers from the application component, so the
                        // context's application object must be a DetikApp.
                        AppComponentImpl component = ((DetikApp) context.getApplicationContext()).appComponent;
                        otherStoryViewHolder.tracker = component.newAdLoader();
                        otherStoryViewHolder.analyticsHelper = component.newRecommendationLoader();
                        return otherStoryViewHolder;
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; for example, if secondView is absent,
        // missingId is R.id.secondView and its resource name ends up in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

package app.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.CustomRatingBar;
import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of detail_title, the title block of an article page: subtitle, title, writer, date, and
 * the editorial rating under a divider.
 */
public final class DetailTitleBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final DetikTextView subtitleText;
    public final DetikTextView titleText;
    public final DetikTextView writerText;
    public final DetikTextView dateText;
    public final View divider;
    public final CustomRatingBar ratingBar;
    public final DetikTextView ratingText;

    public DetailTitleBinding(ViewGroup rootView, DetikTextView subtitleText, DetikTextView titleText,
                              DetikTextView writerText, DetikTextView dateText, View divider,
                              CustomRatingBar ratingBar, DetikTextView ratingText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.writerText = writerText;
        this.dateText = dateText;
        this.divider = divider;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    /**
     * Inflates detail_title without attaching it to parent; the list attaches the row itself.
     */
    @NonNull
    public static DetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.detail_title, parent, false));
    }

    /**
     * A missing view throws, naming its resource.
     */
    @NonNull
    public static DetailTitleBinding bind(@NonNull View root) {
        int id = R.id.subtitle_text;
        DetikTextView subtitle = ViewBindings.findChildViewById(root, id);
        if (subtitle != null) {
            id = R.id.title_text;
            DetikTextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.writer_text;
                DetikTextView writer = ViewBindings.findChildViewById(root, id);
                if (writer != null) {
                    id = R.id.date_text;
                    DetikTextView date = ViewBindings.findChildViewById(root, id);
                    if (date != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(root, id);
                        if (divider != null) {
                            id = R.id.rating_bar;
                            CustomRatingBar ratingBar = ViewBindings.findChildViewById(root, id);
                            if (ratingBar != null) {
                                id = R.id.rating_text;
                                DetikTextView ratingText = ViewBindings.findChildViewById(root, id);
                                if (ratingText != null) {
                                    return new DetailTitleBinding((LinearLayout) root, subtitle, title, writer, date,
                                            divider, ratingBar, ratingText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    // The explore boxes' views (the two explore forms below); null in the article title form.
    public View recyclerView, firstView, secondView, loadingView, showMore, listContainer;
    public TextView primaryText, secondaryText;

    /**
     * The explore column (kolom) box: its subtitle (primaryText) and title (secondaryText), the
     * list, the two loading placeholders (firstView, loadingView), the title block (showMore) and
     * the see-all row (listContainer).
     */
    public DetailTitleBinding(LinearLayout rootView, TextView subtitle, TextView title, RecyclerView list,
            View placeholder, LinearLayout placeholderLayout, LinearLayout seeAll, LinearLayout titleLayout) {
        this((ViewGroup) rootView, (DetikTextView) null, (DetikTextView) null, (DetikTextView) null, (DetikTextView) null,
                (View) null, (CustomRatingBar) null, (DetikTextView) null);
        this.primaryText = subtitle;
        this.secondaryText = title;
        this.recyclerView = list;
        this.firstView = placeholder;
        this.loadingView = placeholderLayout;
        this.listContainer = seeAll;
        this.showMore = titleLayout;
    }

    /**
     * The explore main-news (berita utama) box: its title (primaryText) and subtitle
     * (secondaryText), the list (listContainer) in its frame (firstView), the loading placeholder
     * (secondView) and the see-all frame (showMore).
     */
    public DetailTitleBinding(ConstraintLayout rootView, TextView title, FrameLayout listFrame, RecyclerView list,
            LinearLayout placeholder, FrameLayout seeAll, TextView subtitle, LinearLayout titleLayout) {
        this((ViewGroup) rootView, (DetikTextView) null, (DetikTextView) null, (DetikTextView) null, (DetikTextView) null,
                (View) null, (CustomRatingBar) null, (DetikTextView) null);
        this.primaryText = title;
        this.secondaryText = subtitle;
        this.listContainer = list;
        this.firstView = listFrame;
        this.secondView = placeholder;
        this.showMore = seeAll;
    }
}

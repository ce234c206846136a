/*
 * Full-screen photo gallery for one article. onCreate inflates and binds the layout, builds a
 * GalleryTracker from the app component's repositories, and reads the article and channel from the
 * intent extras. It then turns the article's photo list or split pages into PhotoSlide entries and
 * hands them to the pager adapter. After that, each page selection refreshes the captions, the
 * "n/total" counter, the dot indicator and the gallery tracking. onResume re-reads the bookmark
 * state by article URL, and the presenter's view back-reference is set in onCreate and cleared in
 * releaseResources.
 */
package org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo;

import app.click.FutureListener;
import app.click.ImageUtils;
import app.click.ViewHelpers;

import app.component.AppComponent;

import app.analytics.AnalyticsTracker3;

import app.ads.DfpAdLoader;

import app.dao.NewsRepository;
import java.util.Objects;

import app.base.BaseActivity2;

import app.util3.ArticleHelper;

import app.tasks.UiActionTask;

import animation.Holder;

import gallery.photo.GalleryTracker;
import gallery.photo.PhotoPagerAdapter;
import gallery.photo.PhotoFavoriteClickListener;
import gallery.photo.PhotoCloseClickListener;
import gallery.photo.PhotoShareClickListener;
import gallery.photo.ThumbnailAdapter;
import gallery.photo.PhotoSlide;

import app.repository.CategoryRepository;
import app.repository.ArticleRepository;
import app.repository.AccountRepository;

import app.databinding.CardLayoutBinding;
import app.databinding.HeaderBinding2;

import app.view.ViewFinder;

import app.snackbar.SnackbarHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.PhotoItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.custom.IndicatorView;
import org.pelsatra.rss.ui.custom.MultiplePhotoViewPager;

/**
 * Registers itself as the pager's page-change listener, so onPageSelected drives all per-slide UI
 * updates after the first slide.
 */
public class DetailFullscreenMultiplePhoto extends BaseActivity2 implements ViewPager.OnPageChangeListener {
    public static final int DEFAULT_START_INDEX = 0;
    /**
     * Both items stay null when the intent carries no extras; onCreate, onResume and the tracking
     * calls then receive null.
     */
    public RssDaoItem articleItem;
    public ChannelItem channelItem;
    public PhotoPagerAdapter adapter;
    /**
     * Holds the repositories injected in onCreate; its view field points back to this activity
     * until releaseResources runs.
     */
    public GalleryTracker presenter;
    public CardLayoutBinding binding;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    /** fadeInAnimation and fadeOutAnimation under the names the gallery listeners read. */
    public AlphaAnimation showAnimation;
    public AlphaAnimation hideAnimation;
    /**
     * Built once in onCreate and indexed directly by pager position, so its order is the order of
     * the pages.
     */
    public ArrayList<PhotoSlide> photoItems;
    /**
     * Duration in milliseconds for both fade animations.
     */
    public final int animationDuration = 300;
    /**
     * Recomputed from the article repository on each onResume when an article is present;
     * otherwise it keeps its previous value.
     */
    public boolean isFavorite = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is the FrameLayout cast below and becomes the content
        // view.
        View view = getLayoutInflater().inflate(R.layout.activity_detail_fullscreen_multiple_photo, null, false);
        DetikTextView captionText = (DetikTextView) requireView(view, R.id.detail_title_text);
        LinearLayout captionLayout = (LinearLayout) requireView(view, R.id.photo_caption_layout);
        RelativeLayout contentLayout = (RelativeLayout) requireView(view, R.id.photo_content_layout);
        DetikTextView descriptionText = (DetikTextView) requireView(view, R.id.detail_caption_text);
        IndicatorView indicatorView = (IndicatorView) requireView(view, R.id.services_indicator);
        LinearLayout indicatorLayout = (LinearLayout) requireView(view, R.id.photo_indicator_layout);
        DetikTextView expandedCaptionText = (DetikTextView) requireView(view, R.id.photo_expanded_caption);
        LinearLayout expandedCaptionLayout = (LinearLayout) requireView(view, R.id.photo_expanded_caption_layout);
        // The footer is only checked for presence here: requireView throws if it is missing, but
        // the result is not kept.
        requireView(view, R.id.photo_footer);
        DetikTextView moreText = (DetikTextView) requireView(view, R.id.photo_more_text);
        FrameLayout rootLayout = (FrameLayout) view;
        DetikTextView pageCountText = (DetikTextView) requireView(view, R.id.photo_page_count);
        HeaderBinding2 header = HeaderBinding2.bindHeader(requireView(view, R.id.view_toolbar));
        MultiplePhotoViewPager pager = (MultiplePhotoViewPager) requireView(view, R.id.walkthrough_pager);
        // rootLayout is passed twice because the binding takes the root view and also uses the
        // same FrameLayout as its snackbar anchor.
        binding = new CardLayoutBinding(rootLayout, captionText, captionLayout, contentLayout, descriptionText,
                indicatorView, indicatorLayout, expandedCaptionText, expandedCaptionLayout, moreText, rootLayout,
                pageCountText, header, pager);
        setContentView(rootLayout);

        // The holder's primary object is the AppComponent that supplies every repository used
        // below; a missing push manager fails here with an NPE.
        Holder holder = getAdLoader();
        AppComponent component = (AppComponent) holder.primary;
        DfpAdLoader pushManager = component.getPushManager();
        Objects.requireNonNull(pushManager);
        this.adManager = pushManager;
        super.presenter = holder.toPair();

        NewsRepository session = component.getSession();
        Objects.requireNonNull(session);
        AnalyticsTracker3 analyticsTracker = component.getAdManager();
        Objects.requireNonNull(analyticsTracker);
        CategoryRepository categoryRepository = component.getFileStore();
        ArticleRepository articleRepository = component.getRecommendationRepository();
        AccountRepository accountRepository = component.getCommentRepository();
        // Fields are assigned directly after construction, so the tracker is usable only once all
        // five are set.
        GalleryTracker tracker = new GalleryTracker(7, '\0');
        tracker.analytics = session;
        tracker.imageLoader = analyticsTracker;
        tracker.preferences = categoryRepository;
        tracker.newsRepository = articleRepository;
        tracker.dataManager = accountRepository;
        this.presenter = tracker;

        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.photos = new ArrayList<>();
        this.adapter = pagerAdapter;
        new ThumbnailAdapter();
        this.presenter.view = this;
        // Both keys match the ones that start() writes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            channelItem = extras.getParcelable("ARG_CHANNEL_ITEM");
            articleItem = extras.getParcelable("ARG_ARTICLE_ITEM");
        }

        GalleryTracker presenter = this.presenter;
        RssDaoItem articleItem = this.articleItem;
        ChannelItem channelItem = this.channelItem;
        presenter.getClass();
        // Channel id precedence: article parent id, then article id, then channel parent id, then
        // channel id, else "". Example: article with kanalParentId null and kanalId "12" resolves
        // to "12" even when a channel item is also present.
        String kanalId = null;
        if (articleItem != null) {
            kanalId = articleItem.kanalParentId != null ? articleItem.kanalParentId : articleItem.kanalId;
        }
        if (kanalId == null && channelItem != null) {
            kanalId = channelItem.parentId != null ? channelItem.parentId : channelItem.id;
        }
        if (kanalId == null)
            kanalId = "";

        // An unknown or empty id yields null, which falls through to the white-tinted placeholder
        // icon.
        ChannelItem item = presenter.preferences.getChannelById(kanalId);
        if (item != null) {
            // A channel with a non-empty iconDetailUrl gets its remote icon; otherwise it gets the
            // placeholder, both via showChannelIcon.
            if (ImageUtils.isNonEmpty(item.iconDetailUrl)) {
                showChannelIcon(item, true);
            } else {
                showChannelIcon(item, false);
            }
        } else {
            ((AppCompatImageView) binding.content.toolbarView).setColorFilter(Color.argb(255, 255, 255, 255));
            ((AppCompatImageView) binding.content.toolbarView).setImageResource(R.drawable.ic_newsline_placeholder);
        }
        // Header buttons and the two caption views get the gallery listeners; each listener
        // receives this activity plus an integer argument.
        binding.content.buttonView.setOnClickListener(new PhotoCloseClickListener(this, 0));
        binding.content.textView.setOnClickListener(new PhotoShareClickListener(this, 0));
        binding.content.imageView.setOnClickListener(new PhotoFavoriteClickListener(this, 1));

        binding.commentText.setOnClickListener(new PhotoCloseClickListener(this, 1));
        binding.summaryText.setOnClickListener(new PhotoShareClickListener(this, 1));

        // Fade in goes from alpha 0 to 1 and fade out from 1 to 0, both over 300 ms.
        fadeInAnimation = new AlphaAnimation(0.f, 1.f);
        fadeInAnimation.setDuration(animationDuration);
        fadeOutAnimation = new AlphaAnimation(1.f, 0.f);
        fadeOutAnimation.setDuration(animationDuration);
        // The gallery listeners name the same two animations showAnimation and hideAnimation.
        showAnimation = fadeInAnimation;
        hideAnimation = fadeOutAnimation;

        RssDaoItem item2 = articleItem;
        photoItems = new ArrayList<>();
        // Type 7 prefers fotoList and falls back to pageItem; if it has neither, the list stays
        // empty. Type 4 always reads fotoList, and every other type reads pageItem.
        int typeId = ArticleHelper.getArticleType(item2);
        if (typeId == 7) {
            if (ArticleHelper.hasPhotos(articleItem)) {
                for (PhotoItem pi : item2.fotoList) {
                    photoItems.add(new PhotoSlide(pi.image, pi.text));
                }
            } else if (ArticleHelper.hasSplitPages(articleItem)) {
                for (InnerPageItem pi : item2.pageItem) {
                    photoItems.add(new PhotoSlide(pi.mStrImg, pi.mStrCaption));
                }
            }
        } else if (typeId == 4) {
            for (PhotoItem pi : item2.fotoList) {
                photoItems.add(new PhotoSlide(pi.image, pi.text));
            }
        } else {
            for (InnerPageItem pi : item2.pageItem) {
                photoItems.add(new PhotoSlide(pi.mStrImg, pi.mStrCaption));
            }
        }

        // Runs after the list is filled, so the size is final. For example, 5 slides show "1/5",
        // and an empty list shows "1/0".
        updatePageCounter(DEFAULT_START_INDEX);
        adapter.photos = photoItems;
        adapter.notifyDataSetChanged();
        // photoClickListener is an instance-field initializer, so it already exists when onCreate
        // runs.
        adapter.clickListener = photoClickListener;
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(this);

        // Skipped when there are no slides. The title and author views
        // both show the first slide's caption, with HTML stripped to plain text.
        if (!photoItems.isEmpty()) {
            binding.titleText.setText(Html.fromHtml(photoItems.get(0).caption.trim(), Html.FROM_HTML_MODE_LEGACY).toString());
            binding.authorText.setText(Html.fromHtml(photoItems.get(0).caption.trim(), Html.FROM_HTML_MODE_LEGACY).toString());
        }

        // Posting defers the FutureListener until after the title's current layout pass, when the
        // newly set text has been measured.
        binding.titleText.post(new FutureListener(this, binding.titleText, 4));

        binding.image.setSelectedIcon(R.drawable.indicator_dot_selected_2);
        binding.image.setUnselectedIcon(R.drawable.shape_indicator_departemen);
        // The dot count equals the slide count; onPageSelected moves the selected dot.
        binding.image.setMaxItem(photoItems.size());
    }

    // Finds a required child view or fails with the missing view's resource name.
    private static View requireView(View root, int id) {
        View child = ViewFinder.find(id, root);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    public final void updatePageCounter(int position) {
        // Positions are zero-based while the counter is one-based, so position 2 of 5 slides shows
        // "3/5".
        String pageCounterText = (position + 1) + "/" + this.photoItems.size();
        binding.dateText.setText(pageCounterText);
    }

    @Override
    public final void onStart() {
        super.onStart();
        GalleryTracker presenter = this.presenter;
        presenter.imageLoader.getClass();
        AnalyticsTracker3.reportActivityStart2(this);
        this.presenter.trackGalleryPhoto(this, articleItem, photoItems.size(), 0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        GalleryTracker presenter = this.presenter;
        presenter.imageLoader.getClass();
        AnalyticsTracker3.reportActivityStop2(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (articleItem != null) {
            GalleryTracker presenter = this.presenter;
            String urlLink = articleItem.URL;
            isFavorite = presenter.newsRepository.isBookmarked(urlLink);
        }

        if (isFavorite) {
            ((AppCompatImageButton) binding.content.imageView).setImageResource(R.drawable.ic_bookmark_on);
        } else {
            ((AppCompatImageButton) binding.content.imageView).setImageResource(R.drawable.ic_bookmark_off);
        }
        // Panel tracking runs on every resume, whether or not an article was loaded.
        AccountRepository accountRepository = presenter.dataManager;
        String appId = accountRepository.getNgtmdc();
        ViewHelpers.sendPanelTracking(accountRepository, appId, 6, "newsportal/other");
    }

    @Override
    public final void releaseResources() {
        this.presenter.view = null;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        binding.footer.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.VISIBLE);
        ((LinearLayout) binding.body).setVisibility(View.GONE);

        // Title and author both show the selected slide's caption with HTML stripped to plain
        // text, matching the first-slide setup in onCreate.
        binding.titleText.setText(Html.fromHtml(photoItems.get(position).caption.trim(), Html.FROM_HTML_MODE_LEGACY).toString());
        binding.authorText.setText(Html.fromHtml(photoItems.get(position).caption.trim(), Html.FROM_HTML_MODE_LEGACY).toString());

        updatePageCounter(position);
        binding.titleText.post(new FutureListener(this, binding.titleText, 4));

        // Tracks each selected slide with the total count and its zero-based position.
        this.presenter.trackGalleryPhoto(this, articleItem, photoItems.size(), position);
        if (position >= 0 && position <= photoItems.size()) {
            binding.image.setCurrent(position);
        }
    }

    /**
     * isArpprove picks the bookmark or unbookmark icon; the snackbar action runs a UiActionTask
     * built with this activity and 8.
     */
    public final void showSnackbar(String msg, boolean isArpprove) {
        Snackbar snackbar = Snackbar.make((FrameLayout) binding.rootLayout, msg, Snackbar.LENGTH_SHORT);
        Integer bgColor = R.color.snackbar_photo_background;
        Integer txtColor = R.color.snackbar_text;
        SnackbarHelper.apply(snackbar, this, bgColor, txtColor, R.color.snackbar_action, isArpprove ? R.drawable.ic_snackbar_bookmark : R.drawable.ic_snackbar_unbookmark, txtColor, isArpprove, new UiActionTask(this, 8));
        snackbar.show();
    }

    /**
     * The white tint is applied in both branches; b only decides between loading the remote icon
     * URL and the local placeholder.
     */
    public final void showChannelIcon(ChannelItem channelItem, boolean b) {
        ((AppCompatImageView) binding.content.toolbarView).setColorFilter(Color.argb(255, 255, 255, 255));
        if (b) {
            ImageUtils.loadImageWithListener(this, (AppCompatImageView) binding.content.toolbarView, channelItem.iconDetailUrl);
        } else {
            ((AppCompatImageView) binding.content.toolbarView).setImageResource(R.drawable.ic_newsline_placeholder);
        }
    }
    /**
     * Created at construction time with argument 0, then attached to the pager adapter as its
     * per-photo click listener.
     */
    public final PhotoFavoriteClickListener photoClickListener = new PhotoFavoriteClickListener(this, 0);

    /**
     * Opens the gallery of an article's photos (or split pages), with the extras onCreate reads.
     */
    public static void start(android.content.Context from, RssDaoItem articleItem, ChannelItem channelItem) {
        // Both items go in as parcelables, matching the getParcelable reads in onCreate.
        android.content.Intent intent = new android.content.Intent(from, DetailFullscreenMultiplePhoto.class);
        intent.putExtra("ARG_ARTICLE_ITEM", articleItem);
        intent.putExtra("ARG_CHANNEL_ITEM", channelItem);
        from.startActivity(intent);
    }
}

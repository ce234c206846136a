/*
 * Shows one article photo fullscreen in a zoomable TouchImageView, with a caption, a toolbar
 * carrying the channel icon, and a bookmark button. onCreate binds the views, builds the presenter
 * from the app component and reads the intent extras. It then picks the image from the
 * ARG_IMAGE_URL extra if present, else from the article's page list or the article itself.
 * onResume refreshes the bookmark icon from the repository, and onStart reports a screen name
 * built from the article and, for multipage articles, the photo position. releaseResources
 * detaches the presenter from this activity.
 */
package org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo;

import app.click.ViewHelpers;
import app.click.ClickDispatchListener;
import app.click.ClickDispatcher2;
import app.click.ImageUtils;

import app.repository.AccountRepository;
import app.repository.ArticleRepository;
import app.repository.CategoryRepository;

import app.databinding.DetailBinding;
import app.databinding.HeaderBinding2;

import app.snackbar.SnackbarHelper;

import app.tasks.ActionTask;

import app.base.BaseActivity2;

import app.analytics.AnalyticsHelper;

import app.dao.NewsRepository;

import app.component.AppComponent;

import animation.Holder;

import app.analytics.AnalyticsTracker3;

import app.media.TouchActionListener;

import app.util3.ArticleHelper;

import photo.FullscreenPhotoPresenter;
import photo.PhotoClickListener;

import app.view.ViewFinder;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.snackbar.Snackbar;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.custom.TouchImageView;

/**
 * Detail Article Fullscreen Single Photo Activity class
 */
public class DetailFullscreenSinglePhoto extends BaseActivity2 {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set to true in onCreate only after the presenter is built and its view reference points
     * here.
     */
    public boolean isInjected;
    /**
     * Holds the repositories and analytics helper that the lifecycle methods below read from
     * directly.
     */
    public FullscreenPhotoPresenter presenter;
    public DetailBinding binding;

    public RssDaoItem articleItem;
    public ChannelItem channelItem;
    public String imageUrl;
    /**
     * Index into articleItem.pageItem; it is 0 when the caller put no ARG_IMAGE_POSITION extra.
     */
    public int imagePosition;
    /**
     * Set in onCreate only for type-2 articles loaded from the article, and read by onStart to
     * choose the screen-name format.
     */
    public boolean isMultiPage = false;
    /**
     * Reloaded from the article repository on every onResume.
     */
    public boolean isBookmarked = false;
    /** articleItem and isBookmarked under the names the click hub (ClickDispatchListener kind 7) reads. */
    public RssDaoItem article;
    public boolean bookmarked = false;

    /**
     * Bound to the main looper, so runnables posted through it touch views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Applies immersive-sticky fullscreen flags to the image view, hiding the status and
     * navigation bars. The layout-stable and hide-navigation layout flags keep the content from
     * resizing as the bars come and go.
     */
    public final Runnable hideRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public final void run() {
            ((TouchImageView) binding.image).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    /**
     * Reverses the hidden state shown by hideRunnable, skipping the action bar when the activity
     * has none.
     */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public final void run() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }

            ((LinearLayout) binding.footer).setVisibility(View.VISIBLE);
        }
    };

    /**
     * One shared listener instance, attached to the photo at the end of onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final TouchActionListener touchListener = new TouchActionListener(this, 1);

    /**
     * Opens the fullscreen photo screen.
     * @param from is caller context
     * @param articleItem is the article whose photo is shown
     * @param channelItem is the channel of the article
     * @param imagePosition is image position among the article's pages
     */
    public static void start(Context from, RssDaoItem articleItem, ChannelItem channelItem, int imagePosition) {
        // The extra keys here must match the ones read in onCreate. No ARG_IMAGE_URL is put, so
        // screens opened through this method take the image from the article.
        Intent intent = new Intent(from, DetailFullscreenSinglePhoto.class);
        intent.putExtra("ARG_ARTICLE_ITEM", articleItem);
        intent.putExtra("ARG_CHANNEL_ITEM", channelItem);
        intent.putExtra("ARG_IMAGE_POSITION", imagePosition);
        from.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is used as a FrameLayout below, and no parent is given because
        // setContentView attaches it later.
        View v = getLayoutInflater().inflate(2131558439, null, false);

        // i always holds the id being looked up. If any lookup returns null, the nesting falls
        // through to the exception at the end, which names that id.
        int i = 2131362423;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(i, v);
        if (linearLayout != null) {
            i = 2131362506;
            TouchImageView viewListPhotoView = (TouchImageView) ViewFinder.findChildView(i, v);
            if (viewListPhotoView != null) {
                FrameLayout frameLayout = (FrameLayout) v;

                i = 2131362980;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(i, v);
                if (progressBar != null) {
                    i = 2131363288;
                    DetikTextView textView = (DetikTextView) ViewFinder.findChildView(i, v);
                    if (textView != null) {
                        i = 2131363354;
                        View toolbar = ViewFinder.findChildView(i, v);
                        if (toolbar != null) {
                            HeaderBinding2 headerBinding2 = HeaderBinding2.bindHeader(toolbar);
                            // The root FrameLayout is passed twice, once as the binding root and
                            // once as the container that showSnackbar anchors to.
                            this.binding = new DetailBinding(frameLayout, linearLayout, viewListPhotoView, frameLayout, progressBar, textView, headerBinding2);
                            setContentView(frameLayout);

                            // Initialize component
                            Holder holder = getAdLoader();
                            // The holder's primary slot is expected to hold the AppComponent; the
                            // cast fails otherwise.
                            AppComponent appComponent = (AppComponent) holder.primary;
                            AnalyticsTracker3 analyticsHelper = appComponent.getAdManager();
                            NewsRepository newsRepository = appComponent.getSession();
                            CategoryRepository categoryRepository = appComponent.getFileStore();
                            ArticleRepository articleRepository = appComponent.getRecommendationRepository();
                            AccountRepository accountRepository = appComponent.getCommentRepository();
                            this.presenter = new FullscreenPhotoPresenter(analyticsHelper, newsRepository, categoryRepository, articleRepository, accountRepository);
                            // The presenter keeps this reference until releaseResources() clears it.
                            this.presenter.view = this;
                            this.isInjected = true;

                            // Setup Views
                            this.imagePosition = getIntent().getIntExtra("ARG_IMAGE_POSITION", 0);
                            // The same item is also stored in article because the click hub reads
                            // it under that name.
                            this.articleItem = getIntent().getParcelableExtra("ARG_ARTICLE_ITEM");
                            this.article = this.articleItem;
                            this.channelItem = getIntent().getParcelableExtra("ARG_CHANNEL_ITEM");
                            // Stays null unless a caller put this extra; it then takes priority
                            // over the article images below.
                            this.imageUrl = getIntent().getStringExtra("ARG_IMAGE_URL");

                            // Channel id comes from the article first, then from the channel
                            String categoryId = null;
                            // The channel id comes from the first non-null value in this order:
                            // the article's kanalParentId, its kanalId, the channel's parentId,
                            // then the channel's id. For example, an article with no kanalParentId
                            // and a kanalId of "10" gives "10", and the channel is never
                            // consulted.
                            if (this.articleItem != null) {
                                categoryId = this.articleItem.kanalParentId;
                                if (categoryId == null) {
                                    categoryId = this.articleItem.kanalId;
                                }
                            }
                            if (categoryId == null && this.channelItem != null) {
                                categoryId = this.channelItem.parentId;
                                if (categoryId == null) {
                                    categoryId = this.channelItem.id;
                                }
                            }
                            // A null id is looked up as an empty string. If the lookup finds
                            // nothing, the else branch shows the white-tinted default drawable.
                            ChannelItem category = this.presenter.categoryRepository.getChannelById(categoryId == null ? "" : categoryId);

                            // A category whose detail icon URL is non-empty gets that icon loaded
                            // remotely; otherwise it gets the local drawable.
                            if (category != null) {
                                if (ImageUtils.isNonEmpty(category.iconDetailUrl)) {
                                    this.showChannelIcon(category, true);
                                } else {
                                    this.showChannelIcon(category, false);
                                }
                            } else {
                                ((AppCompatImageView) binding.toolbar.toolbarView).setColorFilter(Color.argb(255, 255, 255, 255));
                                ((AppCompatImageView) binding.toolbar.toolbarView).setImageResource(2131231003);
                            }

                            ((AppCompatImageButton) binding.toolbar.buttonView).setOnClickListener(new ClickDispatcher2(this, 7));
                            ((AppCompatImageButton) binding.toolbar.textView).setOnClickListener(new PhotoClickListener(this, 1));
                            ((AppCompatImageButton) binding.toolbar.imageView).setOnClickListener(new ClickDispatchListener(this, 7));

                            // The explicit URL is passed in both image slots, while the article
                            // branches put the article cover in the second slot.
                            if (this.imageUrl != null) {
                                ImageUtils.loadImageWithProgress(this, (TouchImageView) binding.image, this.imageUrl, this.imageUrl, binding.progressBar);
                            } else if (this.articleItem != null) {
                                // Type 2 is the multipage article, whose photos and captions live
                                // per page in pageItem.
                                if (ArticleHelper.getArticleType(this.articleItem) == 2) {
                                    // multipage
                                    String pageImageUrl = "";
                                    // Both values stay empty when imagePosition is past the end of
                                    // the list. With 3 pages, position 3 fails 3 > 3, so an empty
                                    // URL is loaded with the cover in the second slot and no
                                    // caption is shown.
                                    String caption = "";
                                    if (this.articleItem.pageItem.size() > this.imagePosition) {
                                        InnerPageItem innerPage = this.articleItem.pageItem.get(this.imagePosition);
                                        pageImageUrl = innerPage.mStrImg;
                                        caption = innerPage.mStrCaption;
                                    }

                                    ImageUtils.loadImageWithProgress(this, (TouchImageView) binding.image, pageImageUrl, this.articleItem.cover, binding.progressBar);
                                    // A page with a null caption shows empty text rather than
                                    // failing.
                                    binding.caption.setText(caption != null ? caption : "");
                                    // onCreate always finishes before onStart, so the flag is
                                    // already set when the screen name is built.
                                    this.isMultiPage = true;
                                } else {
                                    // singlepaging
                                    ImageUtils.loadImageWithProgress(this, (TouchImageView) binding.image, this.articleItem.imageURL, this.articleItem.cover, binding.progressBar);
                                    binding.caption.setText(this.articleItem.caption != null ? this.articleItem.caption : "");
                                }
                            }

                            ((TouchImageView) binding.image).setOnClickListener(new PhotoClickListener(this, 0));
                            ((TouchImageView) binding.image).setOnTouchListener(touchListener);

                            // Returning here is the only way past the missing-view exception
                            // below.
                            return;
                        }
                    }
                }
            }
        }

        // Because i is updated before each lookup, this names the first required view that was not
        // found.
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The white color filter is applied in both branches. isIconFound only chooses between loading
     * channelItem.iconDetailUrl and the local drawable.
     */
    public final void showChannelIcon(ChannelItem channelItem, boolean isIconFound) {
        ((AppCompatImageView) binding.toolbar.toolbarView).setColorFilter(Color.argb(255, 255, 255, 255));
        if (isIconFound) {
            ImageUtils.loadImageWithListener(this, (AppCompatImageView) binding.toolbar.toolbarView, channelItem.iconDetailUrl);
        } else {
            ((AppCompatImageView) binding.toolbar.toolbarView).setImageResource(2131231003);
        }
    }

    /**
     * Shows a short snackbar on the root container. isBookmark chooses one of two icon drawables
     * and is also handed to the helper along with an ActionTask of kind 7.
     */
    public final void showSnackbar(String message, boolean isBookmark) {
        final Snackbar snackbar = Snackbar.make((FrameLayout) binding.container, message, Snackbar.LENGTH_SHORT);
        Integer backgroundColor = 2131100687;
        // The same text color is passed again as the helper's last color argument.
        Integer textColor = 2131100691;
        SnackbarHelper.apply(snackbar, this, backgroundColor, textColor, 2131100689, isBookmark ? 2131231484 : 2131231485, textColor, isBookmark, new ActionTask(this, 7));
        snackbar.show(); // Don't forget to show!
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (this.articleItem != null) {
            // The state is read again on each resume by the article URL, so a bookmark changed on
            // another screen shows up here. Without an article, the previous value, false at
            // first, is kept.
            this.isBookmarked = this.presenter.articleRepository.isBookmarked(this.articleItem.URL);
        }
        // The click hub toggles the bookmark under the name bookmarked; it starts each resume from here.
        this.bookmarked = this.isBookmarked;

        // The toolbar button's icon reflects the state just loaded.
        if (this.isBookmarked) {
            ((AppCompatImageButton) binding.toolbar.imageView).setImageResource(2131231186);
        } else {
            ((AppCompatImageButton) binding.toolbar.imageView).setImageResource(2131231189);
        }

        AccountRepository accountRepository = this.presenter.accountRepository;
        // Reports a panel-tracking event with the fixed code 6 and the path "pelsatra/other" on
        // every resume.
        ViewHelpers.sendPanelTracking(accountRepository, accountRepository.getNgtmdc(), 6, "pelsatra/other");
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Paired with reportActivityStop2 in onStop.
        AnalyticsTracker3.reportActivityStart2(this);
        RssDaoItem article = this.articleItem;
        if (article != null) {
            // For multipage articles, a position above 0 adds a segment to the name. For example,
            // position 2 gives "kanalParent/kanal/news_id/title/2/Galeri/1", while position 0
            // leaves the number out.
            if (this.isMultiPage) {
                int curPosition = this.imagePosition;
                String screenName = curPosition > 0
                        ? article.kanalParent + "/" + article.kanal + "/" + article.news_id + "/" + article.title + "/" + curPosition + "/Galeri/1"
                        : article.kanalParent + "/" + article.kanal + "/" + article.news_id + "/" + article.title + "/Galeri/1";
                this.presenter.analyticsHelper.sendScreenView(this, screenName);
                // The multipage report carries the page type, the current position and the page
                // count.
                AnalyticsHelper.trackScreenView(screenName, article.title, article.createdDate, article.pubDate, article.URL, article.news_id,
                        ArticleHelper.getChannelId(article), null, "multiplepaging", curPosition, article.pageItem.size(),
                        this.presenter.newsRepository.cache.userId, article.account_code, article.tag);
            } else {
                String screenName = article.kanalParent + "/" + article.kanal + "/" + article.news_id + "/" + article.title + "/Galeri/1";
                this.presenter.analyticsHelper.sendScreenView(this, screenName);
                // The single-page report passes null for the page type and 0 for the position and
                // page count.
                AnalyticsHelper.trackScreenView(screenName, article.title, article.createdDate, article.pubTimestamp, article.URL, article.news_id,
                        ArticleHelper.getChannelId(article), null, null, 0, 0,
                        this.presenter.newsRepository.cache.userId, article.account_code, article.tag);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes the analytics pairing opened in onStart.
        AnalyticsTracker3.reportActivityStop2(this);
    }

    @Override
    public final void releaseResources() {
        // Clears the reference set in onCreate so the presenter no longer points at this activity.
        this.presenter.view = null;
    }
}

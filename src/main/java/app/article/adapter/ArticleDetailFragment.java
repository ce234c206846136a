package app.article.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker2;
import app.analytics.TrackingEvent;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback.CallbackWrapper;
import app.cast.CastVideoPlayer;
import app.component.AppComponent;
import app.databinding.HeaderBinding2;
import app.databinding.ScreenBinding;
import app.detail.holder.VideoCoverHolder;
import app.dialog2.ContentWebView;
import androidx.mediarouter.media.MediaRouter;
import app.util3.RelatedNewsListener;
import animation.Holder;
import download.WebViewDownloadListenerModel;
import kotlinx.coroutines.BuildersKt;
import navigation.IntentHelper;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.detail_article.DetailAds;
import org.pelsatra.rss.data.model.item.detail_article.DetailArticlePage;
import org.pelsatra.rss.data.model.item.detail_article.DetailComment;
import org.pelsatra.rss.data.model.item.detail_article.DetailContent;
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto;
import org.pelsatra.rss.data.model.item.detail_article.DetailPolling;
import org.pelsatra.rss.data.model.item.detail_article.DetailRecommendation;
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedVideo;
import org.pelsatra.rss.data.model.pojo.SneakPeekData;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.video.fullscreen_video.FullscreenVideoActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;
import app.util3.ArticleHelper;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity;
import webview.ChromeClient;
import webview.DownloadListener;

/**
 * One article page of NewsDetailPagerActivity. DeferredCommand builds it with the arg_* extras. A
 * header toolbar (back, bookmark, text size, share) sits over a pull-to-refresh list that
 * DetailContentBuilder fills with the parts of the article; the builder and its loaders hand each
 * part back through the DetailArticleView methods, by its slot in the list.
 */
public class ArticleDetailFragment extends BaseFragment
        implements DetailArticleView, DetailArticleAdapter.OnDetailArticleListener, RelatedNewsListener {

    public DetailContentBuilder presenter;
    /**
     * Root binding: dataObject is the header toolbar's ScreenBinding (textAuthorName is the
     * bookmark button, textCategory the text-size button, btnBack the back button, editTextArea
     * the share button), buttonView the progress bar, imageView the SwipeRefreshLayout, textView
     * the list. It exists only while the view does.
     */
    public HeaderBinding2 binding;
    public DetailArticleAdapter adapter;
    public CastVideoPlayer videoPlayer;
    public ChromeClient chromeClient;
    public RssDaoItem article;
    public ChannelItem channel;
    public ChannelItem parentChannel;
    public int articleType;
    public boolean isFirstOpen;
    public String shareUrl = "";
    public int source;
    public boolean isLoadFailed;
    public boolean containsComment;
    public boolean isBookmarked;
    /** The host activity, kept as both the screen to leave and the callback that reopens pages. */
    public NewsDetailPagerActivity mActivity;
    public NewsDetailPagerActivity detailCallback;
    public String cameraPath;
    public ValueCallback filePathCallback;
    /** A download the page asked for before the storage permission was granted. */
    public WebViewDownloadListenerModel pendingDownload;
    /** Where the full-screen player left the video, restored into the inline player. */
    public long playbackPosition;
    /** The gallery page shown in the cover, 0 for the article's own cover. */
    public int photoIndex;
    public VideoCoverHolder embedVideo;
    public WebView contentWebView;

    /** The column submission form (its close link is the same URL with closepopup). */
    public static final String KOLOM_FORM_URL = "https://news.portal.example/kolom?webview=true";

    /** The full-screen player, whose result (the position it stopped at) goes to FileChooserCallbacks. */
    public final ActivityResultLauncher<Intent> fullscreenPlayer =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileChooserCallbacks(this));

    public DetailContentBuilder getPresenter() {
        return presenter;
    }

    public RssDaoItem getArticle() {
        return article;
    }

    public int getArticleType() {
        return articleType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void releaseViews() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be the pager; the cast throws ClassCastException otherwise.
        mActivity = (NewsDetailPagerActivity) context;
        detailCallback = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Holder holder = ((BaseActivity) requireActivity()).getAdLoader();
        AppComponent component = (AppComponent) holder.primary;
        presenter = new DetailContentBuilder(holder.buildSecond(), component.getFileStore(),
                component.getRecommendationRepository(), component.getNewsRepository(),
                component.getPreferenceStore(), holder.buildFirst(), component.getUserPrefs(),
                component.getCommentRepository(), component.getPushManager(), component.getAdManager(),
                component.getBookmarkRepository(), component.getSearchRepository());
        Bundle args = getArguments();
        if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                article = (RssDaoItem) ExtraReaders.getArticleItem(args);
                channel = (ChannelItem) ChannelExtras.getArticleChannel(args);
                parentChannel = (ChannelItem) DetailExtras.getChannelParent(args);
            } else {
                article = args.getParcelable("arg_article_item");
                channel = args.getParcelable("arg_article_channel");
                parentChannel = args.getParcelable("arg_article_channel_parent");
            }
            articleType = args.getInt("arg_article_type");
            isFirstOpen = args.getBoolean("arg_is_first_open");
            shareUrl = args.getString("arg_article_share_url", "");
            source = args.getInt("arg_article_source");
            isLoadFailed = args.getBoolean("arg_is_load_failed");
            containsComment = args.getBoolean("arg_is_contains_comment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        Toolbar toolbar = root.findViewById(R.id.article_toolbar);
        ScreenBinding header = new ScreenBinding(toolbar,
                (AppCompatImageButton) root.findViewById(R.id.article_bookmark),
                root.findViewById(R.id.article_text_size),
                root.findViewById(R.id.article_back),
                root.findViewById(R.id.article_share),
                (AppCompatImageView) root.findViewById(R.id.article_logo),
                (LinearLayout) root.findViewById(R.id.article_actions), 1);
        binding = new HeaderBinding2((ViewGroup) root, header,
                (ProgressBar) root.findViewById(R.id.article_progress),
                (SwipeRefreshLayout) root.findViewById(R.id.article_refresh),
                (RecyclerView) root.findViewById(R.id.article_list), toolbar, 2);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.view = this;
        ScreenBinding header = (ScreenBinding) binding.dataObject;
        header.btnBack.setOnClickListener(new BookmarkAndBackClick(this, 1));
        header.textAuthorName.setOnClickListener(new BookmarkAndBackClick(this, 0));
        header.editTextArea.setOnClickListener(new ShareAndTextSizeClick(this, 0));
        header.textCategory.setOnClickListener(new ShareAndTextSizeClick(this, 1));

        chromeClient = new ChromeClient(requireActivity());
        chromeClient.fileChooserCallback = new FileChooserCallbacks(this);
        chromeClient.fileChooserLauncher = new RefreshCallbacks(this);
        chromeClient.pendingResultCallback = receiver -> pendingDownload = receiver;
        chromeClient.setFullscreenExitCallback(new WebViewFullscreenExitListener(this));

        videoPlayer = new CastVideoPlayer(requireContext(), null);
        adapter = new DetailArticleAdapter(videoPlayer, MediaRouter.getInstance(requireContext()),
                new CallbackWrapper(this, 2));
        adapter.setOnDetailArticleListener(this);
        adapter.setOnClickPagination(new ContentUpdater(this));
        adapter.setChromeClient(chromeClient);
        adapter.setOnRefreshRelatedAdsListener(this);
        adapter.setRssItem(article);
        RecyclerView list = (RecyclerView) binding.textView;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        ((SwipeRefreshLayout) binding.imageView).setOnRefreshListener(new RefreshCallbacks(this));

        if (article != null) {
            isBookmarked = presenter.appSettings.isBookmarked(article.URL);
        }
        ((AppCompatImageButton) header.textAuthorName).setImageResource(
                isBookmarked ? R.drawable.ic_bookmark_on : R.drawable.ic_bookmark_off);
        showLoadingState();
        presenter.buildItems(articleType, article, requireContext());
        presenter.trackArticleView(articleType, article, photoIndex);
    }

    /**
     * As the live report page does, an interstitial is requested on every resume with the parent
     * channel; showInterstitialAd shows it while the page is attached. Only the current page of the
     * pager is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        finalizeWebView();
        if (article != null) {
            presenter.getAdsRepository().loadInterstitialAd(requireActivity(), article.kanalParentId, this::showInterstitialAd);
            // the page now on screen is a screen view (position 0: the article's own title), as a
            // pagination click's page is (ContentUpdater)
            presenter.openArticle(requireActivity(), article, 0);
        }
    }

    /** The body's web view and the inline player stop while the page is not shown. */
    @Override
    public void onPause() {
        super.onPause();
        if (contentWebView != null) {
            contentWebView.onPause();
        }
        if (videoPlayer != null && videoPlayer.getCurrentPlayer() != null) {
            videoPlayer.getCurrentPlayer().pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The builder's loaders may answer later; they must not reach a view that is gone.
        presenter.view = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        if (requestCode == 6 && granted && pendingDownload != null) {
            chromeClient.handlePermissionGranted(pendingDownload, new app.util3.ImageDownloader(requireContext()));
            pendingDownload = null;
        } else if (requestCode == 1 && filePathCallback != null) {
            if (granted) {
                chromeClient.handleFilePathCallback(filePathCallback);
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 is the web view's file chooser (RefreshCallbacks.launchFileChooser).
        if (requestCode == 777 && filePathCallback != null) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    result = new Uri[]{data.getData()};
                } else if (cameraPath != null) {
                    result = new Uri[]{Uri.parse(cameraPath)};
                }
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    /**
     * The snackbar after a bookmark change; when the article was saved it offers a way to the
     * bookmark list (ActionRunnable kind 4).
     */
    public void showSnackbar(String message, boolean bookmarked) {
        if (getView() == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
        if (bookmarked) {
            snackbar.setAction(R.string.label_see_bookmark, v -> new app.click.ActionRunnable(this, 4).run());
        }
        snackbar.show();
    }

    public void trackBookmark(RssDaoItem item, boolean added) {
        presenter.trackClickEvent(articleType, item, added ? "add bookmark" : "remove bookmark", "detail", item.URL);
    }

    public void trackTextSize(String size) {
        presenter.trackClickEvent(articleType, article, "text size " + size, "header", null);
    }

    /** Puts the inline player back where the full-screen player stopped. */
    public void restorePlayer() {
        if (videoPlayer != null && videoPlayer.getCurrentPlayer() != null) {
            videoPlayer.getCurrentPlayer().seekTo(playbackPosition);
        }
    }

    /**
     * Runs once the embedded video's holder exists and the page is resumed: the article's web view,
     * paused with the page, goes on again.
     */
    public void finalizeWebView() {
        if (contentWebView != null) {
            contentWebView.onResume();
        }
    }

    // DetailArticleView

    @Override
    public void showHeaderInfo(String publishedDate, String header, List<?> summary) {
        List<DetailArticlePage> pages = new ArrayList<>();
        for (Object page : summary) {
            pages.add((DetailArticlePage) page);
        }
        adapter.setPages(pages);
        adapter.notifyDataSetChanged();
        hideProgress();
        // Each ad slot's banner is requested now; AdLoadCallback hands it back through showAd.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) instanceof DetailAds && !((DetailAds) pages.get(i)).isAdLoaded()) {
                presenter.loadAd(requireContext(), (DetailAds) pages.get(i), i, new ArrayList<>());
            }
        }
    }

    @Override
    public void showCoverPhoto(DetailCoverPhoto photo, int position) {
        adapter.updatePage(photo, position);
    }

    @Override
    public void showInterstitialAd(AdManagerInterstitialAd interstitialAd) {
        if (interstitialAd != null && getActivity() != null) {
            interstitialAd.show(requireActivity());
        }
    }

    @Override
    public void hideProgress() {
        if (binding == null) {
            return;
        }
        binding.buttonView.setVisibility(View.GONE);
        ((SwipeRefreshLayout) binding.imageView).setRefreshing(false);
    }

    @Override
    public void showPolling(DetailPolling polling, int position) {
        adapter.updatePage(polling, position);
    }

    @Override
    public void showLoadingState() {
        if (binding != null) {
            binding.buttonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVideoList(ArrayList<RssDaoItem> video, ArrayList<RssDaoItem> excludedVideo, int position) {
        adapter.updatePage(new DetailRelatedVideo(video, excludedVideo, 1), position);
    }

    @Override
    public void showRecommendations(int position, ArrayList<RssDaoItem> list) {
        adapter.updatePage(new DetailRecommendation(list), position);
    }

    @Override
    public void showAd(DetailAds ads, int position) {
        adapter.updatePage(ads, position);
    }

    @Override
    public void showContent(DetailContent content, int position) {
        adapter.updatePage(content, position);
    }

    @Override
    public void showSneakPeek(SneakPeekData sneakPeek, int position) {
        adapter.updatePage(new DetailComment(sneakPeek), position);
    }

    // OnDetailArticleListener

    @Override
    public void onAuthorize() {
        LinkDispatcher.openAuthPage(requireContext(), 1);
    }

    @Override
    public void onRegister() {
        LinkDispatcher.openAuthPage(requireContext(), 2);
    }

    @Override
    public void onSignOut() {
        // Runs on the builder's own scope, off the main thread.
        BuildersKt.launch(presenter.getCoroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new LogoutCoroutine(presenter).run(continuation));
    }

    @Override
    public void onErrorRetry() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        showLoadingState();
        presenter.buildItems(articleType, article, requireContext());
    }

    @Override
    public void onSwipeRefresh() {
        new RefreshCallbacks(this).onRefresh();
    }

    @Override
    public void onLoadMore() {
    }

    /** Writing a comment happens on the comment screen. */
    @Override
    public void onComposeComment(String from, String email, String message) {
        onCommentsClicked();
    }

    /**
     * The holders route a tapped link by its LinkClassifier type: an article of the portal comes
     * here and opens in the pager as a single article.
     */
    @Override
    public void onImageClicked(String urlImage) {
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_SOURCE_ARTICLE", 7);
        bundle.putString("ARG_SINGLE_URL_ARTICLE", urlImage);
        startActivity(new Intent(requireContext(), NewsDetailPagerActivity.class).putExtras(bundle));
    }

    @Override
    public void onTagClicked(String tag, String tipe) {
        // A tag of the tag row (tipe "tag") opens its list; otherwise the inline player's progress
        // ("25 play") with the video title.
        if ("tag".equals(tipe)) {
            NewsListLandingActivity.NewsListLandingLauncher.start(requireContext(), tag, article.kanalParent);
            return;
        }
        presenter.trackVideoEvent(article, "video", tag != null ? tag : "", tipe);
    }

    @Override
    public void onAuthorClicked(String authorId) {
    }

    @Override
    public void onUrlClicked(String urls) {
        // The inline player's play events ("video play", "video finished").
        presenter.trackVideoEvent(article, "video", urls, null);
    }

    /** A link that is not the web's goes to another app. */
    @Override
    public void onShareClicked(String comment) {
        LinkDispatcher.openExternalUrl(comment, requireContext(), this);
    }

    @Override
    public void onBackPressed() {
        mActivity.onBackPressed();
    }

    @Override
    public void onRelatedItemsLoaded(int index, ArrayList<RssDaoItem> detiks) {
        // a tapped video of the related-video row opens the pager on that list at the video
        IntentHelper.openDetail(requireContext(), detiks, channel, parentChannel, index);
    }

    /** The inline player was muted (VideoCoverHolder). */
    @Override
    public void onOpenComments() {
        presenter.trackVideoEvent(article, "video", "mute", null);
    }

    /** The inline player was unmuted (VideoCoverHolder). */
    @Override
    public void onRetry() {
        presenter.trackVideoEvent(article, "video", "unmute", null);
    }

    @Override
    public void onNewsListClicked(int categoryID, List<? extends RelatedNewsItem> detiks, String channelID,
                                  TrackingEvent trackingEvent, RssDaoItem sectionDetik, RssDaoItem detik,
                                  String infoparampos, String adUnitIdSub) {
        // A related article row: categoryID is the row's position in detiks, sectionDetik the tapped
        // article (its news id), detik this page's article and infoparampos the section name.
        presenter.analyticsHelper.trackArticleEvent(trackingEvent, sectionDetik, categoryID, detik, null, infoparampos);
        Intent intent = new Intent(requireContext(), NewsDetailPagerActivity.class);
        intent.putExtra("ARG_CHANNEL", channel);
        intent.putExtra("ARG_PARENT_CHANNEL", parentChannel);
        intent.putExtra("ARG_SOURCE_ARTICLE", 3);
        intent.putExtra("ARG_SELECTED_POSITION", categoryID);
        intent.putParcelableArrayListExtra("ARG_RELATED_LIST", new ArrayList<RelatedNewsItem>(detiks));
        startActivity(intent);
    }

    /** The comment row opens the article's comments, as the pager's comment button does. */
    @Override
    public void onCommentsClicked() {
        if (article != null) {
            startActivity(new Intent(requireContext(), CommentLiveActivity.class).putExtra("ARG_ARTICLE_ITEM", article));
        }
    }

    /** The article body's web view, handed over once its clients are attached. */
    @Override
    public void onVideoSelected(ContentWebView playerView) {
        contentWebView = playerView;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onAdClicked(long adId, String channelId, String randomString) {
    }

    @Override
    public void onBoxItemsChanged(int viewHolderPosition, String type, ArrayList<?> items) {
        adapter.notifyItemChanged(viewHolderPosition);
    }

    /** Other web links stay in the app's browser. */
    @Override
    public void onPollingVoted(String id, boolean option) {
        LinkDispatcher.openInAppBrowser(id, requireContext(), option, this);
    }

    /**
     * The adult gate's confirm button: a reader who is not signed in is sent to sign in; a
     * signed-in reader's article is built again, now with the session's flags.
     */
    @Override
    public void onAdultClick() {
        if (!presenter.isLoggedIn()) {
            onAuthorize();
        } else {
            onRefresh();
        }
    }

    /** The adult gate's footer: the article is built again with the session's flags. */
    @Override
    public void onContinueClicked() {
        onRefresh();
    }

    /** The related videos' "more" (ClickDispatcher2 kind 3) shows the whole related list. */
    @Override
    public void onShowMoreVideos() {
        presenter.trackClickEvent(articleType, article, "klik video lainnya", "video", null);
    }

    @Override
    public void onCommentClick() {
        onCommentsClicked();
    }

    /**
     * The cover photo opens full screen, on the gallery page shown in the cover; the cover of a
     * photo gallery (its photo count shown, as DetailContentBuilder counts them) opens the gallery
     * itself.
     */
    @Override
    public void onCoverClick() {
        if (article != null && (ArticleHelper.hasPhotos(article) || ArticleHelper.hasSplitPages(article))) {
            DetailFullscreenMultiplePhoto.start(requireContext(), article, channel);
        } else if (article != null) {
            DetailFullscreenSinglePhoto.start(requireContext(), article, channel, photoIndex);
        }
    }

    /** The video cover's share button shares the article's link and summary. */
    @Override
    public void onShare(String title, String summary, String url) {
        presenter.shareText(requireContext(), title, url, summary);
        presenter.trackClickEvent(articleType, article, "klik share", "video", null);
    }

    /** The related videos' recommended tab (ClickDispatcher kind 2). */
    @Override
    public void onRecommendationTabSelected() {
        presenter.trackClickEvent(articleType, article, "klik tab rekomendasi video", "video", null);
    }

    /**
     * The kolom card: the reader is invited to send a column; the form opens in the feature web
     * screen, which returns to the main screen when the form closes.
     */
    @Override
    public void onKolomClicked() {
        presenter.trackSubmitColumnClick(article);
        LayananItem form = new LayananItem();
        form.setTitle(getString(R.string.title_send_kolom));
        form.setUrl(KOLOM_FORM_URL);
        DetikFeatureDetailActivity.Launcher.start(requireContext(), form, "grid", form.getTitle());
    }

    /**
     * The inline player's full-screen button: the full-screen player continues from the same
     * position and hands back where it stopped (FileChooserCallbacks, then restorePlayer).
     */
    @Override
    public void onVideoClicked(long duration, String videoUrl, String videoTitle) {
        Intent intent = new Intent(requireContext(), FullscreenVideoActivity.class)
                .putExtra("video_url", videoUrl)
                .putExtra("video_title", videoTitle)
                .putExtra("duration_position", duration)
                .putExtra("article_type", articleType)
                .putExtra("article_item", article);
        fullscreenPlayer.launch(intent);
    }

    /** A related-news ad row got its ad: redraw that row. */
    @Override
    public void onRelatedNewsClicked(RelatedNewsItem item, int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onPageSelected(int position, String url) {
        photoIndex = position;
    }

    /** An embedded video link plays full screen. */
    @Override
    public void onLinkClicked(String url) {
        VideoFullscreenActivity.IntentLauncher.INSTANCE.startEmbedVideo(requireContext(), url);
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onCloseClicked() {
        mActivity.onBackPressed();
    }
}

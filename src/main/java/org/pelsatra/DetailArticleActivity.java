/*
 * Shows a swipeable set of articles, one fragment per page, built from whatever the launching
 * intent carries. onCreate binds the views and calls setupViewPager. That method reads the extras,
 * settles on a channel and a source type, fills articleList through one loader, and attaches the
 * adapter, page listener and ad banner only when the list is non-empty. articleList is shared by
 * the adapter, the page listener and the mood button. The mood button either fetches a rating or
 * reuses cached moodData, opens MoodRatingActivity with request code 500, and recolours itself
 * from the result; each page change clears that state again.
 */
package org.pelsatra;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.s;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ae;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.pelsatra.ads.AdManager;
import org.pelsatra.api.ApiClient;
import org.pelsatra.custom.CustomViewPager;
import org.pelsatra.custom.FullscreenController;
import org.pelsatra.database.ChannelRepository;
import org.pelsatra.fragment.NewsArticleFragment;
import org.pelsatra.fragment.OpenxArticleFragment;
import org.pelsatra.item.ChannelItem;
import org.pelsatra.item.LipsusKeyword;
import org.pelsatra.item.OtherStoryItem;
import org.pelsatra.item.RelatedNewsItem;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.retrofit.ApiCallback;
import org.pelsatra.retrofit.pojo.MoodResponse;
import org.pelsatra.rss.R;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.Preferences;
import org.pelsatra.util.UserSession;
import org.pelsatra.widget.StackWidgetProvider;

import retrofit2.Call;
import retrofit2.Response;

public class DetailArticleActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private CustomViewPager pager;
    private DetailArticlePagerAdapter pagerAdapter;
    private Bundle intentExtras;
    public ChannelItem myChannel, myChannelParent;
    public LipsusKeyword lipsusKeyword;
    private ArrayList<RssDaoItem> articleList;
    /**
     * Start page index; setupViewPager overwrites it from the "position" extra (default 0) and
     * hands it to setCurrentItem once a list exists.
     */
    public int position = -1;
    public FullscreenController fullscreenController;
    private ViewGroup fullScreenContainer;
    private boolean isFullscreen;
    private TableLayout adContainer;
    public View moodButton;
    public ImageView moodPlusButton, refreshButton;
    /**
     * Launch source chosen in setupViewPager: 1 to 6 each pick a loader and anything else reads a
     * ready-made list; onBackPressed also checks for 2 and 3.
     */
    public int sourceType;
    private ProgressBar moodProgress;
    /**
     * Mood rating response stored as JSON; when non-empty, a click opens the rating screen without
     * a new request, and every page change clears it.
     */
    private String moodData;
    /**
     * Kept so onPageSelected can cancel a rating request still pending for the previous page.
     */
    private Call moodCall;
    private ShapeDrawable moodBackgroundCircle, moodInnerCircle;
    private LayerDrawable moodBackground;
    /**
     * The toggle methods skip a hide while the view's current Y equals these values, which start
     * at 0.
     */
    float moodButtonY = 0, refreshButtonY = 0;
    private AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_article);
        pager = (CustomViewPager) findViewById(R.id.viewPager);
        adContainer = (TableLayout) findViewById(R.id.imAdview);
        moodPlusButton = (ImageView) findViewById(R.id.btn_mood_rating_plus);
        moodProgress = (ProgressBar) findViewById(R.id.btn_mood_rating_progress);
        moodButton = findViewById(R.id.btn_mood_rating);
        refreshButton = (ImageView) findViewById(R.id.btn_live_report_refresh);
        fullScreenContainer = (ViewGroup) findViewById(R.id.youtube_full_screen);
        setupViewPager();
    }

    /**
     * Needs a logged-in session; without one it only opens the login screen and the user must tap
     * again. When logged in it swaps the plus icon for the spinner and requests the rating for the
     * current page's URL and user id. On success it caches the body as JSON and opens
     * MoodRatingActivity, and onComplete puts the icon back.
     */
    private void fetchMoodRating() {
        final UserSession userSession = UserSession.getInstance(DetailArticleActivity.this);
        if (!userSession.isLoggedIn()) {
            startActivity(new Intent(DetailArticleActivity.this, LoginActivity.class));
        } else {
            moodProgress.setVisibility(View.VISIBLE);
            moodPlusButton.setVisibility(View.GONE);
            // url, title and detikId are captured at request time, so these extras describe the
            // article that was asked about.
            RssDaoItem item = articleList.get(pager.getCurrentItem());
            final String url = item.url;
            final String title = item.title;
            final String detikId = userSession.getDetikId();
            moodCall = ApiClient.getInstance(getApplicationContext()).getMoodRating(url, detikId, new ApiCallback<MoodResponse>() {

                @Override
                public void onSuccess(Response<MoodResponse> response) {
                    Gson gson = new Gson();
                    moodData = gson.toJson(response.body());
                    // The "rss" extra is read again from the pager's page at response time rather
                    // than at request time.
                    RssDaoItem item = articleList.get(pager.getCurrentItem());
                    Intent intent = new Intent(DetailArticleActivity.this, MoodRatingActivity.class);
                    intent.putExtra("data", moodData);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("detikId", detikId);
                    intent.putExtra("rss", item);
                    startActivityForResult(intent, 500);
                }

                @Override
                public void onFailure(Throwable e) {
                    Toast.makeText(DetailArticleActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                    moodProgress.setVisibility(View.GONE);
                    moodPlusButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * If reading the extras throws, for example when there is no extras bundle, the error is
     * swallowed. Fields not yet read keep their defaults (position -1, sourceType 0), so the
     * default loader runs.
     */
    private void setupViewPager() {

        try {
            intentExtras = getIntent().getExtras();
            myChannel = intentExtras.getParcelable("myChannel");
            myChannelParent = intentExtras.getParcelable("myChannelParent");
            lipsusKeyword = (LipsusKeyword) intentExtras.getSerializable("lipsusKeyword");
            position = intentExtras.getInt("position", 0);
            sourceType = intentExtras.getInt("from", 0);
        } catch (Exception e) {
            // pass
        }
        // Falls back to channel "2" and then to the repository default, so later reads of
        // myChannel.id have a channel whenever the repository supplies one.
        ChannelRepository channelRepository = ChannelRepository.getInstance(this);
        if (myChannel == null)
            myChannel = channelRepository.getChannel("2");
        if (myChannel == null)
            myChannel = channelRepository.getDefaultChannel();
        // Precedence: a non-empty "id" extra forces 2, then any intent data forces 3 unless the
        // source is 4. Example: from=1 with an id extra and a data URI ends up as 3.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id")))
            sourceType = 2;

        if(getIntent().getData() != null && sourceType != 4)
            sourceType = 3;

        // the source decides how the article list is built
        switch (sourceType) {
            case 1:
                loadRelatedNews();
                break;
            case 2:
                handleNotificationIntent();
                break;
            case 3:
                loadDeepLink();
                break;
            case 4:
                // The widget source takes its channel id from preferences under the widget key,
                // defaulting to "2".
                myChannel = channelRepository.getChannel(AppPreferences.getString(StackWidgetProvider.widgetIdKey, "2"));
                loadUrlList();
                break;
            case 5:
                loadOtherStories();
                break;
            case 6:
                loadSingleUrl();
                break;
            default:
                loadArticleListFromIntent();
                break;
        }

        // With a null or empty list the pager gets no adapter and fullscreenController stays null,
        // which onBackPressed checks for.
        if (articleList != null && articleList.size() > 0) {
            fullscreenController = new FullscreenController(this, fullScreenContainer);
            pagerAdapter = new DetailArticlePagerAdapter(getSupportFragmentManager());
            // Keeps one page on each side of the visible one alive.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(position);
            pager.a(this);
            loadAdBanner();
        }

        // The ad manager and mood button are set up even when the list is empty.
        adManager = AdManager.getInstance(getApplicationContext());
        setupMoodButton();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each new page drops the cached rating, cancels a pending request and repaints the default
     * button, so nothing from the previous article carries over.
     */
    @Override
    public void onPageSelected(int position) {
        moodData = null;
        if(moodCall != null)
            moodCall.cancel();
        resetMoodButton();
        // Every page change outside channel "2" calls updatePageCount with 2.
        if(!myChannel.id.equals("2")) {
            adManager = AdManager.getInstance(getApplicationContext());
            adManager.updatePageCount(2);
        }
        RssDaoItem item = articleList.get(position);
        // The same openx check as the adapter, so openx pages never show the mood button.
        if(item != null && item.contentType != null && item.contentType.equals("openx"))
            hideMoodButton();
        else
            showMoodButton();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * VISIBLE fades the button in over 300 ms. Any other value fades it out and sets GONE, but
     * only when its Y differs from moodButtonY. The method is synchronized on the activity.
     */
    public synchronized void toggleMoodButtonVisibility(int visibility) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(300);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(300);
        if (visibility == View.VISIBLE) {
            moodButton.startAnimation(fadeIn);
            moodButton.setVisibility(View.VISIBLE);
        } else if (moodButton.getY() != moodButtonY) {
            moodButton.startAnimation(fadeOut);
            moodButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the mood button, applied to the refresh button and refreshButtonY.
     */
    public synchronized void toggleRefreshButtonVisibility(int visibility) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(300);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(300);
        if (visibility == View.VISIBLE) {
            refreshButton.startAnimation(fadeIn);
            refreshButton.setVisibility(View.VISIBLE);
        } else if (refreshButton.getY() != refreshButtonY) {
            refreshButton.startAnimation(fadeOut);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the button idle, with the plus icon shown and no spinner. Each click logs an
     * analytics event, then either fetches the rating or reuses moodData. The reuse path also
     * sends a "date" extra, which the fetch path does not.
     */
    private void setupMoodButton() {
        moodProgress.setVisibility(View.GONE);
        moodPlusButton.setVisibility(View.VISIBLE);
        moodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // track mood button click
                Analytics2.getInstance().sendEvent(DetailArticleActivity.this, "Mood Rating", null, null);
                if (TextUtils.isEmpty(moodData))
                    fetchMoodRating();
                else {
                    UserSession userSession = UserSession.getInstance(getApplicationContext());
                    RssDaoItem item = articleList.get(pager.getCurrentItem());
                    String url = item.url;
                    String title = item.title;
                    String date = item.date;
                    String detikId = userSession.getDetikId();
                    Intent intent = new Intent(DetailArticleActivity.this, MoodRatingActivity.class);
                    intent.putExtra("data", moodData);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("date", date);
                    intent.putExtra("detikId", detikId);
                    intent.putExtra("rss", item);
                    startActivityForResult(intent, 500);
                }
            }
        });
        // Paints the default red ring that applyMoodColor later replaces.
        resetMoodButton();
    }

    /**
     * Logs the open with the "URL" extra and cancels the notification whose id came in "news_id"
     * (-1 means none). When an "id" extra exists it also reports the open to the API, then builds
     * the list from "URL".
     */
    private void handleNotificationIntent() {
        String url = getIntent().getStringExtra("URL");
        Analytics2.getInstance().sendEvent(this, "Push Notification", "Open Click", url);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int notificationId = getIntent().getIntExtra("news_id", -1);
        if (notificationId != -1) {
            notificationManager.cancel(notificationId);
        }
        String newsId = getIntent().getStringExtra("id");
        if(newsId != null) {
            ApiClient.getInstance(this).trackNotificationOpen(getString(R.string.app_name), newsId, getString(R.string.platform));
        }
        loadUrlExtra();
    }

    /**
     * For the notification and deep-link sources it finishes at once when the "isActive"
     * preference is true; otherwise it first starts Main so the user lands in the app. After that,
     * while both the controller and the local flag report fullscreen, back only shows a toast.
     */
    @Override
    public void onBackPressed() {
        if (sourceType == 2 || sourceType == 3) {
            if (Preferences.getInstance(this).getBoolean("isActive", false))
                finish();
            else {
                startActivity(new Intent(this, Main.class));
                finish();
            }
        }
        if (fullscreenController != null && fullscreenController.isFullscreen() && isFullscreen) {
            Toast.makeText(this, R.string.exit_fullscreen_mode, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        styleBackButton();
    }

    /**
     * Runs on every onStart: white icon, 5 dp padding on left, top and bottom, and 10 dp top and
     * bottom margins. The cast needs the button's parent to be a RelativeLayout.
     */
    public void styleBackButton() {
        int p = ColorUtils.dpToPx(5, getResources());
        int m = ColorUtils.dpToPx(10, getResources());
        backButton.setImageResource(R.drawable.ic_back_white);
        backButton.setPadding(p, p, 0, p);
        ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).setMargins(0, m, 0, m);
    }

    /**
     * May yield null when the "article_list" extra is missing, in which case the pager stays
     * unset.
     */
    private void loadArticleListFromIntent() {
        articleList = getIntent().getParcelableArrayListExtra("article_list");
    }

    /**
     * Turns each story into an RssDaoItem with id "0", title and url; a missing "data" list leaves
     * articleList null.
     */
    private void loadOtherStories() {
        ArrayList<OtherStoryItem> items = getIntent().getExtras().getParcelableArrayList("data");
        if (items != null) {
            if (articleList == null)
                articleList = new ArrayList<RssDaoItem>();
            for (OtherStoryItem item : items) {
                RssDaoItem rssDaoItem = new RssDaoItem();
                rssDaoItem.id = "0";
                rssDaoItem.title = item.title;
                rssDaoItem.url = item.url;
                articleList.add(rssDaoItem);
            }
        }
    }

    /**
     * Same conversion as loadOtherStories, applied to related-news items.
     */
    private void loadRelatedNews() {
        ArrayList<RelatedNewsItem> items = getIntent().getExtras().getParcelableArrayList("data");
        if (items != null) {
            if (articleList == null)
                articleList = new ArrayList<RssDaoItem>();
            for (RelatedNewsItem item : items) {
                RssDaoItem rssDaoItem = new RssDaoItem();
                rssDaoItem.id = "0";
                rssDaoItem.title = item.title;
                rssDaoItem.url = item.url;
                articleList.add(rssDaoItem);
            }
        }
    }

    /**
     * One untitled item per string in "url_list", each with id "0".
     */
    private void loadUrlList() {
        articleList = new ArrayList<RssDaoItem>();
        for (String url : getIntent().getStringArrayListExtra("url_list")) {
            RssDaoItem rssDaoItem = new RssDaoItem();
            rssDaoItem.id = "0";
            rssDaoItem.url = url;
            articleList.add(rssDaoItem);
        }
    }

    /**
     * The whole data URI becomes the URL of a single item; the last path segment is only logged.
     */
    private void loadDeepLink() {
        String link = getIntent().getData().toString();
        Log.d("ArticleDebug", "loadNewsDeepLinking: " + getIntent().getData().getLastPathSegment());
        articleList = new ArrayList<RssDaoItem>();
        RssDaoItem rssDaoItem = new RssDaoItem();
        rssDaoItem.id = "0";
        rssDaoItem.url = link;
        articleList.add(rssDaoItem);
    }

    /**
     * Builds a single item from "URL" and marks it openx only when "type" is exactly "openx". An
     * empty URL leaves articleList null.
     */
    private void loadUrlExtra() {
        String url = getIntent().getStringExtra("URL");
        String type = getIntent().getStringExtra("type");
        if(!TextUtils.isEmpty(url)) {
            articleList = new ArrayList<RssDaoItem>();
            RssDaoItem rssDaoItem = new RssDaoItem();
            rssDaoItem.id = "0";
            rssDaoItem.url = url;
            if(!TextUtils.isEmpty(type) && type.equals("openx"))
                rssDaoItem.contentType = "openx";
            articleList.add(rssDaoItem);
        }
    }

    /**
     * Like loadUrlExtra but never sets a content type.
     */
    private void loadSingleUrl() {
        String url = getIntent().getStringExtra("URL");
        if(!TextUtils.isEmpty(url)) {
            articleList = new ArrayList<RssDaoItem>();
            RssDaoItem rssDaoItem = new RssDaoItem();
            rssDaoItem.id = "0";
            rssDaoItem.url = url;
            articleList.add(rssDaoItem);
        }
    }

    /**
     * Lets a page swap in a fuller item; positions at or past the end are ignored.
     */
    public void replaceArticleAt(RssDaoItem item, int position) {
        if(position < articleList.size())
            articleList.set(position, item);
    }

    /**
     * Keys the banner by the parent channel id when one was passed, else by the channel id;
     * nothing loads while the manager is disabled.
     */
    public void loadAdBanner() {
        AdManager manager = AdManager.getInstance(getApplicationContext());
        if (manager.isEnabled()) {
            if (myChannelParent != null)
                manager.loadBanner(DetailArticleActivity.this, myChannelParent.id, adContainer);
            else
                manager.loadBanner(DetailArticleActivity.this, myChannel.id, adContainer);
        }
    }

    /**
     * Handles the result of MoodRatingActivity (code 500). A non-empty "icon" URL is loaded into
     * the plus button, and the "color" extra recolours the ring. Color.parseColor expects forms
     * such as "#RRGGBB".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 500) {
            String iconUrl = data.getStringExtra("icon");
            String colorCode = data.getStringExtra("color");
            if(!TextUtils.isEmpty(iconUrl)) {
                ImageLoader.load(this, moodPlusButton, iconUrl);
                applyMoodColor(colorCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds two 40 dp ovals: white at the bottom and red drawn over it. LayerDrawable nests later
     * layers inside earlier ones' padding, so the 1 dp padding insets the red oval and leaves a
     * thin white edge.
     */
    private void resetMoodButton() {
        moodPlusButton.setImageResource(R.drawable.ic_plus);
        int h = ColorUtils.dpToPx(40, getResources());
        int p = ColorUtils.dpToPx(1, getResources());
        moodBackgroundCircle = new ShapeDrawable(new OvalShape());
        moodBackgroundCircle.setIntrinsicHeight(h);
        moodBackgroundCircle.setIntrinsicWidth(h);
        moodBackgroundCircle.getPaint().setColor(0xffff0000);
        moodInnerCircle = new ShapeDrawable(new OvalShape());
        moodInnerCircle.setIntrinsicHeight(h);
        moodInnerCircle.setIntrinsicWidth(h);
        moodInnerCircle.getPaint().setColor(0xffffffff);
        moodInnerCircle.setPadding(p, p, p, p);
        Drawable[] layers = { moodInnerCircle, moodBackgroundCircle };
        moodBackground = new LayerDrawable(layers);
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            moodButton.setBackground(moodBackground);
        else
            moodButton.setBackgroundDrawable(moodBackground);
        ae.f(moodButton, ColorUtils.dpToPx(8, getResources()));
    }

    /**
     * Same two-oval background as resetMoodButton, with the outer oval in the returned colour; the
     * current icon is kept.
     */
    private void applyMoodColor(String color) {
        int h = ColorUtils.dpToPx(40, getResources());
        int p = ColorUtils.dpToPx(1, getResources());
        int newColor = Color.parseColor(color);
        moodBackgroundCircle = new ShapeDrawable(new OvalShape());
        moodBackgroundCircle.setIntrinsicHeight(h);
        moodBackgroundCircle.setIntrinsicWidth(h);
        moodBackgroundCircle.getPaint().setColor(newColor);
        moodInnerCircle = new ShapeDrawable(new OvalShape());
        moodInnerCircle.setIntrinsicHeight(h);
        moodInnerCircle.setIntrinsicWidth(h);
        moodInnerCircle.getPaint().setColor(0xffffffff);
        moodInnerCircle.setPadding(p, p, p, p);
        Drawable[] layers = { moodInnerCircle, moodBackgroundCircle };
        moodBackground = new LayerDrawable(layers);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            moodButton.setBackground(moodBackground);
        else
            moodButton.setBackgroundDrawable(moodBackground);
    }

    public void hideMoodButton() {
        moodButton.setVisibility(View.GONE);
    }

    public void showMoodButton() {
        moodButton.setVisibility(View.VISIBLE);
    }

    public void hideRefreshButton() {
        refreshButton.setVisibility(View.GONE);
    }

    /**
     * Recorded flag that onBackPressed checks together with the controller's own state.
     */
    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }

    /**
     * Pages come straight from articleList. Returning POSITION_NONE makes the pager treat every
     * page as moved on a data set change and recreate it.
     */
    public class DetailArticlePagerAdapter extends s {

        public DetailArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * openx items get OpenxArticleFragment and all others get NewsArticleFragment; both
         * receive the position and the item.
         */
        @Override
        public Fragment a(int position) {
            RssDaoItem item = articleList.get(position);
            if(item != null && item.contentType != null && item.contentType.equals("openx"))
                return OpenxArticleFragment.newInstance(position, item);
            else
                return NewsArticleFragment.newInstance(position, item);
        }

        @Override
        public int getCount() {
            // Zero pages when no list was built.
            return articleList != null ? articleList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}

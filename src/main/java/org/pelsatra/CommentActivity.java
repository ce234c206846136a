/*
 * Shows a paged list of comments for the article passed in the intent, lets a logged-in user write
 * a comment, and lets them like or report single comments. Pages come from ApiClient.fetchPage
 * into commentsCallback, which parses them: page 1 replaces the adapter rows and later pages are
 * appended. onScroll asks for the next page when the list end shows, and isLoading, page and
 * pageCount stop duplicate requests. The adapter requests a native ad for every third row and
 * draws it inside that row once loaded; onPause and onResume pause and resume these ads. The
 * options menu switches between reading and writing modes.
 */
package org.pelsatra;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.pelsatra.ads.AdManager;
import org.pelsatra.api.ApiCallback;
import org.pelsatra.api.ApiClient;
import org.pelsatra.api.ApiResponse;
import org.pelsatra.custom.CustomFont;
import org.pelsatra.custom.LoadingDialog;
import org.pelsatra.item.CommentItem;
import org.pelsatra.item.NewsNativeAdsItem;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.parser.CommentParser;
import org.pelsatra.parser.NativeAdParser;
import org.pelsatra.retrofit.RetrofitCallback;
import org.pelsatra.retrofit.pojo.CommentPostResponse;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Preferences;
import org.pelsatra.util.UserSession;

import retrofit2.Response;

public class CommentActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private TableLayout adContainer;

    /**
     * Filled from the first five parts returned by ColorUtils.splitUrl for the article URL; they
     * stay null when the article has no URL.
     */
    private String articleId, commentKey, portal, section, subsection;
    private String url = "";
    private String message = "";
    private String currentId;

    /**
     * page is the 1-based last requested page and pageCount comes from the parser. page is raised
     * before a scroll fetch and lowered again on cancel or parse failure, so the same page is
     * retried.
     */
    private int page = 1;
    private int pageCount = 1;
    /**
     * Total count from the last parsed page, used for the toolbar title in onStart and in
     * commentsCallback.
     */
    private int commentCount;

    /**
     * Set by onScroll and cleared by commentsCallback, so the frequent scroll events start at most
     * one page request at a time.
     */
    private boolean isLoading;

    private EditText commentInput;
    private ListView commentList;
    private View footerView;

    private CommentAdapter adapter;
    private ArrayList<CommentItem> comments;
    private Intent intent;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why onResume checks it before use.
     */
    private Menu menu;
    private RssDaoItem article;

    private LoadingDialog progressDialog;

    private AdManager adManager;

    private UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        // initViews must run first, because loadComments reads url and its callback writes to
        // adapter and footerView.
        initViews();
        loadComments();
    }

    /**
     * init banner ads
     */
    private void initAds() {
        // The banner is keyed by currentId and is only requested when AdManager has banners
        // enabled; adManager must already be set, as initViews does before calling this.
        adContainer = (TableLayout) findViewById(R.id.imAdview);
        if (adManager.isBannerEnabled()) {
            adManager.loadBanner(this, currentId, adContainer);
        }
    }

    /**
     * activity onstart
     */
    @Override
    protected void onStart() {
        super.onStart();

        // On the first start no page has loaded yet, so commentCount is 0 and the plain label
        // shows; commentsCallback later sets the counted title.
        if (commentCount > 0) {
            setToolbarTitle((CharSequence) (commentCount + " " + getString(R.string.comments)));
        } else {
            setToolbarTitle((CharSequence) getString(R.string.comments));
        }

        // Paired with onActivityStop in onStop, so each visible period of the screen is reported
        // once.
        Analytics2.getInstance().onActivityStart(this);

        // tracking artikel
        trackArticleView(article);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics2.getInstance().onActivityStop(this);
    }

    /**
     * aktivitas ketika berpindah ke halaman lain
     */
    @Override
    protected void onPause() {
        // Pauses every loaded native ad and hides the input; onResume undoes both.
        for (CommentItem item : adapter.getItems()) {
            if (item.nativeAd != null) {
                item.nativeAd.pause();
            }
        }
        commentInput.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * aktivitas ketika kembali ke halaman ini
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Read again on resume so a login made in LoginActivity takes effect when the user comes
        // back.
        userSession = UserSession.getInstance(this);

        // The input is shown again only in writing mode, that is, while the send action is
        // visible.
        if (menu != null && menu.findItem(R.id.send_comment).isVisible()) {
            commentInput.setVisibility(View.VISIBLE);
        }

        for (CommentItem item : adapter.getItems()) {
            if (item.nativeAd != null) {
                item.nativeAd.resume();
            }
        }
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write_comment, menu);
        this.menu = menu;
        // The screen starts in reading mode; the write action switches the send action on.
        this.menu.findItem(R.id.send_comment).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    private void initViews() {
        intent = getIntent();
        comments = new ArrayList<CommentItem>();
        // The article extra is required: its url is read on the next lines, and the adapter and
        // tracking use it too.
        article = intent.getParcelableExtra("data");
        currentId = intent.getStringExtra("currId");
        url = article.url;

        adContainer = (TableLayout) findViewById(R.id.imAdview);
        commentList = (ListView) findViewById(R.id.lv_comment);
        commentInput = (EditText) findViewById(R.id.et_comment);
        footerView = inflater.inflate(R.layout.list_load_view, null);

        adManager = AdManager.getInstance(getApplicationContext());

        initAds();

        userSession = UserSession.getInstance(this);

        if (url != null) {
            String[] keys = ColorUtils.splitUrl(url);
            portal = keys[0];
            section = keys[1];
            subsection = keys[2];
            articleId = keys[3];
            commentKey = keys[4];
        }

        adapter = new CommentAdapter(this, currentId, article);
        // The footer spinner stays hidden until onScroll starts loading another page.
        footerView.findViewById(R.id.load_more_progress).setVisibility(View.GONE);
        // The footer is added before setAdapter, so the ListView wraps the adapter with footer
        // support.
        commentList.addFooterView(footerView);
        commentList.setAdapter(adapter);

        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer row has no comment behind it
                if (position >= adapter.getCount()) {
                    return;
                }
                // The list has no header views, so the row position maps directly to the adapter
                // index.
                CommentItem data = (CommentItem) adapter.getItem(position);
                Intent intent = new Intent(CommentActivity.this, CommentReplyActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("data", data);
                intent.putExtra("rss", article);
                startActivity(intent);
            }
        });

        commentList.setOnScrollListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                closeScreen();
                break;

            case R.id.send_comment:
                // The text is trimmed, so a comment of only spaces gets the empty-comment message.
                String comment = commentInput.getText().toString().trim();
                if (comment == null || comment.equals("")) {
                    message = getString(R.string.empty_comment);
                    showMessage(message);
                } else {
                    // This dialog is dismissed in sendComment's onComplete.
                    progressDialog = LoadingDialog.show(this, "", "Sending...");
                    // send comment
                    sendComment(comment);
                }
                break;

            case R.id.write_comment:
                // A logged-in user gets writing mode: the send action and the input show, and
                // backButton becomes a close button that restores reading mode and the normal
                // backListener. Otherwise the session is cleared and the login screen opens.
                if (userSession.isLoggedIn()) {
                    menu.findItem(R.id.send_comment).setVisible(true);
                    menu.findItem(R.id.write_comment).setVisible(false);
                    commentInput.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.ic_close);
                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.findItem(R.id.send_comment).setVisible(false);
                            menu.findItem(R.id.write_comment).setVisible(true);
                            commentInput.setVisibility(View.GONE);
                            backButton.setImageResource(R.drawable.ic_home_back);
                            backButton.setOnClickListener(backListener);
                        }
                    });
                } else {
                    userSession.clearSession();
                    Toast.makeText(this, R.string.login_detikconnect_message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    /**
     * send comment
     *
     * @param comment
     */
    private void sendComment(String comment) {
        // Joins the URL parts into a path, e.g. portal "news", section "a", subsection "b" and
        // articleId "123" give "news/a/b/123".
        String contentId = portal + "/" + section + "/" + subsection + "/" + articleId;
        ApiClient.getInstance(this).postComment(contentId, commentKey, articleId, url, userSession.getUserName(),
                userSession.getUserId(), userSession.getToken(), comment, userSession.getEmail(),
                userSession.getAvatarUrl(), "10000", article.id,
                null, null, article.title, new RetrofitCallback<CommentPostResponse>() {
            @Override
            public void onSuccess(Response<CommentPostResponse> res) {
                // Resets the screen to reading mode, just like the close button; the list is not
                // reloaded here.
                showMessageResource(R.string.success_send_comment);
                commentInput.setText("");
                menu.findItem(R.id.send_comment).setVisible(false);
                menu.findItem(R.id.write_comment).setVisible(true);
                commentInput.setVisibility(View.GONE);
                backButton.setImageResource(R.drawable.ic_home_back);
                backButton.setOnClickListener(backListener);
            }

            @Override
            public void onError(Throwable e) {
                showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Dismisses the dialog shown when sending began and hides the soft keyboard.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            }
        });
    }

    /**
     * load comments by api
     */
    private void loadComments() {
        // The dialog can be cancelled; cancelling lowers a page above 1, so the next scroll asks
        // for the same page again.
        progressDialog = LoadingDialog.show(this, "", "Loading...", true, true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (page > 1) {
                    page--;
                }
                message = getString(R.string.canceled);
                showMessage(message);
            }
        });
        ApiClient.getInstance(this).fetchPage("comments", page, url, false, commentsCallback);
    }

    /**
     * comment list callback
     */
    private ApiCallback commentsCallback = new ApiCallback() {
        @Override
        public void onResult(ApiResponse res) {
            // Each response is parsed into a new list, and counts and title are updated. Page 1
            // replaces the rows and later pages are appended, e.g. with pageCount 3, pages 2 and 3
            // are added under page 1. A parse failure lowers page so it is fetched again. Every
            // path then dismisses the dialog, clears isLoading and hides the footer, so another
            // load can start.
            if (!res.isError()) {
                byte[] data = res.getData();
                try {
                    CommentParser parser = new CommentParser(data);
                    comments = new ArrayList<CommentItem>();
                    parser.parseInto(comments);
                    commentCount = parser.getTotalCount();
                    pageCount = parser.getPageCount();
                    setToolbarTitle((CharSequence) (commentCount + " " + getString(R.string.comments)));
                    if (parser.getTotalCount() == 0) {
                        Toast.makeText(CommentActivity.this, R.string.comment_empty, Toast.LENGTH_SHORT).show();
                    }
                    if (page > 1) {
                        adapter.updateItems(comments, false);
                    } else {
                        adapter.updateItems(comments, true);
                    }
                } catch (Exception e) {
                    if (page > 1) {
                        page--;
                    }
                    message = getString(R.string.parse_error);
                    showMessage(message);
                }
            } else {
                showMessageResource(R.string.not_connected);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            isLoading = false;
            footerView.findViewById(R.id.load_more_progress).setVisibility(View.GONE);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer row: with 20 comments plus the footer, first visible
        // 15 and 6 visible gives 21 >= 21, so page 2 loads if pageCount is above 1. totalItemCount
        // > 0 skips the empty list before layout.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0 && page < pageCount && !isLoading) {
            footerView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
            isLoading = true;
            page++;
            ApiClient.getInstance(this).fetchPage("comments", page, url, false, commentsCallback);
        }
    }

    /**
     * tracking artikel
     *
     * @param item
     */
    private void trackArticleView(RssDaoItem item) {
        // Only type "1" articles with both channel and subchannel are tracked; buildCommentUrl
        // checks the same condition again.
        if (item == null || !item.type.equals("1") ||
                TextUtils.isEmpty(item.channel) || TextUtils.isEmpty(item.subChannel)) {
            return;
        }
        String url = buildCommentUrl(item);
        Analytics2.getInstance().trackScreen(this, url);
        Analytics.trackPageView(url, item.id, item.title, item.url, item.articleId,
                item.overrideAccessKey, null, 0,
                0, userSession.getToken(), item.keywords);
    }

    /**
     * bangun url artikel
     *
     * @param item
     * @return
     */
    private String buildCommentUrl(RssDaoItem item) {
        // Example: channel "news", subChannel "city", articleId "123" and id "456" give
        // "news/city/123/456/Komentar"; an item that fails the check gives "".
        return (item == null || !item.type.equals("1") ||
                TextUtils.isEmpty(item.channel) || TextUtils.isEmpty(item.subChannel)) ? "" :
                item.channel + "/" + item.subChannel + "/" + item.articleId + "/" + item.id + "/Komentar";
    }

    /**
     * Holds the subviews of one row so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {

        CustomFont timeText, nameText, repliesText, commentText,
                userNameText, likesText;

        CircleImageView avatarImage;

        LinearLayout bannerLayout;
        ImageView bannerImage;
        CustomFont bannerTitle, ctaText, bannerDesc;

        View likeButton, reportButton;

    }

    private static class CommentAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<CommentItem> items;

        private int fontSize;
        private RssDaoItem article;
        /**
         * Placement id taken from AdManager for the source id and used for every native ad request
         * in this list.
         */
        private long threadId;

        public CommentAdapter(Context context, String sourceId, RssDaoItem article) {
            this.context = context;
            items = new ArrayList<CommentItem>();
            // The stored setting is doubled and later added to 14sp, so the default 1 gives 16sp
            // and a setting of 2 gives 18sp.
            fontSize = Preferences.getInstance(context).getInt("font_size", 1) * 2;
            this.article = article;
            threadId = AdManager.getInstance(context).getPlacementId(sourceId);
        }

        public ArrayList<CommentItem> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; every row reports 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated only when there is no recycled view; otherwise the cached
            // holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
                vh = new ViewHolder();
                vh.timeText = (CustomFont) convertView.findViewById(R.id.time);
                vh.nameText = (CustomFont) convertView.findViewById(R.id.name);
                vh.repliesText = (CustomFont) convertView.findViewById(R.id.replies);
                vh.commentText = (CustomFont) convertView.findViewById(R.id.comment);
                vh.avatarImage = (CircleImageView) convertView.findViewById(R.id.img_user);
                vh.userNameText = (CustomFont) convertView.findViewById(R.id.user_name);
                vh.likesText = (CustomFont) convertView.findViewById(R.id.likes);
                vh.bannerLayout = (LinearLayout) convertView.findViewById(R.id.banner);
                vh.bannerImage = (ImageView) convertView.findViewById(R.id.img_banner);
                vh.bannerTitle = (CustomFont) convertView.findViewById(R.id.title_banner);
                vh.bannerDesc = (CustomFont) convertView.findViewById(R.id.desc_banner);
                vh.ctaText = (CustomFont) convertView.findViewById(R.id.tvCTA);
                vh.likeButton = convertView.findViewById(R.id.btn_like);
                vh.reportButton = convertView.findViewById(R.id.btn_report);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            CommentItem item = (CommentItem) getItem(position);
            if (item != null) {
                vh.timeText.setText(item.time);
                vh.nameText.setText(item.name);
                vh.userNameText.setText("@" + item.userName);
                vh.repliesText.setText(item.replies.size() + " Tanggapan");
                vh.likesText.setText(item.likeCount + " Suka");

                vh.commentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 14);
                vh.commentText.setText(Html.fromHtml(item.content));

                ImageLoader.load(context, vh.avatarImage, item.avatarUrl, R.drawable.ic_default_user);

                // The banner is hidden first, because a recycled row from an ad item would
                // otherwise still show the earlier ad; unbind clears the ad binding in the same
                // way.
                vh.bannerLayout.setVisibility(View.GONE);
                NewsNativeAdsItem adItem = item.nativeAdItem;
                final InMobiNative nativeAd = item.nativeAd;
                if (adItem != null && nativeAd != null) {
                    vh.bannerLayout.setVisibility(View.VISIBLE);
                    vh.bannerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nativeAd.reportAdClickAndOpenLandingPage(null);
                        }
                    });

                    vh.bannerTitle.setText(adItem.title);
                    vh.ctaText.setText(adItem.callToAction.toUpperCase());
                    vh.bannerDesc.setText(adItem.description);
                    ImageLoader.load(context, vh.bannerImage, adItem.imageUrl);
                    InMobiNative.bind(convertView, nativeAd);
                } else {
                    InMobiNative.unbind(convertView);
                }

                // every third comment requests one native ad
                if (position > 0 && (position + 1) % 3 == 0 && !item.adRequested) {
                    // The flag lives on the item, so each item requests an ad at most once even
                    // when its row is drawn many times; 0-based positions 2, 5 and 8 qualify.
                    item.adRequested = true;
                    loadNativeAd(item);
                }

                String accessKey;
                // A non-empty override key takes priority over the article's own access key.
                if (TextUtils.isEmpty(article.overrideAccessKey)) {
                    accessKey = article.accessKey;
                } else {
                    accessKey = article.overrideAccessKey;
                }

                // The like and report buttons get listeners only when an access key exists.
                if (!TextUtils.isEmpty(accessKey)) {
                    // action type 0 = like, 1 = report
                    vh.likeButton.setOnClickListener(new CommentActionListener(0, item.id, article.articleId, accessKey));
                    vh.reportButton.setOnClickListener(new CommentActionListener(1, item.id, article.articleId, accessKey));
                }
            }

            return convertView;
        }

        /**
         * On success the ad and its parsed content are stored on the item and the list is
         * refreshed, so getView draws the banner. If parsing throws, nativeAdItem stays null and
         * getView keeps the banner hidden. A failed load only logs.
         */
        private void loadNativeAd(final CommentItem item) {
            new InMobiNative(threadId, new InMobiNative.NativeAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                    log("native ads onAdLoadSucceeded");
                    try {
                        item.nativeAd = inMobiNative;
                        item.nativeAdItem = new NativeAdParser(inMobiNative.getAdContent().toString()).parse();
                        notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    log("native ads onAdLoadFailed, " + inMobiAdRequestStatus.getMessage());
                }

                @Override
                public void onAdDismissed(InMobiNative inMobiNative) {
                    log("native ads onAdDismissed");
                }

                @Override
                public void onAdDisplayed(InMobiNative inMobiNative) {
                    log("native ads onAdDisplayed");
                }

                @Override
                public void onUserLeftApplication(InMobiNative inMobiNative) {
                    log("native ads onUserLeftApplication");
                }
            }).load();
        }

        /**
         * With isNew true the old rows are cleared first; otherwise the new rows are appended
         * after the existing ones, which keep their ad state.
         */
        public void updateItems(ArrayList<CommentItem> items, boolean isNew) {
            if (isNew) {
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * A new listener is created for each button every time a row is bound. It keeps the action
         * type, the comment, the article and the access key needed for the API call.
         */
        class CommentActionListener implements View.OnClickListener {

            int actionType;
            String commentId;
            String articleId;
            String accessKey;
            LoadingDialog progressDialog;
            String userToken;

            public CommentActionListener(int actionType, String commentId, String articleId, String accessKey) {
                this.actionType = actionType;
                this.commentId = commentId;
                this.articleId = articleId;
                this.accessKey = accessKey;
            }

            @Override
            public void onClick(View v) {
                // The token is read at click time, so a login made after the row was bound still
                // counts.
                userToken = UserSession.getInstance(context).getToken();
                if (TextUtils.isEmpty(userToken)) {
                    Toast.makeText(context, R.string.login_detikconnect_message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // A report needs confirmation in a dialog, while a like is sent right away.
                    if (actionType == 1) {
                        new AlertDialog.Builder(context)
                                .setTitle("Konfirmasi")
                                .setMessage("Anda yakin ingin melaporkan komentar ini?")
                                .setPositiveButton("Laporkan", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        submitAction();
                                    }
                                })
                                .setNegativeButton("Batal", null)
                                .show();
                    } else {
                        submitAction();
                    }
                }
            }

            public void submitAction() {
                // This dialog cannot be cancelled and is dismissed in the callback once the API
                // answers.
                progressDialog = LoadingDialog.show(context, null, context.getString(R.string.loading), false, false);
                ApiClient.getInstance(context).sendCommentAction(actionType, userToken, commentId, articleId, accessKey, new ApiCallback() {
                    @Override
                    public void onResult(ApiResponse res) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A null response counts as a connection error; an error response shows
                        // the message from the server.
                        if (res == null) {
                            Toast.makeText(context, "koneksi error", Toast.LENGTH_SHORT).show();
                        } else if (!res.isError()) {
                            if (actionType == 0) {
                                Toast.makeText(context, "like sukses", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "laporkan sukses", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


        }

    }
}

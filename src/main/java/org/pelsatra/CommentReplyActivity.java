/*
 * Shows one comment with its replies and lets a logged-in user post a reply to it. onCreate calls
 * initViews, which reads the url, the comment and the rss item from the launching Intent. It fills
 * an inflated header with the comment and a reply input, and hands the comment's replies to a list
 * adapter. The send button either posts the text through ApiClient behind a loading dialog that
 * the callback dismisses, or opens LoginActivity when no user is logged in. onResume re-reads the
 * session, so returning from login turns the button back into a send button.
 */
package org.pelsatra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.pelsatra.b.AdManager;
import org.pelsatra.custom.CustomFont;
import org.pelsatra.custom.LoadingDialog;
import org.pelsatra.i.ApiClient;
import org.pelsatra.item.CommentItem;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.retrofit.ApiCallback;
import org.pelsatra.retrofit.pojo.CommentPostResponse;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Preferences;
import org.pelsatra.util.UserSession;

import retrofit2.Response;

public class CommentReplyActivity extends BaseActivity {

	/**
	 * Replaced in initViews by the "url" extra, which may be null; the split fields below are set
	 * only when it is not.
	 */
	private String url = "";
	private ListView listView;
	private CommentAdapter adapter;
	private Intent intent;
	private RssDaoItem rssItem;
	private LoadingDialog progressDialog;
	private ImageView avatarView;
	private CustomFont nameView;
	private CustomFont userNameView;
	private CustomFont timeView;
	private CustomFont commentView;
	private EditText commentInput;
	private Button sendButton;
	private View headerView;

	/**
	 * The comment being replied to, read from the "data" extra; initViews reads its fields without
	 * a null check, so the launching Intent must carry it.
	 */
	private CommentItem comment;
	private UserSession userSession;
	private String errorMessage = "";
	/**
	 * baseUrl, section, channel, postId and parentId are elements 0 to 4 of
	 * ColorUtils.splitUrl(url); sendComment joins the first four into the post endpoint.
	 */
	private String baseUrl;
	private String section;
	private String channel;
	private String postId;
	private String replyUrl;
	private String parentId;
	private TableLayout adView;
	private AdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comment_reply);
		initViews();

		adView = (TableLayout) findViewById(R.id.imAdview);

		adManager = AdManager.getInstance(getApplicationContext());
		updateAdView();

	}

	/**
	 * Loads an ad into the table layout only while AdManager reports ads as enabled.
	 */
	private void updateAdView() {
		adView = (TableLayout) findViewById(R.id.imAdview);
		if (adManager.isEnabled()) {
            adManager.loadAd(this, "", adView);
        }

	}

	@Override
	protected void onStart() {
		super.onStart();
		setScreenTitle(("Balas " + getString(R.string.comments)));

		Analytics2.getInstance().onActivityStart(this);

        // replyUrl is empty unless buildCommentUrl's conditions held, so items without tracking
        // skip both analytics calls.
        if (!TextUtils.isEmpty(replyUrl)) {
			Analytics2.getInstance().trackScreen(this, replyUrl);
            Analytics.trackPage(replyUrl, userSession.getUserName(), rssItem.analyticsLabel);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics2.getInstance().onActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching the session again lets a login made in LoginActivity enable the input when this
		// screen comes back.
		userSession = UserSession.getInstance(this);
		updateSendState();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closeScreen();
	}

	private void closeScreen() {
		finish();
	}

	/**
	 * Logged in enables the input and labels the button send; otherwise the input is disabled and
	 * the button reads login, which the click handler turns into opening LoginActivity.
	 */
	private void updateSendState() {
		if (userSession.isLoggedIn()) {
			commentInput.setEnabled(true);
			sendButton.setText(R.string.send);
		} else {
			commentInput.setEnabled(false);
			sendButton.setText(R.string.login);
		}
	}

	private void initViews() {
		intent = getIntent();
		url = intent.getStringExtra("url");
		comment = intent.getParcelableExtra("data");
		rssItem = intent.getParcelableExtra("rss");

		// Inflated without a parent and added below as a list header, so the comment and the input
		// scroll together with the replies.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.comment_reply_header, null);
		avatarView = (ImageView) headerView.findViewById(R.id.img_user);
		nameView = (CustomFont) headerView.findViewById(R.id.name);
		userNameView = (CustomFont) headerView.findViewById(R.id.user_name);
		timeView = (CustomFont) headerView.findViewById(R.id.time);
		commentView = (CustomFont) headerView.findViewById(R.id.comment);
		commentInput = (EditText) headerView.findViewById(R.id.edit_comment);
		sendButton = (Button) headerView.findViewById(R.id.send_comment);

		listView = (ListView) findViewById(R.id.lv);
		userSession = UserSession.getInstance(this);
		updateSendState();
		if (url != null) {
			// splitUrl must return at least five parts here, or the index reads below fail.
			String[] base = ColorUtils.splitUrl(url);
			baseUrl = base[0];
			section = base[1];
			channel = base[2];
			postId = base[3];
			parentId = base[4];
		}

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// send comment
				if (userSession.isLoggedIn()) {
					String comment = commentInput.getText().toString().trim();
					// Input made only of whitespace trims to "" and is rejected with the
					// empty_comment message instead of being sent.
					if (comment == null || comment.equals("")) {
						errorMessage = getString(R.string.empty_comment);
						showMessage(errorMessage);
					} else {
						progressDialog = LoadingDialog.show(
								CommentReplyActivity.this, "", "Sending...");
						sendComment(comment);
					}
				} else {
					// Clears any stale session before the login screen opens.
					userSession.clearSession();
					Intent i = new Intent(CommentReplyActivity.this,
							LoginActivity.class);
					startActivity(i);
				}
			}
		});

		String photo = comment.avatar;
		if (photo == null || photo.equals("")) {
			avatarView.setImageResource(R.drawable.ic_default_user);
		} else {
			if (!URLUtil.isValidUrl(photo)) {
				photo = "http:" + photo;
			}
			ImageLoader.load(this, avatarView, photo,
					R.drawable.ic_default_user);
		}

		if (comment.name != null) {
			nameView.setText(comment.name);
		}
		if (comment.userName != null) {
			userNameView.setText("@" + comment.userName);
		}

		if (comment.time != null) {
			timeView.setText(comment.time);
		}

		// Comment content is HTML, so it is parsed into styled text rather than shown raw.
		commentView.setText(Html.fromHtml(comment.content));
		// Must run after comment is set, because buildCommentUrl reads comment.name.
		replyUrl = buildCommentUrl(rssItem);

		adapter = new CommentAdapter(this);

		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		// clear is true, so the list holds exactly the replies of this comment.
		adapter.setItems(comment.replies, true);
	}

	/**
	 * Builds the analytics page path, for example category "News", subcategory "Sports" and name
	 * "Name" give "News/Sports/Name/Balas_Komentar". It returns "" when the item is null, its
	 * trackingFlag is not "1", or either category field is empty.
	 */
	private String buildCommentUrl(RssDaoItem rssDaoItem) {
		if (rssDaoItem != null && rssDaoItem.trackingFlag.equals("1")
				&& !TextUtils.isEmpty(rssDaoItem.category)
				&& !TextUtils.isEmpty(rssDaoItem.subcategory)) {
			return new StringBuilder().append(rssDaoItem.category).append("/")
					.append(rssDaoItem.subcategory).append("/").append(comment.name)
					.append("/Balas_Komentar").toString();
		}
		return "";
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar home button closes the screen like back does.
		case android.R.id.home:
			closeScreen();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Posts the given text as a reply to the shown comment.
	 * 
	 * @param comment
	 */
	private void sendComment(String comment) {

		// With baseUrl "b", section "s", channel "c" and postId "p", the endpoint is "b/s/c/p";
		// the unsplit url is passed separately.
		String url = baseUrl + "/" + section + "/" + channel + "/" + postId;
		ApiClient.getInstance(this).postComment(url, parentId, postId, this.url,
				userSession.getToken(), userSession.getUserId(), userSession.getUserName(), comment,
				userSession.getEmail(), userSession.getAvatar(), "10000", rssItem.articleId, this.comment.id,
				null, rssItem.channelId, new ApiCallback<CommentPostResponse>() {

					@Override
					public void onSuccess(Response<CommentPostResponse> response) {
						// On success only the input is cleared; the reply list shown here is not
						// reloaded.
						showMessageRes(R.string.success_send_comment);
						commentInput.setText("");
					}

					@Override
					public void onError(Throwable error) {
						showMessage(error.getMessage());
					}

					@Override
					public void onComplete() {
						// Dismisses the dialog opened by the click handler if it is still showing,
						// then hides the soft keyboard.
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
					}
				});
	}

	/**
	 * Keeps its own copy of the reply items. The comment text size is 14sp plus twice the
	 * "font_size" preference, which defaults to 1: a value of 1 gives 16sp and 3 gives 20sp.
	 */
	private static class CommentAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<CommentItem> comments;
		private int textSize;

		public CommentAdapter(Context context) {
			this.context = context;
			comments = new ArrayList<CommentItem>();
			textSize = Preferences.getInstance(context).getInt("font_size", 1) * 2;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			ViewHolder holder;
			// A recycled row reuses the ViewHolder kept in its tag; only a new row is inflated and
			// looked up.
			if (convertView == null) {
				itemView = LayoutInflater.from(context).inflate(
						R.layout.item_comment, null);
				holder = new ViewHolder();
				holder.timeView = (CustomFont) itemView.findViewById(R.id.time);
				holder.nameView = (CustomFont) itemView.findViewById(R.id.name);
				holder.repliesView = (CustomFont) itemView
						.findViewById(R.id.replies);
				holder.commentView = (CustomFont) itemView
						.findViewById(R.id.comment);
				holder.avatarView = (CircleImageView) itemView
						.findViewById(R.id.img_user);
				holder.userNameView = (CustomFont) itemView
						.findViewById(R.id.user_name);
				holder.navigationLayout = itemView
						.findViewById(R.id.navigation_layout);
				itemView.setTag(holder);
			} else {
				holder = (ViewHolder) itemView.getTag();
			}

			CommentItem comment = (CommentItem) getItem(position);
			if (comment != null) {
				holder.timeView.setText(comment.time);
				holder.nameView.setText(comment.name);
				holder.userNameView.setText("@" + comment.userName);
				// The count is taken from each reply's own nested replies list, which must not be
				// null.
				holder.repliesView.setText(comment.replies.size() + " replies");
				holder.commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						14 + textSize);
				holder.commentView.setText(Html.fromHtml(comment.content));
				ImageLoader.load(context, holder.avatarView, comment.avatar,
						R.drawable.ic_default_user);
				// The navigation layout is hidden on every bound row.
				holder.navigationLayout.setVisibility(View.GONE);
			}
			// The avatar gets a 40dp left margin and 5dp on the other sides, even when the item is
			// null; the cast requires the avatar's parent to be a LinearLayout.
			int top = ColorUtils.dpToPx(5, context.getResources());
			int left = ColorUtils.dpToPx(40, context.getResources());
			int bottom = ColorUtils.dpToPx(5, context.getResources());
			int right = ColorUtils.dpToPx(5, context.getResources());
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.avatarView
					.getLayoutParams();
			params.setMargins(left, top, right, bottom);
			holder.avatarView.setLayoutParams(params);
			return itemView;
		}

		/**
		 * clear true replaces the contents and false appends; either way notifyDataSetChanged
		 * redraws the list.
		 */
		public void setItems(ArrayList<CommentItem> comments, boolean clear) {
			if (clear) {
				this.comments.clear();
			}
			this.comments.addAll(comments);
			notifyDataSetChanged();
		}

	}

	/**
	 * Caches a row's subviews so getView avoids repeated findViewById calls.
	 */
	private static class ViewHolder {
		CustomFont timeView;
		CustomFont nameView;
		CustomFont repliesView;
		CustomFont commentView;
		CustomFont userNameView;
		CircleImageView avatarView;
		View navigationLayout;
	}

}

/*
 * Shows one news article as a RecyclerView list made of a header row (image, title, date, byline
 * and HTML description), content rows for the article's inner page items, and a footer row
 * (credits, related news, other stories, comment entry and tags). The content rows are exposed in
 * pages of ten. getItemCount derives and caches itemCount from pageIndex and the size of
 * article.pageItem, getItemViewType classifies positions by that cached count, and appendPage
 * raises pageIndex and reports the new rows as inserted before the footer. onCreateViewHolder
 * builds each kind of holder from its inflated view, and onBindViewHolder fills a holder according
 * to its class, creating a new WebView for each header or content bind. Binding reads the public
 * fields at bind time, so changes to them show only in rows bound afterwards.
 */
package app.adapter2;

import app.dispatch.TaskDispatcher;

import app.databinding.DataHolder;
import app.databinding.DetailBinding;
import app.databinding.HeaderBinding2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem;
import org.pelsatra.rss.data.model.item.OtherStoryItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager;
import org.pelsatra.rss.ui.custom.DetikTextView;

import app.click.ClickDispatcher;
import app.click.ImageUtils;
import app.dispatch.ViewInflater;
import app.news.list.ClickListener;
import app.news.list.ContentViewHolder;
import app.news.list.OtherStoryOpener;
import app.news.list.RelatedNewsOpener;
import app.news.list.SimpleViewHolder;
import app.news.list.TagViewHolder;
import app.adapter.OtherStoryAdapter;
import app.adapter.RelatedNewsAdapter;
import app.dao.NewsRepository;
import app.remoteconfig.RemoteConfigLoader;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.repository.AccountRepository;
import app.component.AppComponentImpl;
import app.ads.DfpAdLoader;
import app.article.ArticleTracker;
import app.decoration.SpacingItemDecoration;
import webview.ChromeClient;
import webview.DownloadListener;
import app.ads.AdsLayoutBinding;
import app.ui.ListItemBinding;
import app.view.ViewFinder;
import viewmodel.ViewModelProviderHolder;
import util.MiscUtils;
import app.util3.AppUtils;
import app.util3.ArticleHtmlBuilder;
import app.util3.UrlOverrideClient;

/**
 * Position 0 is the header and position itemCount - 1 is the footer. Each position p in between
 * shows article.pageItem.get(p), so pageItem index 0 never appears as a content row.
 */
public final class ArticlePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Dereferenced whenever a content row's WebView is created, so it must be set before any
	 * content row binds.
	 */
	public       ArticlePageCallback    listener;
	/**
	 * channel and subChannel are only handed to the footer's related-news and other-story openers,
	 * with subChannel passed before channel.
	 */
	public       ChannelItem            channel;
	public       ChannelItem            subChannel;
	/**
	 * Passed with each description to ArticleHtmlBuilder.buildArticleHtml for both the header and
	 * the content rows.
	 */
	public       String                 styleCss;
	/**
	 * Becomes the screenName of both footer adapters and is also given to the comment
	 * ClickListener.
	 */
	public       String                 sourceTag;
	/**
	 * Number of ten-row pages exposed. Starting at 1 means the first count shows at most ten
	 * content rows.
	 */
	public       int                    pageIndex  = 1;
	/**
	 * Copied into the footer adapters' pageIndex field and into the comment ClickListener; this
	 * class never uses it as a color.
	 */
	public       int                    highlightColor;
	/**
	 * Added to a base of 15 to give the WebView default font size, so 0 gives 15 and 2 gives 17.
	 */
	public       int                    fontSize   = 0;
	public       RssDaoItem             article    = new RssDaoItem();
	/**
	 * Written by getItemCount and read by getItemViewType, appendPage and the footer bind, so it
	 * is only as current as the last getItemCount call.
	 */
	public       int                    itemCount  = 1;
	/**
	 * Built with this adapter and the value 1, and attached to the footer's option button on every
	 * footer bind.
	 */
	public final ClickDispatcher        clickHandler    = new ClickDispatcher(this, 1);

	/**
	 * lastPos is the old last content position, so the inserted range starts at the old footer
	 * position and its count is the growth of itemCount, which pushes the footer to the end.
	 * itemCount must be current when this runs. A position not above the current pageIndex gives a
	 * count of zero or less.
	 */
	public final void appendPage(int position) {
		int currentPageSize = this.article.pageItem.size() - 1;
		int lastPos = this.itemCount - 2;
		int maxLimit = 10;
		int indexPower = Math.abs(lastPos - currentPageSize);

		// Example with 25 items and itemCount 12: lastPos is 10 and the gap is 14, so this branch
		// runs. With position 2 itemCount becomes 22, and rows 11 to 20 are reported as inserted.
		if (lastPos < currentPageSize && indexPower > maxLimit) {
			// pageIndex is set before getItemCount so the recount, kept only through its side
			// effect on itemCount, uses the new page.
			this.pageIndex = position;
			getItemCount();

			notifyItemRangeInserted(lastPos + 1, this.itemCount - lastPos - 2);
		} else {
			this.pageIndex = position;
			getItemCount();

			notifyItemRangeInserted(lastPos + 1, this.itemCount - lastPos - 2);
		}
	}

	@Override
	public int getItemCount() {
		int allPageItemSize = this.article.pageItem.size();
		int maxLimit = 10;

		// With 25 page items, pageIndex 1 gives 10 < 24, so 12 rows: header, ten content rows and
		// footer. pageIndex 3 gives 30, which is not below 24, so 26 rows, covering content
		// positions 1 to 24. An empty list gives 1 row (only the header) and a single item gives 2
		// rows (header and footer).
		if (maxLimit * this.pageIndex < allPageItemSize - 1) {
			this.itemCount = maxLimit * this.pageIndex + 2;
		} else {
			this.itemCount = allPageItemSize + 1;
		}

		return this.itemCount;
	}

	@Override
	public int getItemViewType(int position) {
		int holder = 1;
		if (position == 0) {
			holder = 0;
		} else if (position == itemCount - 1) {
			holder = 2;
		}

		return holder;
	}

	/**
	 * Branches on the holder class chosen in onCreateViewHolder: SimpleViewHolder for the header,
	 * TagViewHolder for the footer, and ContentViewHolder for everything else.
	 */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {

		if (holder2 instanceof SimpleViewHolder) {
			SimpleViewHolder holder = (SimpleViewHolder) holder2;
			RssDaoItem article = this.article;
			int fontSize = this.fontSize;
			String styleCss = this.styleCss;
			WebView webObject;
			HeaderBinding2 contentHolder = holder.content;
			Context context = ((CropImageView) contentHolder.buttonView).getContext();
			CropImageView _ui = (CropImageView) contentHolder.buttonView;
			String mStrThumbUrl = article.imageURL ;
			int mImageDefaultThumb = 2131231239;
			// After the image, the three text views get the title, pubDate and a byline. The
			// byline is reporter followed directly by kanal when kanalParent is empty, otherwise
			// by " - " and kanalParent. For example, reporter "A" with kanalParent "C" gives "A -
			// C". reporter must be non-null because concat is called on it.
			ImageUtils.loadImageWithPlaceholder(context, _ui, mStrThumbUrl, mImageDefaultThumb);
			((DetikTextView) contentHolder.imageView).setText(article.title );
			((DetikTextView) contentHolder.textView).setText(article.pubDate );
			((DetikTextView) contentHolder.toolbarView).setText(article.reporter.concat(TextUtils.isEmpty(article.kanalParent ) ? article.kanal : " - ".concat(article.kanalParent)));
			FrameLayout    mLayoutAdView   = (FrameLayout) contentHolder.dataObject;
			String               _Convert  = Integer.toHexString(mLayoutAdView.getResources().getColor(2131099843));
			String               _Convert2   = Integer.toHexString(mLayoutAdView.getResources().getColor(2131099844));
			String                mStrDesc   = article.description ;
			{
				// If constructing the WebView throws, webObject stays null and the frame keeps
				// whatever views it already held.
				try {

					webObject = new WebView(holder.itemView.getContext());
				} catch (Exception e) {
					webObject = null;
				}

				if (webObject != null) {
					webObject.setBackgroundColor(Color.TRANSPARENT);
					webObject.setHorizontalScrollBarEnabled(false);
					webObject.setVerticalScrollBarEnabled(false);
					int fontSizeConfig = 15;
					webObject.getSettings().setDefaultFontSize(fontSize + fontSizeConfig );
					webObject.getSettings().setDomStorageEnabled(true);
					webObject.getSettings().setJavaScriptEnabled(true);
					webObject.getSettings().setAllowFileAccess(false);
					webObject.getSettings().setAllowFileAccessFromFileURLs(false);
					webObject.getSettings().setAllowUniversalAccessFromFileURLs(false);
					// With LOAD_CACHE_ELSE_NETWORK, a cached copy of a resource is used whenever
					// one exists, even if expired, and the network is used only otherwise.
					webObject.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					webObject.requestFocus(View.FOCUS_DOWN);
					int displayWidth = holder.itemView.getContext().getResources()
							.getDisplayMetrics().widthPixels ;
					int displayDensity = holder.itemView.getContext().getResources()
							.getDisplayMetrics().densityDpi ;
					String htmlBuilder = ArticleHtmlBuilder.buildArticleHtml(holder.itemView.getContext(),  mStrDesc, styleCss );
					// The asset base URL makes relative references in the built HTML resolve to
					// files in the app's assets folder.
					webObject.loadDataWithBaseURL("file:///android_asset/",
							 htmlBuilder ,"text/html","utf-8",null);
					webObject.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			}

			if (webObject != null) {
				// A rebound holder already holds the previous WebView, so the frame is emptied
				// first; without this, the views would pile up.
				mLayoutAdView.removeAllViews();
				mLayoutAdView.addView(webObject );
			}

		} else if (holder2 instanceof TagViewHolder) {
			TagViewHolder holder = (TagViewHolder) holder2;
			RssDaoItem article = this.article;
			int screen = this.itemCount;
			ChannelItem subChannelNews = this.channel;
			ChannelItem subChannelStories = this.subChannel;
			int screen2 = this.highlightColor;
			String sourceTag = this.sourceTag;

			int max = article.pageItem.size();
			DetailBinding detailHolder = holder.tagHolder;
			// itemCount exceeds the page item count only once every content row is shown
			// (itemCount is then size + 1), so the option button is hidden then. For example, 25
			// items at pageIndex 3 give 26 > 25, while any earlier page gives at most 25.
			if (screen > max) {
				CustomDetikButton optionMenu = (CustomDetikButton) detailHolder.image;
				optionMenu.setVisibility(View.GONE);
			}

			// editor/author
			if (!TextUtils.isEmpty(article.editor ) && !TextUtils.isEmpty(article.penulis )) {
				((DetikTextView) detailHolder.contentView).setText("(" + article.penulis  +
						"/" + article.editor  + ")");
			} else if (!TextUtils.isEmpty(article.editor )) {
				((DetikTextView) detailHolder.contentView).setText("(" + article.editor  + ")");

			} else if (!TextUtils.isEmpty(article.penulis )) {
				((DetikTextView) detailHolder.contentView).setText("(" + article.penulis  + ")");
			}

			// related news
			if (article.relatedNews  != null && article.relatedNews .size() > 0) {
				((LinearLayout) ((ListItemBinding) detailHolder.extra).second).setVisibility(View.VISIBLE);
				// The adapter receives the article's own list rather than a copy, so the ad row
				// inserted below also lands in article.relatedNews.
				List<RelatedNewsItem> related = article.relatedNews ;

				RelatedNewsAdapter mRelatedNewsAdapter = holder.binder;
				mRelatedNewsAdapter.items = related;
				// The same pair, highlightColor as pageIndex and sourceTag as screenName, goes to
				// the other-story adapter and the comment listener.
				mRelatedNewsAdapter.pageIndex = screen2;
				mRelatedNewsAdapter.screenName = sourceTag;

				// holder.selected makes the native-ad row go in only once per footer holder, even
				// when the row is rebound. The row needs at least three related items and goes at
				// index 1, so X, Y, Z becomes X, ad, Y, Z. It carries a NewsNativeAdsItem(1, 0)
				// and no template ad yet.
				if (mRelatedNewsAdapter.items.size() > 2 && !holder.selected) {
					RelatedNewsItem mNewsNativeAd = new RelatedNewsItem();
					NewsNativeAdsItem adsItem = new NewsNativeAdsItem(1, 0);
					mNewsNativeAd.nativeCustomTemplateAd = null;
					mNewsNativeAd.adsItem = adsItem;
					mRelatedNewsAdapter.items.add(1, mNewsNativeAd);
					mRelatedNewsAdapter.notifyItemInserted(1);
					holder.selected = true;
				}

				RecyclerView recyclerView = (RecyclerView) ((ListItemBinding) detailHolder.extra).third;
				recyclerView.setAdapter(mRelatedNewsAdapter);

				// The opener gets the holder, subChannel, channel and the article. The ad loader
				// is a TaskDispatcher built with the holder and the value 2.
				mRelatedNewsAdapter.clickListener =
						new RelatedNewsOpener(holder, subChannelStories, subChannelNews, article);
				mRelatedNewsAdapter.adLoader = new TaskDispatcher(holder, 2);
			}
			// other story
			if (article.otherStories  != null && article.otherStories .size() > 0) {
				((LinearLayout) ((ViewModelProviderHolder) detailHolder.footer).factory).setVisibility(View.VISIBLE);
				// Same steps as for related news, without an ad row; the adapter again receives
				// the article's own list.
				ArrayList<OtherStoryItem> otherStory = article.otherStories ;
				OtherStoryAdapter mOtherStoryAdapter = holder.binding;
				mOtherStoryAdapter.items = otherStory;
				mOtherStoryAdapter.pageIndex = screen2;
				mOtherStoryAdapter.screenName = sourceTag;

				RecyclerView recyclerView = (RecyclerView) ((ViewModelProviderHolder) detailHolder.footer).extras;
				recyclerView.setAdapter(mOtherStoryAdapter);
				mOtherStoryAdapter.clickListener = new OtherStoryOpener(holder,
						subChannelStories, subChannelNews, article);
			}

			if (this.clickHandler  != null) {
				CustomDetikButton optionMenu = (CustomDetikButton) detailHolder.image;
				optionMenu.setOnClickListener(this.clickHandler );
			}

			// When comments are off, the entry is both hidden and disabled. The click listener
			// below is attached in either case.
			boolean isCommentAllow = article.comment ;

			if (!isCommentAllow) {
				LinearLayout commentLayout = (LinearLayout) detailHolder.root;
				commentLayout.setVisibility(View.GONE);
				commentLayout.setEnabled(false);
			} else {
				LinearLayout commentLayout = (LinearLayout) detailHolder.root;
				commentLayout.setVisibility(View.VISIBLE);
				commentLayout.setEnabled(true);
			}

			LinearLayout mCommentButton = (LinearLayout) detailHolder.root;
			// The listener gets the holder, the article, sourceTag and highlightColor.
			mCommentButton.setOnClickListener(new ClickListener(holder, article,
					sourceTag, screen2));

			Context mContext = holder.itemView.getContext();
			String contentTotalTag = article.tag ;
			ArrayList<String> itemTagList = new ArrayList<>();

			// A null or empty tag string leaves bindTags uncalled. Otherwise the tags reach
			// bindTags as a list, with one element when there is no "|".
			if (contentTotalTag != null && !contentTotalTag.isEmpty()) {
				if (contentTotalTag.contains("|")) {
					// split takes a regular expression in which a bare "|" means alternation, so
					// it is escaped. split drops trailing empty strings, so "news|sport|" gives
					// [news, sport], while a leading "|" yields an empty first tag.
					String delimiterRegex = "\\|";
					String[] tempTagSplit = contentTotalTag.split(delimiterRegex);
					for (int i = 0; i < tempTagSplit.length; i++) {
						itemTagList.add(tempTagSplit[i]);
					}

					holder.bindTags(mContext, itemTagList, article);
				} else {
					itemTagList.add(contentTotalTag);
					holder.bindTags(mContext, itemTagList, article);
				}
			}

		} else {
			// getItemCount keeps content positions between 1 and size - 1, so this lookup stays in
			// range.
			InnerPageItem item = this.article.pageItem.get(position);
			WebView webObject;
			int _highlightBackground = 0;

			// A highlighted item uses a fixed color resource for both the row background and the
			// WebView background; 0 stands for no highlight.
			if (item.mHighlight) {
				_highlightBackground = 2131099920;
			}

			ContentViewHolder contentHolder = (ContentViewHolder) holder2;
			int fontSize = this.fontSize;
			String styleCss = this.styleCss;
			ArticlePageCallback callback = this.listener;

			// Resetting to transparent also clears a highlight left from an earlier bind of a
			// recycled holder.
			if (_highlightBackground == 0) {
				contentHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
			} else {
				View   itemLayout = contentHolder.itemView;
				Context   currentContext    = itemLayout.getContext();
				itemLayout.setBackgroundColor(currentContext.getResources()
						.getColor(_highlightBackground, currentContext.getTheme()));
			}

			AdsLayoutBinding contentBinding = contentHolder.loader;
			((DetikTextView) contentBinding.time).setText(item.mTimeEvent);

			// mStrTitle wins over mTitleKeyEvent, and both must be non-null since isEmpty is
			// called on them. With mStrTitle "" and mTitleKeyEvent "Goal" the title shows "Goal";
			// with both empty the title view is gone.
			if (!item.mStrTitle.isEmpty() || !item.mTitleKeyEvent.isEmpty()) {
				DetikTextView titleView = (DetikTextView) contentBinding.title;
				titleView.setVisibility(View.VISIBLE);

				if (item.mStrTitle.isEmpty()) {
					titleView.setText(item.mTitleKeyEvent);
				} else {
					titleView.setText(item.mStrTitle);
				}

			} else {
				DetikTextView titleView = (DetikTextView) contentBinding.title;
				titleView.setVisibility(View.GONE);
			}

			FrameLayout    mLayoutAdView   = (FrameLayout) contentBinding.frame;
			String               _Convert  = Integer.toHexString(mLayoutAdView.getResources().getColor(2131099843));
			String               _Convert2   = Integer.toHexString(mLayoutAdView.getResources().getColor(2131099844));
			String                mStrDesc   = item.mStrDesc ;

			{
				try {
					webObject = new WebView(holder2.itemView.getContext());
				} catch (Exception e) {
					webObject = null;
				}

				if (webObject != null) {
					// Receives the new WebView and the holder's header, which onCreateViewHolder
					// set from component.getSession(), before any content is loaded.
					MiscUtils.syncCookies(webObject, contentHolder.header);

					// The WebView background matches the row background, so a highlight shows
					// behind the page content.
					if (_highlightBackground == 0) {
						webObject.setBackgroundColor(Color.TRANSPARENT);
					} else {
						webObject.setBackgroundColor(holder2.itemView.getContext()
								.getResources().getColor(_highlightBackground, holder2.itemView.getContext().getTheme()));
					}

					webObject.setHorizontalScrollBarEnabled(false);
					webObject.setVerticalScrollBarEnabled(false);
					int fontSizeConfig = 15;
					webObject.getSettings().setDefaultFontSize(fontSize + fontSizeConfig );
					webObject.getSettings().setJavaScriptEnabled(true);
					webObject.getSettings().setAllowFileAccess(false);
					webObject.getSettings().setAllowFileAccessFromFileURLs(false);
					webObject.getSettings().setAllowUniversalAccessFromFileURLs(false);
					webObject.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					// The app's suffix, "/samplenetwork/samplenews/android " plus the version name
					// from AppUtils, is appended to the WebView's default user agent rather than
					// replacing it.
					String userAgentString = webObject.getSettings().getUserAgentString();
					String userAgentCompat = "/samplenetwork/samplenews/android " +
							AppUtils.getVersionName(holder2.itemView.getContext());
					webObject.getSettings().setUserAgentString(userAgentString +  userAgentCompat);
					webObject.requestFocus(View.FOCUS_DOWN);

					int displayWidth = holder2.itemView.getContext().getResources()
							.getDisplayMetrics().widthPixels ;
					int displayDensity = holder2.itemView.getContext().getResources()
							.getDisplayMetrics().densityDpi ;

					String htmlBuilder = ArticleHtmlBuilder.buildArticleHtml(holder2.itemView.getContext(),  mStrDesc, styleCss );
					webObject.loadDataWithBaseURL("file:///android_asset/",
							 htmlBuilder ,"text/html","utf-8",null);
					webObject.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					// The client gets the holder's comment repository, preference store and ad
					// manager, which were injected in onCreateViewHolder under the names footer,
					// bannerAd and adapterHolder.
					webObject.setWebViewClient(new UrlOverrideClient(holder2.itemView.getContext(),
							contentHolder.footer, contentHolder.bannerAd, contentHolder.adapterHolder));
				}
			}

			if (webObject != null) {
				mLayoutAdView.removeAllViews();

				// let the hosting fragment handle downloads started from the page
				NewsDetailFragment fragment = callback.fragment;
				// The chrome client may be null. In that case the WebView gets no download
				// listener but is still added to the frame.
				ChromeClient downloader = fragment.hostActivity.detailHelper;
				if (downloader != null) {
					FragmentManager fragmentManager = fragment.getFragmentManager();
					// A download that waits for the storage permission is kept on the fragment.
					downloader.pendingResultCallback = receiver -> fragment.permissionHelper = receiver;
					webObject.setDownloadListener(new DownloadListener(downloader, webObject, null,
							fragmentManager, fragment));
				}
				mLayoutAdView.addView(webObject);
			}
		}
	}

	/**
	 * Each branch looks up its required views one at a time. missingId holds the ID being looked
	 * up, so when a lookup returns null the exception names that view's resource. Views nested
	 * inside a found child are checked on the spot and name their own ID. The root of each
	 * inflated view must be a LinearLayout, since every branch casts it to one.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		if (viewType == 0) {
			View holder = ViewInflater.inflate(parent, 2131558648,
					parent, false);

			int missingId = 2131362170;

			FrameLayout mLayoutAdView =
					(FrameLayout) ViewFinder.findView(2131362170, holder);

			if (mLayoutAdView != null) {
				missingId = 2131362511;
				CropImageView mImageUrl =
						(CropImageView) ViewFinder.findView(2131362511, holder);
				if (mImageUrl != null) {
					missingId = 2131363015;
					DetikTextView mTitle =
							(DetikTextView) ViewFinder.findView(2131363015, holder);
					if (mTitle != null) {
						missingId = 2131363314;
						DetikTextView mTimeUrl =
								(DetikTextView) ViewFinder.findView(2131363314, holder);
						if (mTimeUrl != null) {
							missingId = 2131363319;
							DetikTextView mSourceUrl =
									(DetikTextView) ViewFinder.findView(2131363319, holder);
							if (mSourceUrl != null) {
								LinearLayout mContentLayoutBinding = (LinearLayout) holder;
								HeaderBinding2 mHeaderBinding = new HeaderBinding2(
										mContentLayoutBinding,
										mLayoutAdView, mImageUrl, mTitle, mTimeUrl, mSourceUrl, 3);
								SimpleViewHolder mSimpleViewHolder = new SimpleViewHolder(mContentLayoutBinding);
								mSimpleViewHolder.content = mHeaderBinding;
								return mSimpleViewHolder;
							}
						}
					}
				}
			}

			String msgResourceName = holder.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".
					concat(msgResourceName));
		} else if (viewType == 2) {
			View holder = ViewInflater.inflate(parent, 2131558647,
					parent, false);
			int missingId = 2131361993;

			LinearLayout mFooterMenu =
					(LinearLayout) ViewFinder.findView(2131361993, holder);
			if (mFooterMenu != null) {
				missingId = 2131362001;
				CustomDetikButton optionMenu = (CustomDetikButton) ViewFinder.findView(2131362001, holder);
				if (optionMenu != null) {
					missingId = 2131362406;
					View tagListFooter =
							ViewFinder.findView(2131362406, holder);
					if (tagListFooter != null) {
						LinearLayout extra = (LinearLayout) tagListFooter;
						FlexboxLayout tagFlexContainer =
								(FlexboxLayout) ViewFinder.findView(2131363235, tagListFooter);
						if (tagFlexContainer == null) {
							throw new NullPointerException("Missing required view with ID: ".
									concat(tagListFooter.getResources().getResourceName(2131363235)));
						}
						ListItemBinding mTagBinding = new ListItemBinding(
								extra, 6, extra, tagFlexContainer);
						missingId = 2131362914;
						View mRelatedNews =
								ViewFinder.findView(2131362914, holder);
						if (mRelatedNews != null) {
							LinearLayout extras = (LinearLayout) mRelatedNews;
							RecyclerView relatedRecyclerView =
									(RecyclerView) ViewFinder.findView(2131363006, mRelatedNews);
							if (relatedRecyclerView == null) {
								throw new NullPointerException("Missing required view with ID: ".
										concat(mRelatedNews.getResources().getResourceName(2131363006)));
							}
							ViewModelProviderHolder mFooterBinding = new ViewModelProviderHolder(
									extras, 4, extras, relatedRecyclerView);
							missingId = 2131363012;
							View mOtherStory =
									ViewFinder.findView(2131363012, holder);
							if (mOtherStory != null) {
								LinearLayout counter = (LinearLayout) mOtherStory;
								RecyclerView otherStoryRecyclerView =
										(RecyclerView) ViewFinder.findView(2131363007, mOtherStory);
								if (otherStoryRecyclerView == null) {
									throw new NullPointerException("Missing required view with ID: ".
											concat(mOtherStory.getResources().getResourceName(2131363007)));
								}
								ListItemBinding mCounterFooter = new ListItemBinding(
										counter, 5, counter, otherStoryRecyclerView);
								missingId = 2131363276;
								DetikTextView mCommentButton =
										(DetikTextView) ViewFinder.findView(2131363276, holder);
								if (mCommentButton != null) {
									LinearLayout mContentLayoutBinding = (LinearLayout) holder;
									DetailBinding mView = new DetailBinding(
											mContentLayoutBinding, mFooterMenu,
											optionMenu, mTagBinding, mFooterBinding,
											mCounterFooter, mCommentButton);
									TagViewHolder mTagViewHolder = new TagViewHolder(mContentLayoutBinding);
									mTagViewHolder.selected = false;
									mTagViewHolder.tagHolder = mView;

									// The footer's ArticleTracker is built from services of the
									// application component, so the application object must be a
									// DetikApp.
									Context appContext = mTagViewHolder.itemView.getContext();
									AppComponentImpl component =
											((DetikApp) appContext.getApplicationContext()).appComponent;
									mTagViewHolder.tagBinding = new ArticleTracker(component.getSession(),
											component.getAdManager(), component.getPermissionHelper(),
											component.newAdLoader(), component.getCommentRepository(),
											component.newRecommendationLoader());

									// Both nested adapters are created once per footer holder with
									// empty lists. onBindViewHolder later gives them the article's
									// lists and reuses them on every bind.
									mTagViewHolder.binder = new RelatedNewsAdapter();
									mTagViewHolder.binder.items =
											new ArrayList<>();

									Context mContext = otherStoryRecyclerView.getContext();
									// Vertical, for other stories.
									RecyclerView.LayoutManager mCustomLinearLayoutManager = new CustomLinearLayoutManager(
											mContext, LinearLayoutManager.VERTICAL, false);
									otherStoryRecyclerView.setLayoutManager(
											mCustomLinearLayoutManager);

									mTagViewHolder.binding = new OtherStoryAdapter();
									mTagViewHolder.binding.items =
											new ArrayList<>();

									Context context2 = relatedRecyclerView.getContext();
									// Horizontal, for related news.
									RecyclerView.LayoutManager mCustomHorizontal = new CustomLinearLayoutManager(
											context2, LinearLayoutManager.HORIZONTAL, false);
									relatedRecyclerView.setLayoutManager(mCustomHorizontal);

									Context mContextHorizontal = relatedRecyclerView.getContext();
									int mSpacingValue = 2131165439;
									SpacingItemDecoration mHorizontalSpace = new SpacingItemDecoration(
											mContextHorizontal, mSpacingValue);
									relatedRecyclerView.addItemDecoration(mHorizontalSpace);
									// Tells RecyclerView that adapter changes do not alter the
									// view's own size, so item changes need no relayout of the
									// list itself.
									relatedRecyclerView.setHasFixedSize(true);

									return mTagViewHolder;
								}
							}
						}
					}
				}
			}

			String msgResourceName = holder.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".
					concat(msgResourceName));
		} else {
			View holder = ViewInflater.inflate(parent, 2131558649,
					parent, false);
			int missingId = 2131362171;

			FrameLayout mLayoutAdView =
					(FrameLayout) ViewFinder.findView(2131362171, holder);
			if (mLayoutAdView != null) {
				missingId = 2131363315;
				DetikTextView time = (DetikTextView) ViewFinder.findView(2131363315, holder);
				if (time != null) {
					missingId = 2131363320;
					DetikTextView title = (DetikTextView) ViewFinder.findView(2131363320, holder);
					if (title != null) {
						LinearLayout mContentLayoutBinding = (LinearLayout) holder;
						AdsLayoutBinding mView = new AdsLayoutBinding(
								mContentLayoutBinding, mLayoutAdView, time, title, 5);
						ContentViewHolder contentViewHolder = new ContentViewHolder(mContentLayoutBinding);
						contentViewHolder.loader = mView;

						ContentViewHolder tagViewHolder = contentViewHolder;
						AppComponentImpl component = ((DetikApp) tagViewHolder.itemView.getContext().
								getApplicationContext()).appComponent;
						// Content holders get their session, preference store, ad manager and
						// comment repository once here. onBindViewHolder passes these to
						// MiscUtils.syncCookies and UrlOverrideClient.
						tagViewHolder.header = component.getSession();
						tagViewHolder.bannerAd = component.getPreferenceStore();
						tagViewHolder.adapterHolder = component.getAdManager();
						tagViewHolder.footer = component.getCommentRepository();
						return contentViewHolder;
					}
				}
			}

			String msgResourceName = holder.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".
					concat(msgResourceName));
		}
	}

	/** The page's fragment, whose host's chrome client takes the downloads its rows start. */
	public static class ArticlePageCallback {
		/**
		 * Read on each content bind that creates a WebView, to reach hostActivity.detailHelper and
		 * to receive the pending permission receiver in permissionHelper.
		 */
		public final NewsDetailFragment fragment;

		public ArticlePageCallback(NewsDetailFragment fragment) {
			this.fragment = fragment;
		}
	}
}

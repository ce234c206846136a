/*
 * A RecyclerView adapter that shows an article detail screen as a vertical list of mixed page
 * rows. Each DetailArticlePage subclass in pages maps to an integer view type. onCreateViewHolder
 * turns that type into a layout, a binding and a holder, and throws NullPointerException naming
 * the first required child view that is absent. onBindViewHolder hands the page to holders that
 * implement HolderDetailBind, and fills native-ad rows itself, starting at most one ad load per
 * related-news entry. The lateinit listeners and chromeClient must be assigned before the first
 * row of a type that reads them is created or bound.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import detail.NativeAdViewHolder
import detail.RelatedNewsAdListener
import app.analytics.TrackingEvent
import app.binding.SimpleViewBinding
import app.callback.CallbackWrapper
import app.cast.CastVideoPlayer
import webview.ChromeClient
import app.composite.CompositeBinding
import app.container.ContainerBinding
import app.databinding.CommentLayoutBinding
import app.databinding.CountdownBinding
import app.databinding.DetailPlayerBinding
import app.databinding.DetailTitleBinding
import app.databinding.FooterBinding
import app.databinding.HeaderBinding2
import app.databinding.PaginationBinding
import app.databinding.RecyclerContainerBinding
import app.databinding.RelatedVideoBinding
import app.databinding.ScreenBinding2
import app.detail.holder.AdsHolder
import app.detail.holder.AdultHolder
import app.detail.holder.ArticleContentHolder
import app.detail.holder.CardKolomHolder
import app.detail.holder.ColumnistBoxHolder
import app.detail.holder.CommentHolder
import app.detail.holder.CoverPhotoHolder
import app.detail.holder.DetailTitleHolder
import app.detail.holder.DetailVideoHolder
import app.detail.holder.PaginationHolder
import app.detail.holder.PollingHolder
import app.detail.holder.RecommendationHolder
import app.detail.holder.RelatedNewsHolder
import app.detail.holder.RelatedTopicHolder
import app.detail.holder.RelatedVideoHolder
import app.detail.holder.TitleBoxHolder
import app.detail.holder.VideoCoverHolder
import app.dialog2.ContentWebView
import app.view.ViewFinder
import app.ads.AdsLayoutBinding
import androidx.mediarouter.media.MediaRouter
import app.panel.ButtonPanelBinding
import app.util3.RelatedNewsListener
import app.util.RootBinding
import app.dispatch.ViewInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem
import org.pelsatra.rss.data.model.item.RelatedNewsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.detail_article.DetailAds
import org.pelsatra.rss.data.model.item.detail_article.DetailAdult
import org.pelsatra.rss.data.model.item.detail_article.DetailArticlePage
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxKolomnis
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxTitle
import org.pelsatra.rss.data.model.item.detail_article.DetailCardKolom
import org.pelsatra.rss.data.model.item.detail_article.DetailComment
import org.pelsatra.rss.data.model.item.detail_article.DetailContent
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverVideo
import org.pelsatra.rss.data.model.item.detail_article.DetailPagination
import org.pelsatra.rss.data.model.item.detail_article.DetailPolling
import org.pelsatra.rss.data.model.item.detail_article.DetailRecommendation
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedAds
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedArticle
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedTopic
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedVideo
import org.pelsatra.rss.data.model.item.detail_article.DetailSpaceStickyBanner
import org.pelsatra.rss.data.model.item.detail_article.DetailTitle
import org.pelsatra.rss.data.model.item.detail_article.DetailTitleVideo
import org.pelsatra.rss.data.model.item.detail_article.HolderDetailBind
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.CustomDetikButton
import org.pelsatra.rss.ui.custom.DetikTextView

/**
 * The constructor arguments viewContext and mediaRouter are used only when a video cover row (type
 * 11) is created. They are passed straight into VideoCoverHolder together with the article
 * listener.
 */
class DetailArticleAdapter(
    val viewContext: CastVideoPlayer,
    val mediaRouter: MediaRouter,
    onViewHolderCreated: CallbackWrapper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This callback is run on every VideoCoverHolder as soon as it is built, before RecyclerView
     * binds it. Owners can use it to keep a handle on the player row. It is typed as a function,
     * so the CallbackWrapper given to the constructor is stored as that function.
     */
    val onViewHolderCreated: (VideoCoverHolder) -> Any? = onViewHolderCreated
    /**
     * Adapter positions index straight into this list, and getItemCount reports its size.
     * Assigning a new list or mutating this one does not notify RecyclerView by itself, so the
     * caller has to send the matching notify call. updatePage is the only helper here that does
     * both.
     */
    var pages: MutableList<DetailArticlePage> = ArrayList()
    /**
     * This listener is read while creating most row types: 2, 3, 6, 7, 8, 9, 11, 12, 13, 17 and
     * 19. If it is not set before the first such row is created, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onDetailArticleListener: OnDetailArticleListener
    /**
     * This is read only when a pagination row (type 4) is created, so it must be assigned before
     * any DetailPagination page reaches the list.
     */
    lateinit var onClickPagination: (Int, DetailCoverPhoto, DetailContent, String, String, String, String) -> Unit
    /**
     * This holds the ArticleContentHolder created most recently for a content row (type 3). Each
     * new content holder replaces it. It stays null until the first content row is created.
     */
    var webViewHolder: ArticleContentHolder? = null
    /**
     * The same client is passed into both the article content holder (type 3) and the polling
     * holder (type 19) when they are created.
     */
    lateinit var chromeClient: ChromeClient
    /**
     * This is read on every bind of a related-ads row, even when no ad load starts. It must
     * therefore be set before any DetailRelatedAds page is shown.
     */
    lateinit var onRefreshRelatedAdsListener: RelatedNewsListener

    /**
     * rssItem and sectionName are copied into each RelatedNewsHolder when it is created. Changing
     * them later does not reach holders that already exist, including ones RecyclerView recycles.
     */
    var rssItem: RssDaoItem? = null
    /**
     * Unlike rssItem and sectionName, this is read at bind time. A new value is used by the next
     * related-ads row that starts an ad load.
     */
    var adUnitId = ""
    var sectionName = ""

    /**
     * Replaces one existing page and redraws only that row. A position equal to or past the end is
     * ignored, so this cannot append: with 5 pages, position 5 does nothing. A negative position
     * reaches the list setter and throws.
     */
    fun updatePage(detailArticlePage: DetailArticlePage, position: Int) {
        if (position < pages.size) {
            pages[position] = detailArticlePage
            // RecyclerView rebinds the row after this call. If the new page maps to a different
            // view type, getItemViewType returns the new code and a matching holder is created.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * The type is chosen from the page's runtime class, and the first matching is-check wins. The
     * codes are not in check order: DetailRelatedAds gives 16 while DetailRecommendation gives 9.
     * Each code from 1 to 19 comes from exactly one class here and has its own branch in
     * onCreateViewHolder. Example: a DetailPolling page gives 19, which builds a PollingHolder.
     * Adding a page class means adding a code here and a branch there.
     */
    override fun getItemViewType(position: Int): Int {
        val detailArticlePage = pages[position]
        return if (detailArticlePage is DetailTitle) {
            1
        } else if (detailArticlePage is DetailTitleVideo) {
            10
        } else if (detailArticlePage is DetailCoverPhoto) {
            2
        } else if (detailArticlePage is DetailCoverVideo) {
            11
        } else if (detailArticlePage is DetailContent) {
            3
        } else if (detailArticlePage is DetailPagination) {
            4
        } else if (detailArticlePage is DetailAds) {
            5
        } else if (detailArticlePage is DetailComment) {
            6
        } else if (detailArticlePage is DetailRelatedTopic) {
            7
        } else if (detailArticlePage is DetailRelatedArticle) {
            8
        } else if (detailArticlePage is DetailRelatedAds) {
            16
        } else if (detailArticlePage is DetailRecommendation) {
            9
        } else if (detailArticlePage is DetailRelatedVideo) {
            12
        } else if (detailArticlePage is DetailAdult) {
            13
        } else if (detailArticlePage is DetailSpaceStickyBanner) {
            14
        } else if (detailArticlePage is DetailBoxTitle) {
            15
        } else if (detailArticlePage is DetailCardKolom) {
            17
        } else if (detailArticlePage is DetailBoxKolomnis) {
            18
        } else if (detailArticlePage is DetailPolling) {
            // Any other page class falls back to the title type, and onCreateViewHolder's else
            // branch likewise builds a title holder.
            19
        } else 1
    }

    /**
     * Binding takes one of two paths. Holders that implement HolderDetailBind get the page object
     * as is. NativeAdViewHolder rows are filled here from the DetailRelatedAds page. Any other
     * holder receives no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder gets the DetailArticlePage as is and has to handle the subclass it expects.
        if (holder is HolderDetailBind) {
            holder.bind(pages[position])
        } else if (holder is NativeAdViewHolder) {
            // NativeAdViewHolder is created only for type 16, and only DetailRelatedAds yields
            // type 16. The cast holds as long as pages has not changed without a notify.
            val itemOnTop = pages[position] as DetailRelatedAds

            // Both values are read once per bind and handed to the ad load below. The lateinit
            // listener throws here if it was never assigned, even when no load ends up being
            // started.
            val adUnitId = this.adUnitId
            val relatedAdsRefreshListener = this.onRefreshRelatedAdsListener

            // The row is collapsed to 0 x 0 and hidden before binding. Every branch below restores
            // full width and VISIBLE; with no ad loaded, or if a bind call throws, it stays collapsed.
            holder.itemView.layoutParams = AbsListView.LayoutParams(0, 0)
            holder.itemView.visibility = View.GONE

            // A related-ads page with no relatedNews leaves all four ad slots empty. The row then
            // stays collapsed and no load is started.
            val relatedNews = itemOnTop.relatedNews
            val nativeContentAd: NativeAd?
            val nativeAppInstallAd: NativeAd?
            val nativeCustomTemplateAd: NativeCustomFormatAd?
            val unifiedNativeAd: NativeAd?
            if (relatedNews != null) {
                nativeContentAd = relatedNews.nativeContentAd
                nativeAppInstallAd = relatedNews.nativeAppInstallAd
                nativeCustomTemplateAd = relatedNews.nativeCustomTemplateAd
                unifiedNativeAd = relatedNews.unifiedNativeAd
            } else {
                nativeContentAd = null
                nativeAppInstallAd = null
                nativeCustomTemplateAd = null
                unifiedNativeAd = null
            }

            // The ad is picked in priority order: content ad, then app-install ad, then
            // custom-format ad. When none of those is set, the unified ad is bound once it has
            // loaded.
            if (nativeContentAd != null) {
                // Each branch calls a different bind method on the holder. The holder has a
                // separate ad view for each kind, so the kind that was found decides which view is
                // filled.
                holder.bindFirstAd(nativeContentAd)
                holder.itemView.layoutParams =
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.visibility = View.VISIBLE
            } else if (nativeAppInstallAd != null) {
                holder.bindSecondAd(nativeAppInstallAd)
                holder.itemView.layoutParams =
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.visibility = View.VISIBLE
            } else if (nativeCustomTemplateAd != null) {
                holder.bindCustomAd(nativeCustomTemplateAd)
                holder.itemView.layoutParams =
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.visibility = View.VISIBLE
            } else if (unifiedNativeAd != null) {
                holder.bindThirdAd(unifiedNativeAd)
                holder.itemView.layoutParams =
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.visibility = View.VISIBLE
            }

            // The flag is set before the request goes out. Because RecyclerView rebinds the same
            // row many times while scrolling, this keeps it to at most one load per relatedNews
            // object. A load that fails is not retried from here. The loaded ad is expected to
            // arrive through RelatedNewsAdListener, which gets this holder, the entry and the
            // refresh listener.
            if (relatedNews != null && !relatedNews.isNativeLoaded) {
                relatedNews.isNativeLoaded = true
                // The request passes the row's context, the adapter's current adUnitId and the
                // native index from the entry's adsItem. adsItem has to be a NewsNativeAdsItem, or
                // the cast throws ClassCastException.
                holder.adLoader.loadNativeAd(
                    holder.itemView.context, adUnitId,
                    RelatedNewsAdListener(holder, relatedNews, relatedAdsRefreshListener),
                    (relatedNews.adsItem as NewsNativeAdsItem).mIndexNative
                )
            }
        }
    }

    /**
     * Except for types 1, 14, 16 and the fallback, each branch follows one pattern. It inflates a
     * layout into parent without attaching it, looks up each required child by ID in a fixed
     * order, and sets missingId just before each lookup. If a child is absent, the
     * NullPointerException names the first missing ID. Example: in type 2, if the first child is
     * found and the second is not, missingId holds the second ID and the message shows that
     * resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Title rows use the binding's own inflate, with no manual lookups. The else fallback
            // at the end builds the same holder.
            1 ->
                DetailTitleHolder(
                    DetailTitleBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            // Cover photo row: eight required children are found in order, then the root is cast
            // to LinearLayout. A layout whose root is any other class throws ClassCastException
            // rather than the missing-view error.
            2 -> {
                val view = ViewInflater.inflate(parent, 2131558653, parent, false)
                var missingId = 2131362044
                val titleText = ViewFinder.findChildViewById(2131362044, view) as DetikTextView?
                if (titleText != null) {
                    missingId = 2131362140
                    val coverLayout = ViewFinder.findChildViewById(2131362140, view) as ConstraintLayout?
                    if (coverLayout != null) {
                        missingId = 2131362144
                        val infoLayout = ViewFinder.findChildViewById(2131362144, view) as LinearLayout?
                        if (infoLayout != null) {
                            missingId = 2131362145
                            val actionLayout = ViewFinder.findChildViewById(2131362145, view) as LinearLayout?
                            if (actionLayout != null) {
                                missingId = 2131362205
                                val captionText = ViewFinder.findChildViewById(2131362205, view) as DetikTextView?
                                if (captionText != null) {
                                    missingId = 2131362209
                                    val coverImage = ViewFinder.findChildViewById(2131362209, view) as CropImageView?
                                    if (coverImage != null) {
                                        missingId = 2131362417
                                        val imageFrame = ViewFinder.findChildViewById(2131362417, view) as FrameLayout?
                                        if (imageFrame != null) {
                                            missingId = 2131362967
                                            val progressBar = ViewFinder.findChildViewById(2131362967, view) as ProgressBar?
                                            if (progressBar != null) {
                                                val root = view as LinearLayout
                                                val binding = ScreenBinding2(
                                                    root, titleText, coverLayout, infoLayout, actionLayout,
                                                    captionText, coverImage, imageFrame, progressBar
                                                )
                                                // The cover photo holder gets the article listener,
                                                // so onDetailArticleListener must already be set at
                                                // this point.
                                                return CoverPhotoHolder(binding, onDetailArticleListener)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the nested lookups returns null. missingId then
                // still holds the ID of the view that failed.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Article content row: three required children are found, then wrapped in
            // AdsLayoutBinding with a trailing 4. The ads row (type 5) uses the same binding class
            // with different children and a trailing 3.
            3 -> {
                val view = ViewInflater.inflate(parent, 2131558646, parent, false)
                var missingId = 2131362158
                val contentFrame = ViewFinder.findChildViewById(2131362158, view) as FrameLayout?
                if (contentFrame != null) {
                    missingId = 2131362287
                    val contentText = ViewFinder.findChildViewById(2131362287, view) as DetikTextView?
                    if (contentText != null) {
                        missingId = 2131362921
                        val labelText = ViewFinder.findChildViewById(2131362921, view) as TextView?
                        if (labelText != null) {
                            val root = view as LinearLayout
                            val binding = AdsLayoutBinding(root, contentFrame, contentText, labelText, 4)
                            val contentHolder = ArticleContentHolder(binding, onDetailArticleListener, chromeClient)
                            // The new content holder is published through webViewHolder before it
                            // is returned, so the owner can reach the content row's holder once
                            // RecyclerView has created it.
                            webViewHolder = contentHolder
                            return contentHolder
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Pagination row: it needs only the page list RecyclerView. The holder is the value of
            // this when branch rather than an early return, and it reads onClickPagination, which
            // must be assigned first.
            4 -> {
                val view = ViewInflater.inflate(parent, 2131558652, parent, false)
                val pageList = ViewFinder.findChildViewById(2131363047, view) as RecyclerView?
                if (pageList == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363047)
                    )
                }
                val root = view as LinearLayout
                PaginationHolder(
                    PaginationBinding(root, pageList, 0),
                    onClickPagination as ContentUpdater
                )
            }
            // Ads row: the label is looked up first and the container second. The root
            // LinearLayout fills two argument slots of the binding.
            5 -> {
                val view = ViewInflater.inflate(parent, 2131558640, parent, false)
                var missingId = 2131361892
                val adLabel = ViewFinder.findChildViewById(2131361892, view) as TextView?
                if (adLabel != null) {
                    val root = view as LinearLayout
                    missingId = 2131362132
                    val adContainer = ViewFinder.findChildViewById(2131362132, view) as LinearLayout?
                    if (adContainer != null) {
                        return AdsHolder(
                            AdsLayoutBinding(root, adLabel, root, adContainer, 3)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Comment row: eight children are required, from the avatar through the name text, and
            // all of them go into CommentLayoutBinding along with the root. The holder also
            // receives the article listener.
            6 -> {
                val view = ViewInflater.inflate(parent, 2131558645, parent, false)
                var missingId = 2131361926
                val avatarImage = ViewFinder.findChildViewById(2131361926, view) as CircleImageView?
                if (avatarImage != null) {
                    missingId = 2131361980
                    val countText = ViewFinder.findChildViewById(2131361980, view) as DetikTextView?
                    if (countText != null) {
                        missingId = 2131362103
                        val commentText = ViewFinder.findChildViewById(2131362103, view) as DetikTextView?
                        if (commentText != null) {
                            missingId = 2131362104
                            val commentLayout = ViewFinder.findChildViewById(2131362104, view) as LinearLayout?
                            if (commentLayout != null) {
                                missingId = 2131362135
                                val inputLayout = ViewFinder.findChildViewById(2131362135, view) as LinearLayout?
                                if (inputLayout != null) {
                                    missingId = 2131362534
                                    val commentInput = ViewFinder.findChildViewById(2131362534, view) as EditText?
                                    if (commentInput != null) {
                                        missingId = 2131363338
                                        val sendText = ViewFinder.findChildViewById(2131363338, view) as TextView?
                                        if (sendText != null) {
                                            missingId = 2131363373
                                            val nameText = ViewFinder.findChildViewById(2131363373, view) as DetikTextView?
                                            if (nameText != null) {
                                                val root = view as LinearLayout
                                                val binding = CommentLayoutBinding(
                                                    root, avatarImage, countText, commentText, commentLayout,
                                                    inputLayout, commentInput, sendText, nameText
                                                )
                                                return CommentHolder(binding, onDetailArticleListener)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Related topic row: the first child is only checked for presence and not kept. The
            // topic list reuses PaginationBinding with a trailing 1, while the pagination row uses
            // 0.
            7 -> {
                val view = ViewInflater.inflate(parent, 2131558749, parent, false)
                var missingId = 2131361959
                if ((ViewFinder.findChildViewById(2131361959, view) as DetikTextView?) != null) {
                    missingId = 2131363050
                    val topicList = ViewFinder.findChildViewById(2131363050, view) as RecyclerView?
                    if (topicList != null) {
                        val root = view as LinearLayout
                        return RelatedTopicHolder(
                            PaginationBinding(root, topicList, 1),
                            onDetailArticleListener
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Related news row: the divider is looked up as a plain View and wrapped in a
            // SimpleViewBinding that uses it as both arguments. Then the title and "more" texts
            // are found and combined into CountdownBinding.
            8 -> {
                val view = ViewInflater.inflate(parent, 2131558746, parent, false)
                var missingId = 2131362260
                val dividerView = ViewFinder.findChildViewById(2131362260, view)
                if (dividerView != null) {
                    val dividerBinding = SimpleViewBinding(dividerView, dividerView, 3)
                    missingId = 2131362885
                    val titleText = ViewFinder.findChildViewById(2131362885, view) as DetikTextView?
                    if (titleText != null) {
                        missingId = 2131362892
                        val moreText = ViewFinder.findChildViewById(2131362892, view) as TextView?
                        if (moreText != null) {
                            val root = view as LinearLayout
                            val binding = CountdownBinding(root, dividerBinding, titleText, moreText, 7)
                            // sectionName and rssItem are read now, at creation, and not at bind.
                            // A holder keeps the values it was created with even when it is reused
                            // for a later position.
                            return RelatedNewsHolder(binding, sectionName, rssItem, onDetailArticleListener)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Recommendation row: it needs only its list. Like pagination, the holder is the
            // branch's value rather than an early return.
            9 -> {
                val view = ViewInflater.inflate(parent, 2131558747, parent, false)
                val recommendationList = ViewFinder.findChildViewById(2131363045, view) as RecyclerView?
                if (recommendationList == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363045)
                    )
                }
                val root = view as LinearLayout
                RecommendationHolder(
                    RecyclerContainerBinding(root, recommendationList, 0), onDetailArticleListener
                )
            }
            // Video title row: four text views are required in order, category, date, summary and
            // title. Its holder gets no listener.
            10 -> {
                val view = ViewInflater.inflate(parent, 2131558659, parent, false)
                var missingId = 2131362217
                val categoryText = ViewFinder.findChildViewById(2131362217, view) as DetikTextView?
                if (categoryText != null) {
                    missingId = 2131363206
                    val dateText = ViewFinder.findChildViewById(2131363206, view) as TextView?
                    if (dateText != null) {
                        missingId = 2131363333
                        val summaryText = ViewFinder.findChildViewById(2131363333, view) as DetikTextView?
                        if (summaryText != null) {
                            missingId = 2131363473
                            val titleText = ViewFinder.findChildViewById(2131363473, view) as DetikTextView?
                            if (titleText != null) {
                                val root = view as LinearLayout
                                return DetailVideoHolder(
                                    FooterBinding(root, categoryText, dateText, summaryText, titleText, 4)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Video cover row: there are thirteen lookups. One ConstraintLayout is only checked
            // for presence; the other twelve children and the root go into DetailPlayerBinding.
            // The holder also gets viewContext and mediaRouter from the constructor.
            11 -> {
                val view = ViewInflater.inflate(parent, 2131558660, parent, false)
                var missingId = 2131361929
                val headerLayout = ViewFinder.findChildViewById(2131361929, view) as LinearLayout?
                if (headerLayout != null) {
                    missingId = 2131362057
                    val buttonLayout = ViewFinder.findChildViewById(2131362057, view) as LinearLayout?
                    if (buttonLayout != null) {
                        missingId = 2131362141
                        if ((ViewFinder.findChildViewById(2131362141, view) as ConstraintLayout?) != null) {
                            missingId = 2131362146
                            val playerContainer = ViewFinder.findChildViewById(2131362146, view) as RelativeLayout?
                            if (playerContainer != null) {
                                missingId = 2131362149
                                val infoLayout = ViewFinder.findChildViewById(2131362149, view) as LinearLayout?
                                if (infoLayout != null) {
                                    missingId = 2131362421
                                    val overlayLayout = ViewFinder.findChildViewById(2131362421, view) as LinearLayout?
                                    if (overlayLayout != null) {
                                        missingId = 2131362472
                                        val thumbnailImage = ViewFinder.findChildViewById(2131362472, view) as ImageView?
                                        if (thumbnailImage != null) {
                                            missingId = 2131362656
                                            val durationText = ViewFinder.findChildViewById(2131362656, view) as TextView?
                                            if (durationText != null) {
                                                missingId = 2131362756
                                                val mediaRouteButton =
                                                    ViewFinder.findChildViewById(2131362756, view) as MediaRouteButton?
                                                if (mediaRouteButton != null) {
                                                    missingId = 2131362966
                                                    val progressBar =
                                                        ViewFinder.findChildViewById(2131362966, view) as ProgressBar?
                                                    if (progressBar != null) {
                                                        missingId = 2131363118
                                                        val errorLayout =
                                                            ViewFinder.findChildViewById(2131363118, view) as LinearLayout?
                                                        if (errorLayout != null) {
                                                            missingId = 2131363419
                                                            val playerView =
                                                                ViewFinder.findChildViewById(2131363419, view) as PlayerView?
                                                            if (playerView != null) {
                                                                missingId = 2131363453
                                                                val webView =
                                                                    ViewFinder.findChildViewById(2131363453, view) as WebView?
                                                                if (webView != null) {
                                                                    val root = view as LinearLayout
                                                                    val binding = DetailPlayerBinding(
                                                                        root, headerLayout, buttonLayout,
                                                                        playerContainer, infoLayout, overlayLayout,
                                                                        thumbnailImage, durationText, mediaRouteButton,
                                                                        progressBar, errorLayout, playerView, webView
                                                                    )
                                                                    // apply hands the new holder to onViewHolderCreated
                                                                    // before it is returned. The callback therefore
                                                                    // always runs before RecyclerView's first bind of
                                                                    // that holder.
                                                                    return VideoCoverHolder(
                                                                        binding, viewContext, mediaRouter,
                                                                        onDetailArticleListener
                                                                    ).apply { onViewHolderCreated(this) }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Related video row: two buttons, each paired with an untyped indicator view, plus the
            // video list are required. They go into RelatedVideoBinding in left-then-right order
            // with a trailing 3.
            12 -> {
                val view = ViewInflater.inflate(parent, 2131558750, parent, false)
                var missingId = 2131362024
                val leftButton = ViewFinder.findChildViewById(2131362024, view) as AppCompatButton?
                if (leftButton != null) {
                    missingId = 2131362025
                    val leftIndicator = ViewFinder.findChildViewById(2131362025, view)
                    if (leftIndicator != null) {
                        missingId = 2131362026
                        val rightButton = ViewFinder.findChildViewById(2131362026, view) as AppCompatButton?
                        if (rightButton != null) {
                            missingId = 2131362027
                            val rightIndicator = ViewFinder.findChildViewById(2131362027, view)
                            if (rightIndicator != null) {
                                missingId = 2131363055
                                val videoList = ViewFinder.findChildViewById(2131363055, view) as RecyclerView?
                                if (videoList != null) {
                                    val root = view as LinearLayout
                                    val binding = RelatedVideoBinding(
                                        root, leftButton, leftIndicator, rightButton, rightIndicator, videoList, 3
                                    )
                                    return RelatedVideoHolder(binding, onDetailArticleListener)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Adult warning row: this layout contains two sub-layouts. The warning view's children
            // are searched inside the warning view itself, and the footer is searched from the
            // outer root. An absent warning view is reported through missingId. An absent warning
            // child is reported through innerMissingId against the warning view's resources.
            13 -> {
                val view = ViewInflater.inflate(parent, 2131558641, parent, false)
                var missingId = 2131362112
                val warningView = ViewFinder.findChildViewById(2131362112, view)
                // Leaving this block falls through to the error for the outer layout
                run outer@{
                    if (warningView != null) {
                        var innerMissingId = 2131361990
                        val confirmButton = ViewFinder.findChildViewById(2131361990, warningView) as CustomDetikButton?
                        if (confirmButton != null) {
                            innerMissingId = 2131361992
                            val cancelButton =
                                ViewFinder.findChildViewById(2131361992, warningView) as CustomDetikButton?
                            if (cancelButton != null) {
                                // The warning view is cast to RelativeLayout and used as two
                                // separate arguments of ButtonPanelBinding. Only the confirm
                                // button, cancel button and message text are kept from its
                                // children.
                                val warningLayout = warningView as RelativeLayout
                                innerMissingId = 2131362485
                                // The image is required to exist but is not passed into the
                                // binding.
                                if ((ViewFinder.findChildViewById(2131362485, warningView) as AppCompatImageView?) != null) {
                                    innerMissingId = 2131363450
                                    val messageText =
                                        ViewFinder.findChildViewById(2131363450, warningView) as DetikTextView?
                                    if (messageText != null) {
                                        val warningBinding = ButtonPanelBinding(
                                            warningLayout, confirmButton, cancelButton, warningLayout, messageText, 1
                                        )
                                        // The footer is looked up from the outer root, not from
                                        // inside the warning view. Its button is then only checked
                                        // for presence, and the footer FrameLayout is passed as
                                        // both arguments of ContainerBinding.
                                        val footerView = ViewFinder.findChildViewById(2131362113, view)
                                        if (footerView != null) {
                                            if ((ViewFinder.findChildViewById(2131361991, footerView) as CustomDetikButton?) == null) {
                                                throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        footerView.resources.getResourceName(2131361991)
                                                )
                                            }
                                            val footerFrame = footerView as FrameLayout
                                            val footerBinding = ContainerBinding(footerFrame, footerFrame, 1)
                                            val root = view as LinearLayout
                                            // The outer root, the warning binding and the footer
                                            // binding are joined in one CompositeBinding, with 9
                                            // passed as its second argument.
                                            val binding = CompositeBinding(root, 9, warningBinding, footerBinding)
                                            return AdultHolder(binding, onDetailArticleListener)
                                        }
                                        // A complete warning view with no footer falls out of the
                                        // run block. The outer throw below then reports the
                                        // footer's ID.
                                        missingId = 2131362113
                                        return@outer
                                    }
                                }
                            }
                        }
                        // Reached only when the warning view exists but one of its own required
                        // children does not. The message uses innerMissingId.
                        throw NullPointerException(
                            "Missing required view with ID: " + warningView.resources.getResourceName(innerMissingId)
                        )
                    }
                }
                // Reached when the warning view itself is absent, which gives the first ID, or
                // when the footer is absent, which gives the footer ID set just before leaving the
                // block.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Sticky-banner spacer row: there is no child lookup, only a null check on the
            // inflated view. Types 14 and 15 share TitleBoxHolder and differ only in its second
            // argument, 1 here and 0 for the box title.
            14 -> {
                val view = ViewInflater.inflate(parent, 2131558657, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                TitleBoxHolder(RootBinding(view, 3), 1)
            }
            // Box title row: it needs one title text. The text and root go into SimpleViewBinding
            // with a trailing 7, and the holder is created with 0.
            15 -> {
                val view = ViewInflater.inflate(parent, 2131558643, parent, false)
                val titleText = ViewFinder.findChildViewById(2131361959, view) as DetikTextView?
                if (titleText == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131361959)
                    )
                }
                val root = view as LinearLayout
                TitleBoxHolder(SimpleViewBinding(root, titleText, 7), 0)
            }
            // Related-ads row: this branch inflates directly with LayoutInflater and makes no
            // child lookups. Three NativeAdView instances come from the same layout, plus one
            // custom-ad layout. Note that the holder's argument order is view, first, second,
            // custom, third.
            16 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(2131558616, parent, false)
                val firstAdView = inflater.inflate(2131558741, parent, false) as NativeAdView
                val secondAdView = inflater.inflate(2131558741, parent, false) as NativeAdView
                val thirdAdView = inflater.inflate(2131558741, parent, false) as NativeAdView
                val customAdLayout = inflater.inflate(2131558744, parent, false) as LinearLayout
                NativeAdViewHolder(view, firstAdView, secondAdView, customAdLayout, thirdAdView)
            }
            // Column card row: the root is a MaterialCardView rather than a LinearLayout. Its
            // single required container is wrapped in ContainerBinding with a trailing 5.
            17 -> {
                val view = ViewInflater.inflate(parent, 2131558644, parent, false)
                val container = ViewFinder.findChildViewById(2131362648, view) as LinearLayout?
                if (container == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362648)
                    )
                }
                val card = view as MaterialCardView
                CardKolomHolder(
                    ContainerBinding(card, container, 5),
                    onDetailArticleListener
                )
            }
            // Columnist box row: one LinearLayout is checked for presence and not kept. The other
            // five children go into HeaderBinding2 in order: share button, name, avatar, title and
            // date.
            18 -> {
                val view = ViewInflater.inflate(parent, 2131558642, parent, false)
                var missingId = 2131362376
                val shareButton = ViewFinder.findChildViewById(2131362376, view) as AppCompatImageButton?
                if (shareButton != null) {
                    missingId = 2131362649
                    val nameText = ViewFinder.findChildViewById(2131362649, view) as TextView?
                    if (nameText != null) {
                        missingId = 2131362650
                        val avatarImage = ViewFinder.findChildViewById(2131362650, view) as CircleImageView?
                        if (avatarImage != null) {
                            missingId = 2131362651
                            if ((ViewFinder.findChildViewById(2131362651, view) as LinearLayout?) != null) {
                                missingId = 2131362652
                                val titleText = ViewFinder.findChildViewById(2131362652, view) as TextView?
                                if (titleText != null) {
                                    missingId = 2131362653
                                    val dateText = ViewFinder.findChildViewById(2131362653, view) as TextView?
                                    if (dateText != null) {
                                        val root = view as LinearLayout
                                        return ColumnistBoxHolder(
                                            HeaderBinding2(root, shareButton, nameText, avatarImage, titleText, dateText, 2)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Polling row: it needs one FrameLayout. The holder gets both the article listener and
            // chromeClient, so both must be assigned before a DetailPolling page is created.
            19 -> {
                val view = ViewInflater.inflate(parent, 2131558654, parent, false)
                val pollingFrame = ViewFinder.findChildViewById(2131362152, view) as FrameLayout?
                if (pollingFrame == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362152)
                    )
                }
                val root = view as LinearLayout
                PollingHolder(
                    ContainerBinding(root, pollingFrame, 6), onDetailArticleListener, chromeClient
                )
            }
            else -> DetailTitleHolder(
                DetailTitleBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    /**
     * Holders call these callbacks to reach the screen that owns the adapter. Every holder built
     * with onDetailArticleListener receives this one instance. An implementer has to provide every
     * method here as well as those of BaseDetailListener.
     */
    interface OnDetailArticleListener : BaseDetailListener {
        fun onErrorRetry()
        fun onRefresh()
        fun onSwipeRefresh()
        fun onLoadMore()
        fun onComposeComment(from: String?, email: String?, message: String?)
        fun onImageClicked(urlImage: String)
        fun onTagClicked(tag: String?, tipe: String)

        fun onAuthorClicked(authorId: String)

        fun onUrlClicked(urls: String)

        fun onShareClicked(comment: String?)

        fun onBackPressed()

        fun onRelatedItemsLoaded(index: Int, detiks: ArrayList<RssDaoItem>)
        fun onOpenComments()
        fun onRetry()
        fun onRecommendationTabSelected()
        fun onAdultClick()
        fun onContinueClicked()
        fun onShowMoreVideos()
        fun onCommentClick()
        fun onCoverClick()
        fun onShare(title: String, summary: String, url: String)
        fun onKolomClicked()
        fun onVideoClicked(duration: Long, videoUrl: String, videoTitle: String?)

        fun onNewsListClicked(
            categoryID: Int,
            detiks: List<RelatedNewsItem?>,
            channelID: String?,
            trackingEvent: TrackingEvent?,
            sectionDetik: RssDaoItem?,
            detik: RssDaoItem?,
            infoparampos: String?,
            adUnitIdSub: String?
        )

        fun onCommentsClicked()
        fun onVideoSelected(playerView: ContentWebView)
        fun onDismiss()
        fun onAdClicked(adId: Long, channelId: String, randomString: String)
        fun onBoxItemsChanged(
            viewHolderPosition: Int,
            type: String,
            items: ArrayList<*>
        )

        fun onPollingVoted(id: String, option: Boolean)
        fun onPageSelected(position: Int, url: String)
        fun onLinkClicked(url: String)
        fun onScrollEnd()
        fun onCloseClicked()
    }
}

/*
 * Turns a news-detail response into an RssDaoItem, stores it and has the presenter show it. On
 * failure, the original item is shown in error mode with its id set to "0". On success, a new item
 * with id "1" is filled field by field from the response content. Nested lists are saved as UTF-8
 * Gson JSON bytes. The item is then upserted into the presenter's news store under source and
 * shown, and some request types also log analytics events.
 */
package app.newsdetail

import android.text.Html
import android.text.TextUtils
import app.net.ResponseCallback
import app.util3.ArticleHelper
import com.google.gson.Gson
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse
import retrofit2.Response

/**
 * Bound to one request: source goes to the store upsert, requestType picks the tracking calls, and
 * originalItem is what gets shown if the request fails.
 */
class NewsDetailCallback(val presenter: NewsDetailPagerPresenter, val source: String?, val requestType: Int, val originalItem: RssDaoItem)
    : ResponseCallback<NewsDetailResponse> {

    override fun onFailure(t: Throwable) {
        // With no view attached, a failure is dropped and nothing is shown.
        if (presenter.isViewAttached()) {
            (presenter.view as ArticleView?)?.reload();
            (presenter.view as ArticleView?)?.setShareUrl(t.message);
            // Successful responses build items with id "1"; the fallback keeps its own data but
            // gets "0" and is shown with error true.
            originalItem.id = "0";
            presenter.showArticle(originalItem, true);
        }
    }

    override fun onComplete() {
    }

    override fun onResponse(response: Response<NewsDetailResponse>?) {
        val gson = Gson();
        // A null response or body leaves content null; every read below uses ?. or a null check,
        // so such an item gets 0 counters, null tag and URL, and is still stored and shown as a
        // success.
        val content = when (response) {
            null -> null
            else -> response.body()?.content
        };
        val item = RssDaoItem()
        item.id = "1";

        item.setComment(content?.comment ?: 0);
        item.rating = content?.rating ?: 0;
        item.setIsMultiplePage(content?.multiplepage ?: 0);

        // Comparing with == true counts a null flag as false; both flags are stored as 1 or 0.
        val isLiveReport = content?.livereport == true;
        val isLiveUpdate = content?.liveupdate == true;
        item.setIsLiveReport(if (isLiveReport) 1 else 0);
        item.setIsLiveUpdate(if (isLiveUpdate) 1 else 0);

        if (content?.id != null) {
            item.kanalId = content.id?.kanal_id;
            item.kanalParentId = content.id?.kanal_parent_id;
            item.kanalParent = content.id?.kanal_parent_name;
            item.kanal = content.id?.kanal_name;
            item.news_id = content.id?.news_id;
            item.account_code = content.id?.account_code;
            item.id_content_type = content.id?.idContentType;
        }
        if (content?.prokontra != null) {
            item.prokontra = content.prokontra;
            item.isProkontra = 1;
            item.prokontra_label1 = content.prokontra?.label1;
            item.prokontra_label2 = content.prokontra?.label2;
        }

        if (content?.data != null) {
            var desc = content.data;
            // Unescapes backslash-escaped double and single quotes, then trims; e.g. ` say \"hi\"
            // ` becomes `say "hi"`.
            desc = desc?.replace("\\\"", "\"");
            desc = desc?.replace("\\\'", "'");
            desc = desc?.trim();

            item.description = desc;
        }
        if (content?.dateset != null) {
            item.pubDate = content.dateset?.label;
            // If a timestamp is null, Kotlin's nullable toString stores the text "null" rather
            // than null.
            item.pubTimestamp = content.dateset?.publish_timestamp.toString()
            item.createdDate = content.dateset?.created_timestamp.toString();
            item.created_original = content.dateset?.created_original;
            item.publish_original = content.dateset?.publish_original;
        }
        if (content?.genre != null) {
            item.genre = content.genre;
        }
        if (content?.titles != null) {
            item.title = content.titles?.title;
            // fromHtml strips tags and decodes entities; a null subtitle becomes an empty string.
            item.subtitle = Html.fromHtml(content.titles?.subtitle ?: "").toString();
            item.pageUrl = content.titles?.url;
        }
        if (content?.resume != null) {
            item.resume = content.resume;
        }
        if (content?.keyword != null) {
            item.keyword = content.keyword;
        }
        if (content?.keywordauto != null) {
            item.keywordauto = content.keywordauto;
        }
        item.tag = content?.tag;
        item.URL = content?.url;

        // The first image gives the cover, the display URL (story when non-empty, otherwise cover)
        // and the caption. The whole list, even when empty, is saved as JSON bytes.
        if (content?.images != null) {
            if ((content.images?.size ?: 0) > 0) {
                val images = content.images
                if (images != null) {
                    val img = images[0];
                    item.cover = img!!.cover;
                    if (!TextUtils.isEmpty(img.story)) {
                        item.imageURL = img.story;
                    } else {
                        item.imageURL = img.cover;
                    }
                    if (!TextUtils.isEmpty(img.caption)) {
                        item.caption = Html.fromHtml(img.caption).toString();
                    }
                }
            }
            var jsonImages = gson.toJson(content.images);
            var imagesCompressed = jsonImages.toByteArray(Charsets.UTF_8);
            item.setDataImg(imagesCompressed);
        }

        if (content?.authors != null) {
            item.reporter = content.authors?.reporter;
            item.penulis = content.authors?.penulis;
            item.editor = content.authors?.editor;
        }
        if (content?.contributor != null) {
            item.contributor_name = content.contributor?.name;
            item.contributor_photo = content.contributor?.image;
            item.contributor_description = content.contributor?.description;
        }
        // otherstory and relatedstory are each kept whole as JSON bytes, with no field copied out.
        if (content?.otherstory != null) {
            var jsonOtherstory = gson.toJson(content.otherstory);
            var otherstoryCompressed = jsonOtherstory.toByteArray(Charsets.UTF_8);
            item.setOtherStory(otherstoryCompressed);
        }
        if (content?.relatedstory != null) {
            var jsonRelatednews = gson.toJson(content.relatedstory);
            var relatednewsCompressed = jsonRelatednews.toByteArray(Charsets.UTF_8);
            item.setRelatedNews(relatednewsCompressed);
        }
        if (content?.fotos != null) {
            // The photo flag is set only for a non-empty list, but the list is stored either way.
            if ((content.fotos?.size ?: 0) > 0) {
                item.setIsPhoto(1);
            }
            var jsonPhotoImages = gson.toJson(content.fotos);
            var photoImagesCompressed = jsonPhotoImages.toByteArray(Charsets.UTF_8);
            item.setPhotoImages(photoImagesCompressed);
        }

        // Editorial rating is kept only for regular articles. These have imageURL and cover not
        // both equal to "" (null counts as present), no positive rating and no prokontra. They are
        // also not kolom or advertorial per ArticleHelper, and the item's livereport is false.
        // E.g. imageURL null with cover "" passes.
        val isRegularArticle = !(item.imageURL == "" && item.cover == "") &&
                item.rating <= 0 &&
                item.prokontra == null &&
                !(ArticleHelper.isKolom(item)) &&
                !item.livereport &&
                !(ArticleHelper.isAdvertorial(item));
        if (isRegularArticle && content?.editorial_rating != null) {
            item.editorial_rating_label = content?.editorial_rating?.label
            item.editorial_rating_value = content?.editorial_rating?.rating ?: 0;
        }
        if (content?.comment_intro != null) {
            item.comment_intro = content.comment_intro;
        }
        if (content?.polling != null) {
            item.polling = content.polling;
        }

        // Persisted before display, so the item is stored even if no view shows it.
        presenter.newsDetailLoader.newsStore.upsertNews(item, source);
        presenter.showArticle(item, false);

        // 13 logs an article view. Both 13 and 4 log a deep link, with the fixed push-click label
        // for 4 and the article title for 13.
        if (requestType == 13) {
            NewsDetailPagerPresenter.trackArticleView(presenter, item);
        }

        if (requestType == 13 || requestType == 4) {
            NewsDetailPagerPresenter.trackDeepLink(presenter, (if (requestType == 4) "klik push notification" else item.title));
        }
    }
}

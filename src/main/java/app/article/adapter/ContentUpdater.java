/*
 * Rebuilds the cover photo and article body shown by the detail fragment when the user moves to
 * another photo position, then records the view and opens the article for the new page. The
 * seven-argument invoke takes a position plus cover, content and text fields. It copies them into
 * fresh DetailCoverPhoto and DetailContent objects and hands both to the presenter's view. The
 * fragment's photoIndex is updated first, because the tracking and openArticle calls at the end
 * read it.
 */
package app.article.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function7;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.data.model.item.detail_article.DetailContent;
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto;

import kotlin.Unit;

public final class ContentUpdater implements Function7<Integer, Object, Object, Object, Object, Object, Object, Unit> {
    public final ArticleDetailFragment owner;

    public ContentUpdater(ArticleDetailFragment articleDetailFragment) {
        this.owner = articleDetailFragment;
    }

    @Override
    public final Unit invoke(Integer obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        ArticleDetailFragment articleDetailFragment = this.owner;
        // Unboxes the Integer, so a null position throws NullPointerException here, before the
        // parameter checks.
        int position = obj;
        DetailCoverPhoto coverPhoto = (DetailCoverPhoto) obj2;
        DetailContent contentArticle = (DetailContent) obj3;
        String caption = (String) obj4;
        String image = (String) obj5;
        String title = (String) obj6;
        String description = (String) obj7;
        // Every object argument must be non-null; otherwise the check throws NullPointerException
        // naming the parameter.
        Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(coverPhoto, "coverPhoto");
        Intrinsics.checkNotNullParameter(contentArticle, "contentArticle");
        Intrinsics.checkNotNullParameter(caption, "caption");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        articleDetailFragment.photoIndex = position;
        DetailContentBuilder articleDetailFragmentPresenter = articleDetailFragment.getPresenter();
        Context context = articleDetailFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        DetailCoverPhoto detailCoverPhoto = new DetailCoverPhoto();
        // The remote-config value under rgx_detail_video_android goes into the new content object.
        // The other constructor fields start as null apart from the 1 and 0L shown.
        String string = articleDetailFragmentPresenter.remoteConfig.remoteConfig.getString("rgx_detail_video_android");
        Intrinsics.checkNotNullExpressionValue(string, "getValue(...)");
        DetailContent detailContent = new DetailContent(null, null, null, null, 1, string, 0L, null, null);
        // The first page shows the article's own cover and content.
        if (position == 0) {
            detailCoverPhoto.setImageUrl(coverPhoto.getImageUrl());
            detailCoverPhoto.setCover(coverPhoto.getCover());
            detailCoverPhoto.setCaption(coverPhoto.getCaption());
            detailContent.setContent(contentArticle.getContent());
        } else {
            // Later positions use the photo's own image, caption and description but keep the
            // article's cover value.
            detailCoverPhoto.setImageUrl(image);
            detailCoverPhoto.setCover(coverPhoto.getCover());
            detailCoverPhoto.setCaption(caption);
            detailContent.setContent(description);
        }
        // Title, base URL, editor, CSS and font size are set the same way for every position, and
        // the editor always comes from the article content.
        detailContent.setTitle(title);
        detailContent.setBaseUrl(articleDetailFragmentPresenter.getBaseUrl());
        detailContent.setEditor(contentArticle.getEditor());
        detailContent.setCssStyle(articleDetailFragmentPresenter.getCustomCss(context));
        detailContent.setFontSize(articleDetailFragmentPresenter.getFontSizeValue());
        // The presenter keeps the chosen body text as customDescription.
        articleDetailFragmentPresenter.customDescription = detailContent.getContent();
        DetailArticleView detailArticleView = articleDetailFragmentPresenter.view;
        // The view may be null; then nothing is shown, but tracking and openArticle still run.
        if (detailArticleView != null) {
            detailArticleView.showCoverPhoto(detailCoverPhoto, articleDetailFragmentPresenter.coverPhotoIndex);
        }
        DetailArticleView detailArticleView2 = articleDetailFragmentPresenter.view;
        if (detailArticleView2 != null) {
            detailArticleView2.showContent(detailContent, articleDetailFragmentPresenter.contentIndex);
        }
        articleDetailFragment.getPresenter().trackArticleView(articleDetailFragment.articleType, articleDetailFragment.article, articleDetailFragment.photoIndex);
        DetailContentBuilder articleDetailFragmentPresenter4 = articleDetailFragment.getPresenter();
        FragmentActivity activity = articleDetailFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Pages are passed one-based: position 0 opens page 1, and position 3 opens page 4.
        articleDetailFragmentPresenter4.openArticle(activity, articleDetailFragment.article, articleDetailFragment.photoIndex + 1);
        return Unit.INSTANCE;
    }
}

package app.news.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import n0.F_2;
import n0.o_2;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

import q0.E_2;

import app.util3.ItemClickListener;

/**
 * Serves two unrelated callbacks. The four fields are read as different types depending on which
 * method runs, so each instance is filled for one use only.
 */
public final class RelatedNewsOpener implements ItemClickListener, J0.f_2.h_2.a_2 {
    public final Object holder;
    public final Object channel;
    public final Object parentChannel;
    public final Parcelable relatedItem;

    public RelatedNewsOpener(Object holder, Object channel, Object parentChannel, Parcelable item) {
        this.holder = holder;
        this.channel = channel;
        this.parentChannel = parentChannel;
        this.relatedItem = item;
    }

    /**
     * Opens the detail pager on the tapped related article. holder must be a TagViewHolder and
     * relatedItem an RssDaoItem, or the casts throw.
     */
    @Override
    public void onItemClick(int position, View view) {
        ((TagViewHolder) this.holder).getClass();
        Context context = view.getContext();
        RssDaoItem daoItem = (RssDaoItem) this.relatedItem;
        ArrayList<RelatedNewsItem> relatedList = daoItem.relatedNews;

        Intent intent = new Intent(context, NewsDetailPagerActivity.class);
        intent.putExtra("ARG_CHANNEL", (ChannelItem) this.channel);
        intent.putExtra("ARG_PARENT_CHANNEL", (ChannelItem) this.parentChannel);
        // Source 3 marks a related-news launch; OtherStoryOpener sends 2.
        intent.putExtra("ARG_SOURCE_ARTICLE", 3);
        intent.putExtra("ARG_SELECTED_POSITION", position);
        intent.putParcelableArrayListExtra("ARG_RELATED_LIST", relatedList);
        context.startActivity(intent);
    }

    @Override
    public ImmutableList e(int index, F_2 spanItem, int[] spans) {
        // parentChannel is read as an int array here, and index must fall inside it.
        int groupIndex = ((int[]) this.parentChannel)[index];
        J0.f_2.d_2 options = (J0.f_2.d_2) this.holder;
        Point parentSize = (Point) this.relatedItem;

        // A null parentSize falls back to the limits held in options.
        int width = parentSize != null ? parentSize.x : options.i;
        int height = parentSize != null ? parentSize.y : options.j;
        boolean respectAspect = options.l;
        int minParentArea;

        // If either limit is Integer.MAX_VALUE, nothing bounds the size, so every entry is marked
        // as in the set.
        if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
            minParentArea = Integer.MAX_VALUE;

            int imgHeight;
            for (int k = 0; k < spanItem.a; ++k) {
                o_2 imgSize = spanItem.d[k];
                int imgWidth = imgSize.v;
                // Entries without a positive width and height are skipped.
                if (imgWidth > 0 && (imgHeight = imgSize.w) > 0) {
                    boolean isImageAspectRatioPortrait = imgWidth > imgHeight;
                    boolean isParentAspectRatioPortrait = width > height;

                    int parentW = width;
                    int parentH = height;
                    // With respectAspect set, the parent limits are swapped when the image and
                    // parent orientations differ.
                    if (respectAspect && (isImageAspectRatioPortrait != isParentAspectRatioPortrait)) {
                        parentW = height;
                        parentH = width;
                    }

                    Point optimalSize;
                    int scaledWidthByHeight = imgWidth * parentH;
                    int scaledHeightByWidth = parentW * imgHeight;
                    // Cross-multiplying compares aspect ratios without division: 1280x720 in
                    // 1920x1080 gives 1382400 on both sides, so it fits by width.
                    if (scaledWidthByHeight >= scaledHeightByWidth) {
                        // Fit by width
                        int finalHeight = E_2.f(scaledHeightByWidth, imgWidth);
                        optimalSize = new Point(parentW, finalHeight);
                    } else {
                        // Fit by height
                        int finalWidth = E_2.f(scaledWidthByHeight, imgHeight);
                        optimalSize = new Point(finalWidth, parentH);
                    }

                    int imgArea = imgWidth * imgHeight;
                    // The image must reach 98% of the fitted size in both axes; for 1920x1080 that
                    // is 1881x1058. The smallest such area becomes the bound.
                    if (imgWidth >= (int) (optimalSize.x * 0.98f) && imgHeight >= (int) (optimalSize.y * 0.98f) && imgArea < minParentArea) {
                        minParentArea = imgArea;
                    }
                }
            }
        } else {
            minParentArea = Integer.MAX_VALUE;
        }

        ImmutableList.Builder builder = ImmutableList.builder();

        for (int k = 0; k < spanItem.a; ++k) {
            int imgArea = spanItem.d[k].b();
            // If no image qualified, the bound stays MAX_VALUE and all entries are included.
            // Otherwise an area of -1 is excluded.
            boolean belongsToLineSet = minParentArea == Integer.MAX_VALUE || (imgArea != -1 && imgArea <= minParentArea);

            // spans must hold at least spanItem.a values.
            builder.add(new J0.f_2.i_2(index, spanItem, k, options, spans[k], (String) this.channel, groupIndex, belongsToLineSet));
        }

        return builder.build();
    }
}

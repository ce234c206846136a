/*
 * Handles sponsor banner, listed article and login prompt taps in the channel feed, opening the
 * target first and then sending panel and wp analytics events through the presenter. It also
 * tracks recommended articles once per id, keeping the seen ids both in the presenter's
 * articleIdList and in a comma-separated preference.
 */
package app.feed;

import app.analytics.TrackingEvent;
import app.analytics.dispatch.BundleBuilder;
import app.text.LabelFormatter;
import app.util3.ItemListener;
import app.util3.LinkStore;
import app.util3.RssItemListener;
import util.text.StringHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public final class SponsorBannerCallback implements ItemListener, RssItemListener {

    public final ChannelFragment fragment;

    public SponsorBannerCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onItemSelected(int position, String label, String title) {
        // Banner positions 0 and 1 open in the in-app browser; any other position, negative ones
        // included, opens externally.
        if (position != 0 && position != 1) {
            LinkDispatcher.openExternalUrl(label, fragment.requireContext(), fragment);
        } else {
            LinkDispatcher.openInAppBrowser(label, fragment.requireContext(), false, fragment);
        }

        fragment.presenter.trackPanelEvent("banner sponsor", LabelFormatter.format("box sponsor ", title), "wpterupdate", title);
        // The wp event lowercases the title itself, so "Promo" gives the box "box sponsor promo".
        String lowerTitle = title.toLowerCase();
        fragment.presenter.trackWpEvent("wp pelsatra", "klik banner sponsor", "box sponsor " + lowerTitle, null);
    }

    /**
     * Checks the id against the stored comma list rather than articleIdList, then rewrites the
     * preference from articleIdList alone; for example, articleIdList ["a","b"] and a new id "c"
     * store "a,b,c". A null id does nothing.
     */
    @Override
    public void onItemSelected(TrackingEvent event, RssDaoItem parameter, Integer position, String key, String value, String id) {
        if (id != null) {
            ChannelFeedPresenter presenter2 = fragment.presenter;

            // Cek apakah list id-nya udh ada id yg di kirim, dan masukin setelah dipenceti split koma
            String value0 = presenter2.newsRepository.prefs.prefs.getString("id_news_recommendation_list", "");
            ArrayList arrayList = new ArrayList((Collection) StringHelper.split(value0, new String[]{","}));
            boolean result = arrayList.contains(id);

            if (!result) {
                // Bila belum ada id nehhh, tambahin id newsnya (yg ngirim)
                fragment.presenter.articleIdList.add(id);

                // Join rame rame dipisahin koma cuk
                presenter2 = fragment.presenter;
                String finalValue = TextUtils.join(",", presenter2.articleIdList);

                // Simpan finalValue (hasil implodenya) ke preferences value dengan key id_news_recommendation_list
                presenter2.newsRepository.prefs.putString("id_news_recommendation_list", finalValue);

                // Proses dispatch dengan tracking event
                presenter2 = fragment.presenter;
                presenter2.analyticsTracker.trackArticleEvent(event, parameter, position, null, key, value);

                // LinkStore gets the id only on this new-id path.
                LinkStore.addItem(id);
            }
        }
    }

    @Override
    public void onListLoaded(ArrayList body, int position, String analyticItem, int parentName, String boxName) {
        ChannelFeedPresenter presenter = fragment.presenter;
        Context context = fragment.requireContext();

        ChannelItem channelItem = presenter.channelItem;
        ChannelItem parentChannelItem = presenter.parentChannelItem;
        // The whole list is passed with the tapped index as the selected position, together with
        // source article 1 and request code 3.
        Intent intent = new Intent(context, NewsDetailPagerActivity.class);
        intent.putExtra("ARG_CHANNEL", channelItem);
        intent.putExtra("ARG_PARENT_CHANNEL", parentChannelItem);
        intent.putExtra("ARG_SOURCE_ARTICLE", 1);
        intent.putExtra("ARG_SELECTED_POSITION", position);
        intent.putExtra("ARG_IS_FIRST_OPEN", true);
        intent.putParcelableArrayListExtra("ARG_ARTICLE_LIST", body);
        fragment.startActivityForResult(intent, 3);

        String box;
        String label;
        // parentName is a numeric box type: 3 gives sponsor labels, 4 gives content labels, and
        // any other value sends an empty label and box and skips the wp event. For example, type
        // 4, position 0 and boxName "Utama" give the wp box "box berita utama utama".
        if (parentName == 3) {
            label = BundleBuilder.withIndex(position + 1, "artikel sponsor ");
            box = LabelFormatter.format("box sponsor ", boxName);
        } else if (parentName == 4) {
            label = BundleBuilder.withIndex(position + 1, "artikel ");
            box = LabelFormatter.format("box konten ", boxName);
        } else {
            label = "";
            box = "";
        }

        fragment.presenter.trackPanelEvent(label, box, "wpterupdate", analyticItem);
        if (parentName == 3) {
            String action = BundleBuilder.withIndex(position + 1, "klik artikel sponsor ");
            fragment.presenter.trackWpEvent("wp pelsatra", action, "box sponsor " + boxName.toLowerCase(), analyticItem);
        } else if (parentName == 4) {
            String action = BundleBuilder.withIndex(position + 1, "klik artikel ");
            fragment.presenter.trackWpEvent("wp pelsatra", action, "box berita utama " + boxName.toLowerCase(), analyticItem);
        }
    }

    @Override
    public void onRetry() {
        // The auth page opens before tracking, and the wp event carries no label.
        LinkDispatcher.openAuthPage(fragment.requireContext(), 1);
        fragment.presenter.trackPanelEvent("login", "box mpc", "wpterupdate", "box mpc");
        fragment.presenter.trackWpEvent("wp pelsatra", "klik cta mpc", "box mpc", null);
    }
}

/*
 * Declares the screen operations the channel feed code calls: list and loading indicators, paging
 * messages, article and channel navigation, search results and interstitial ads.
 * ChannelFeedPresenter keeps one in its view field, and callers check that field for null before
 * each call.
 */
package app.feed;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import app.base.MvpView;
import app.channel.ChannelTabsFragment;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.SearchParameter;
import org.pelsatra.rss.ui.main.MainActivity;

public interface ChannelView extends MvpView
{
    void clearList();

    void dismissDialog();

    ChannelTabsFragment getAdapter();

    MainActivity getMainActivity();

    void hideLoading();

    void hideNoNetwork();

    void hideTopBar();

    void notifyItemChanged(int position, Object payload);

    void onSearchStarted();

    void openArticle(RssDaoItem rssDaoItem, int position);

    void openChannel(ArrayList<RssDaoItem> channels, ChannelItem channelItem,
                     ChannelItem subchannel, String label, Fragment fragment, LipsusKeyword lipsusKeyword);

    void refreshFeed();

    void setLoading(boolean loading);

    void shareArticle(RssDaoItem rssDaoItem, int position);

    /**
     * Called when a downward scroll reaches the end and currentPage already equals totalPage.
     */
    void showEndOfList();

    void showInterstitialAd(AdManagerInterstitialAd interstitialAd);

    void showLoadMore();

    /**
     * Called after isLoadingMore and isRefreshing are set and currentPage is advanced, just before
     * loadFeed(true).
     */
    void showLoadingMore();

    void showMessage(String message);

    void showNoNetwork();

    void showSearchResults(SearchParameter searchParameter,
                           List<ChannelItem> list, List<CharSequence> labels);

    void updateCount(int count);
}

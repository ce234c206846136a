/*
 * Routes a resolved Firebase dynamic link to a screen, handles reselection of two bottom
 * navigation items, passes tab page changes to the activity menu, and closes the breaking-news
 * card. Routing reads the page, url, pagename, kanal and id query parameters. It takes the first
 * branch whose parameter names are present, so a link that has page, url and kanal follows the url
 * branch. Reselection and the kanal branch both read and write the activity's shared search,
 * refresh and channel fields.
 */
package app.breakingnews.presenter;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.ArrayList;

import app.ads.AdsLayoutBinding;
import app.channel.ChannelTabsFragment;
import app.feed.ChannelFragment;
import app.util3.AppUtils;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.pojo.WhitelistItem;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;
import org.pelsatra.rss.util.CustomButton;

public final class DeepLinkHandler implements OnSuccessListener, BottomNavigationView.OnNavigationItemReselectedListener,
      ChannelTabsFragment.PageSelectedCallback {
   public final MainActivity activity;

   public DeepLinkHandler(MainActivity activity) {
      this.activity = activity;
   }

   // Matches the link's host (and path, when the entry names one) against a whitelist entry.
   private static boolean matchesWhitelistEntry(String url, String pattern) {
      // A null URL or a null entry never matches.
      if (url == null || pattern == null) {
         return false;
      }

      Uri uri = Uri.parse(url);
      String host = uri.getHost();
      if (host == null) {
         return false;
      }

      // Both sides are lowercased, so matching ignores case.
      host = host.toLowerCase();
      // Wildcards are removed: "*.a.com" becomes ".a.com", and the leading-dot loop below turns it
      // into "a.com".
      String entry = pattern.replace("*", "").trim().toLowerCase();
      int schemeEnd = entry.indexOf("://");
      if (schemeEnd >= 0) {
         entry = entry.substring(schemeEnd + 3);
      }

      int slash = entry.indexOf('/');
      String entryHost = slash >= 0 ? entry.substring(0, slash) : entry;
      // The entry path keeps its leading slash, so "a.com/x" splits into "a.com" and "/x".
      String entryPath = slash >= 0 ? entry.substring(slash) : "";
      while (entryHost.startsWith(".")) {
         entryHost = entryHost.substring(1);
      }

      // The host must equal the entry host or be a subdomain of it. "m.a.com" matches "a.com", but
      // "ba.com" does not, because a dot is required before the entry host. An entry that becomes
      // empty, such as "*", never matches.
      if (entryHost.isEmpty() || !(host.equals(entryHost) || host.endsWith("." + entryHost))) {
         return false;
      }

      // An entry with no path, or only "/", accepts every path on a matching host.
      if (entryPath.isEmpty() || entryPath.equals("/")) {
         return true;
      }

      String path = uri.getEncodedPath();
      // Otherwise the link's encoded path must start with the entry path in lowercase, so "/news"
      // also accepts "/newsletter".
      return path != null && path.toLowerCase().startsWith(entryPath);
   }

   @Override
   public void onPageIndexChanged(int index) {
      // Passes the tab index straight to the activity's menu selection.
      this.activity.selectMenuByType(index);
   }

   @Override
   public void onNavigationItemReselected(MenuItem item) {
      MainActivity mainActivity = this.activity;
      // Any fragment tagged "SEARCH" must be a ChannelFragment for this cast to succeed. A null
      // result casts without error.
      Fragment searchFragment = (ChannelFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("SEARCH");
      if (searchFragment != null && searchFragment.isVisible()) {
         mainActivity.closeSearch();
      }

      int itemId = item.getItemId();
      // Only two item ids are handled. Reselecting any other item only closes an open search.
      if (itemId == 2131362863) {
         // While search is active, the activity is reset to channel "2" and its tabs.
         // Otherwise the tabs jump to the first page and the news list scrolls to the top.
         if (mainActivity.isSearchActive) {
            mainActivity.pendingRequest = 0;
            mainActivity.currentChannel = mainActivity.mainPresenter.settings.bookmarks.getChannel("2");
            mainActivity.parentChannel = null;
            mainActivity.showChannelTabs();
            mainActivity.setupToolbar();
            mainActivity.isSearchActive = false;
            mainActivity.isSearchVisible = false;
            ((CustomButton) mainActivity.binding.floatingButton).setVisibility(mainActivity.defaultButtonVisibility);
         } else {
            ChannelTabsFragment tabsFragment = (ChannelTabsFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("b");
            if (tabsFragment != null) {
               // New listeners are attached on each reselect, so the tabs report page and flag
               // changes back to this activity.
               tabsFragment.pageListener = new CommentResultListener(mainActivity);
               tabsFragment.flagListener = new ReselectButtonVisibilityListener(mainActivity);
               // While the breaking-news card is hidden, the listeners are still rebound but the
               // page and scroll position are left alone.
               if (!mainActivity.isBreakingNewsHidden) {
                  AdsLayoutBinding binding = tabsFragment.binding;
                  ((ViewPager) binding.viewPager).setCurrentItem(0);
                  // The current news list may be null, and then only the page changes.
                  ChannelFragment newsListFragment = tabsFragment.getCurrentChannelFragment();
                  if (newsListFragment != null) {
                     newsListFragment.onBackToTopClick();
                  }
               }
            }
         }

         ((AppBarLayout) mainActivity.binding.appBarLayout).setExpanded(true, false);
      } else if (itemId == 2131362866) {
         // A pending refresh (a channel picked in the category list) opens that channel's tabs
         // and its promo header once, then clears the flag. Otherwise the category list shows again.
         if (mainActivity.isPendingRefresh) {
            mainActivity.showChannelTabs();
            mainActivity.setupPromoHeader();
            mainActivity.isPendingRefresh = false;
         } else {
            mainActivity.showHomeFragment();
         }

         ((AppBarLayout) mainActivity.binding.appBarLayout).setExpanded(true, false);
      }
   }

   // Routes a dynamic link by the query parameters it carries.
   @Override
   public void onSuccess(Object result) {
      // A null result, or a link with no Uri, is ignored.
      PendingDynamicLinkData data = (PendingDynamicLinkData) result;
      MainActivity mainActivity = this.activity;
      if (data != null) {
         Uri link = data.getLink();
         if (link != null) {
            // String.valueOf turns a missing parameter into the text "null". So a missing page is
            // "null", which contains neither "detailarticle" nor "layanan".
            String page = String.valueOf(link.getQueryParameter("page"));
            String url = String.valueOf(link.getQueryParameter("url"));
            String pageName = String.valueOf(link.getQueryParameter("pagename"));
            String kanal = String.valueOf(link.getQueryParameter("kanal"));
            String id = String.valueOf(link.getQueryParameter("id"));
            // The checks below run on the text form of the name set, so any name containing the
            // word counts. A lone "pageid" parameter passes the page-and-id test.
            String parameterNames = String.valueOf(link.getQueryParameterNames());
            // Branches are tried in the order url, pagename, kanal, id. Only the first whose names
            // are present runs.
            if (parameterNames.contains("page") && parameterNames.contains("url")) {
               // Here page is matched by substring, while the id branch needs exact values.
               if (page.contains("detailarticle")) {
                  Intent intent = new Intent(mainActivity, NewsDetailPagerActivity.class);
                  intent.putExtra("ARG_DYNAMICS_LINKS_URL", url);
                  intent.putExtra("ARG_SOURCE_ARTICLE", "ARG_DYNAMICS_LINKS_URL");
                  mainActivity.startActivity(intent);
                  // The main activity is finished once the article starts, so it does not stay
                  // beneath it.
                  mainActivity.finish();
               } else if (page.contains("layanan")) {
                  // A null whitelist opens nothing for this link, not even the external opener.
                  ArrayList<WhitelistItem> whitelist = mainActivity.mainPresenter.settings.prefs.getDomainWhitelist();
                  if (whitelist != null) {
                     boolean isWhitelisted = false;
                     // One matching entry is enough. The loop keeps scanning, but the flag only
                     // ever turns true.
                     for (WhitelistItem whitelistItem : whitelist) {
                        if (matchesWhitelistEntry(url, whitelistItem.getUrl())) {
                           isWhitelisted = true;
                        }
                     }

                     if (isWhitelisted) {
                        InAppBrowserDetikActivity.IntentBuilder builder = InAppBrowserDetikActivity.IntentBuilder.create();
                        builder.setUrl(url);
                        builder.setFailover(false);
                        Intent intent = builder.build(mainActivity);
                        intent.setAction("is_dynamic_links");
                        mainActivity.startActivity(intent);
                        mainActivity.finish();
                     } else {
                        // URLs outside the whitelist go to the external opener, and the main
                        // activity stays open.
                        LinkDispatcher.openExternalUrl(url, mainActivity, null);
                     }
                  }
               }
            } else if (parameterNames.contains("page") && parameterNames.contains("pagename")) {
               // Page names are compared in lowercase, so "QRCode" opens the scanner. Unknown
               // names do nothing.
               String lowerPageName = pageName.toLowerCase();
               switch (lowerPageName) {
                  case "qrcode":
                     // Only the QR screen finishes the main activity. The profile screen opens on
                     // top of it.
                     mainActivity.startActivity(new Intent(mainActivity, ActivityQRCode.class).setAction("is_dynamic_links"));
                     mainActivity.finish();
                     break;
                  case "profile":
                     mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class));
                     break;
                  case "video":
                     ((BottomNavigationView) mainActivity.binding.bottomNavigation).setSelectedItemId(2131362867);
                     break;
                  case "kategori":
                     ((BottomNavigationView) mainActivity.binding.bottomNavigation).setSelectedItemId(2131362866);
                     break;
                  default:
                     break;
               }
            } else if (parameterNames.contains("page") && parameterNames.contains("kanal")) {
               // Both flags are set before the channel lookup, so they stay set even when the
               // kanal is unknown.
               mainActivity.isPendingRefresh = true;
               mainActivity.shouldReturnToHome = true;
               // A missing kanal parameter looks up the text "null".
               ChannelItem channel = mainActivity.mainPresenter.settings.bookmarks.getChannel(kanal);
               if (channel != null) {
                  mainActivity.parentChannel = channel;
                  mainActivity.currentChannel = channel;
                  ((BottomNavigationView) mainActivity.binding.bottomNavigation).setSelectedItemId(2131362866);
                  // The toolbar icon is the promo header for the current theme when it is
                  // non-empty, otherwise the detail icon. For example, dark mode with an empty
                  // night header loads iconDetailUrl. Both header fields must be non-null, because
                  // equals is called on them.
                  if (AppUtils.isDarkMode(mainActivity.getResources())) {
                     if (channel.promoHeaderNight.equals("")) {
                        mainActivity.loadToolbarIcon(channel.iconDetailUrl);
                     } else {
                        mainActivity.loadToolbarIcon(channel.promoHeaderNight);
                     }
                  } else if (channel.promoHeaderDay.equals("")) {
                     mainActivity.loadToolbarIcon(channel.iconDetailUrl);
                  } else {
                     mainActivity.loadToolbarIcon(channel.promoHeaderDay);
                  }
               }
            } else if (parameterNames.contains("page") && parameterNames.contains("id")) {
               int numericId;
               try {
                  // parseInt also rejects values outside the int range, such as "3000000000", so
                  // such links are dropped too.
                  numericId = Integer.parseInt(id);
               } catch (NumberFormatException e) {
                  return;
               }

               // Each page value is checked separately with exact, case-sensitive equals. At most
               // one can match, and unknown values start nothing.
               if (page.equals("interaktif")) {
                  Intent intent = new Intent(mainActivity, TvDetailActivity.class);
                  // A non-numeric id, including the "null" text of a missing one, was ignored
                  // above.
                  intent.putExtra("tv", numericId);
                  // "interaktif" opens the TV screen with an extra flag. Plain "tv" leaves that
                  // flag out.
                  intent.putExtra("interaktif", true);
                  mainActivity.startActivity(intent);
               }

               if (page.equals("tv")) {
                  Intent intent = new Intent(mainActivity, TvDetailActivity.class);
                  intent.putExtra("tv", numericId);
                  mainActivity.startActivity(intent);
               }

               if (page.equals("upcoming")) {
                  Intent intent = new Intent(mainActivity, EventDetailPagerActivity.class);
                  intent.putExtra("id", numericId);
                  mainActivity.startActivity(intent);
               }

               if (page.equals("livenow")) {
                  Intent intent = new Intent(mainActivity, EventDetailPagerActivity.class);
                  intent.putExtra("id", numericId);
                  // "livenow" and "upcoming" share the event pager and differ only by the is_live
                  // flag.
                  intent.putExtra("is_live", true);
                  mainActivity.startActivity(intent);
               }
            }
         }
      }
   }

   /** Closes the floating breaking-news card: it slides out and its fragment is removed. */
   public void dismiss() {
      activity.mainPresenter.hideBeltaLix(activity.getSupportFragmentManager(),
            (FrameLayout) activity.binding.breakingNewsContainer, true);
   }
}

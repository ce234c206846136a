/*
 * Routes click events from many list rows, dialogs and screens through one View.OnClickListener.
 * Each creator passes a target object, a payload object and an integer type, and onClick casts the
 * two objects to the pair of classes that type expects before running that case's action. Most
 * cases forward the holder's current binding-adapter position and list data to a listener that the
 * target owns. Others start an activity, open a URL, expand a bottom sheet or send analytics
 * events. Types 0 through 23 each have their own case, and any other value falls into the
 * night-mode branch.
 */
package app.adapter2;

import app.detail.holder.RecommendationHolder2;

import app.feed.ChannelFragment;
import app.feed.ChannelFragmentCallback;

import databinding.ActivityTvDetailBinding;

import app.dialog.HeadlineViewHolder2;
import app.dialog.ListenerViewHolder;
import app.dialog.MediaViewHolder;
import app.dialog.SearchViewHolder;

import app.ui.viewholder.ColumnListViewHolder;
import app.ui.viewholder.EventViewHolder;
import app.ui.viewholder.PlacementViewHolder;
import app.ui.viewholder.ShortsViewHolder;


import app.shorts.holder.ShortsListViewHolder;

import app.services.ServiceItemViewHolder;
import app.services.ServicesBoxViewHolder;

import app.services2.ExploreViewHolder;

import ui.video.SubCategoryAdapter;

import app.ui.event.AnalyticsEventHandler;
import app.ui.event.EventDetailFragment;

import interactive.InteraktiviViewHolder;

import app.util3.ItemClickListener;

import app.click.ViewHelpers;


import app.analytics.AnalyticsTracker2;
import app.analytics.GoogleAnalyticsHelper;

import util.text.StringTruncator;



import app.liveevent.LiveTvViewHolder;

import app.feedlist.FeedAdapter;

import app.newsfeed.video.VideoItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.CountdownPemiluItem;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.LayananPromoWpBoxItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.explore.Event;
import org.pelsatra.rss.data.model.item.explore.Popular;
import org.pelsatra.rss.data.model.item.home.BeritaUtama;
import org.pelsatra.rss.data.model.item.video.SubCategory;
import org.pelsatra.rss.data.model.pojo.DataEvent;
import org.pelsatra.rss.data.model.pojo.DataProgramVideo;
import org.pelsatra.rss.data.model.pojo.DataShorts;
import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.data.model.pojo.Interaktivi;
import org.pelsatra.rss.data.model.pojo.InteraktiviContent;
import org.pelsatra.rss.data.model.pojo.LiveTv;
import org.pelsatra.rss.data.model.pojo.ModelFloatingQR;
import org.pelsatra.rss.data.model.pojo.TrendingTopKeywordSearch;
import org.pelsatra.rss.data.model.pojo.TvDetail;
import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

// Shared click listener; the type selects which click is handled for target and payload.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 23 have their own cases, and every other value
     * runs the default night-mode branch.
     */
    public final int type;
    /**
     * The type decides what this holds. In most cases it is the adapter, holder, fragment or
     * activity, but cases 2, 6, 7 and 15 put the data model here and the holder in payload
     * instead, so creators must pass the pair in the order their case casts.
     */
    public final Object target;
    /**
     * Cast in onClick to the second class its case expects. It is never checked before the cast,
     * so a mismatched type fails with ClassCastException on click.
     */
    public final Object payload;
    
    /**
     * The argument order is target, payload, type, so the int comes last even though it is the
     * field that picks the branch.
     */
    public DispatchClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final void onClick(View view) {
        Object t = target;
        Object p = payload;  
        switch (type) {
            case 0: {
                // The adapter and holder are read at click time, so the position passed on comes
                // from getAdapterPosition when the user taps. It is not the position at bind time,
                // so it follows any moves that happened after binding.
                InnerPageAdapter adapter = (InnerPageAdapter) t;
                InnerPageAdapter.InnerPageViewHolder holder = (InnerPageAdapter.InnerPageViewHolder) p;
                ItemClickListener listener = adapter.listener;
                int position = holder.getAdapterPosition();
                listener.onItemClick(position, view);
                break;
            }
            case 1: {
                RecommendationHolder2 holder = (RecommendationHolder2) t;
                RssDaoItem item = (RssDaoItem) p;
                // Each checkNotNullParameter throws if its argument is null. The checks run after
                // the casts, so a wrong type fails with ClassCastException before the null check
                // is reached.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                int position = holder.getBindingAdapterPosition();
                String title = item.title;
                // An item without a title stops the click here, and the listener is not called.
                Intrinsics.checkNotNullExpressionValue(title, "title");
                // Passes the holder's current position, the clicked title and the holder's whole
                // recommendation list, so the listener can index into that list.
                holder.getOnDetailArticleListener().onBoxItemsChanged(position, title, holder.getListRecommendationArticle());
                break;
            }
            case 2: {
                BeritaUtama data = (BeritaUtama) t;
                HeadlineViewHolder2 holder = (HeadlineViewHolder2) p;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Type 0 opens the tag landing list with the item's tags and an empty second
                // argument. Type 1 opens the in-app browser. Any other type hands the URL to the
                // external link dispatcher. A null tags or URL value makes the click do nothing.
                if (data.getType() == 0) {
                    String tags = data.getTags();
                    if (tags != null) {
                        Context context = holder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        NewsListLandingActivity.NewsListLandingLauncher.start(context, tags, "");
                    }
                }
                else {
                    String url = data.getUrl();
                    if (url != null) {
                        if (data.getType() == 1) {
                            InAppBrowserDetikActivity.IntentBuilder builder = InAppBrowserDetikActivity.IntentBuilder.create();
                            builder.setUrl(url);
                            // Failover is turned off here and in case 3, so both in-app browser
                            // launches build their intent the same way.
                            builder.setFailover(false);
                            Intent intent = builder.build(holder.itemView.getContext());
                            holder.itemView.getContext().startActivity(intent);
                        } else {
                            LinkDispatcher.openExternalUrl(url, holder.itemView.getContext(), null);
                        }
                    }
                }
                break;
            }
            case 3: {
                // The target must be a ChannelFragmentCallback, or this cast throws
                // ClassCastException before anything else runs.
                ChannelFragmentCallback cb = (ChannelFragmentCallback) t;
                CountdownPemiluItem data = (CountdownPemiluItem)p;
                Intrinsics.checkNotNullParameter(cb, "$listener");
                Intrinsics.checkNotNullParameter(data, "$data");
                String url2 = data.getUrl();
                InAppBrowserDetikActivity.IntentBuilder builder = InAppBrowserDetikActivity.IntentBuilder.create();
                builder.setUrl(url2);
                builder.setFailover(false);
                ChannelFragment f = cb.fragment;
                Intent intent2 = builder.build(f.requireContext());
                f.startActivity(intent2);
                // The analytics event is sent only after the browser activity has been started,
                // and it uses the opened URL as its label.
                f.presenter.getAnalyticsTracker3().sendEvent(f.getActivity(), "Channel Box Countdown Pemilu", "Open CB Countdown", url2);
                break;
            }   
            case 4: {
                MediaViewHolder holder = (MediaViewHolder) t;
                RssDaoItem item = (RssDaoItem) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The holder's list is copied into a new ArrayList, so changes the listener makes
                // to the list it receives do not reach the holder's own list.
                ArrayList<RssDaoItem> itemsCopy = new ArrayList<>((Collection<? extends RssDaoItem>) holder.getItems());
                int position2 = holder.getBindingAdapterPosition();
                String title2 = item.title;
                Intrinsics.checkNotNullExpressionValue(title2, "title");
                holder.getArticleListener().onListLoaded(itemsCopy, position2, title2, 3, holder.getSectionTitle());
                break;
            }
            case 5: {
                SearchViewHolder holder = (SearchViewHolder) t;
                RssDaoItem item = (RssDaoItem) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                int position3 = holder.getBindingAdapterPosition();
                // The page comes from the clicked item, while the list is the holder's whole
                // search result list, not just the clicked entry.
                int page = item.page;
                List<RssDaoItem> itemSearch = holder.itemSearch;
                holder.onSearchListener.onSearch(position3, page, itemSearch);
                break;
            }
            case 6: {
                TrendingTopKeywordSearch item = (TrendingTopKeywordSearch)t;
                ListenerViewHolder holder = (ListenerViewHolder) p;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String keyword = item.getKeyword();
                // A null keyword makes the click do nothing. Otherwise the keyword and position go
                // to the listener with false as the third argument.
                if (keyword != null) {
                    int position4 = holder.getBindingAdapterPosition();
                    holder.getListener().onResult(position4, keyword, false);
                }
                break;
            }
            case 7: {
                Event data = (Event)t;
                EventViewHolder holder = (EventViewHolder) p;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Unlike most cases, this one passes no position. The listener gets the box type,
                // the box title and a copy of the event's own item list.
                ArrayList<DataEvent> items2 = new ArrayList<>((Collection<? extends DataEvent>) data.getItems());
                int typeChannelBox = data.getTypeChannelBox();
                String titleBox = data.getTitleBox();
                holder.exploreListener.onEventClicked(typeChannelBox, titleBox, items2);
                break;
            }
            case 8: {
                PlacementViewHolder holder = (PlacementViewHolder) t;
                Popular popular = (Popular) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(popular, "$data");
                int typeChannelBox2 = popular.getTypeChannelBox();
                String titleBox2 = popular.getTitleBox();
                // The listener receives only the box type and title here. The list argument is
                // always a fresh empty list.
                ArrayList<DataEvent> items3 = new ArrayList<>();
                holder.getListener().onEventClicked(typeChannelBox2, titleBox2, items3);
                break;
            }
            case 9: {
                ColumnListViewHolder holder = (ColumnListViewHolder) t;
                RssDaoItem item = (RssDaoItem) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                int position5 = holder.getBindingAdapterPosition();
                String title3 = item.title;
                Intrinsics.checkNotNullExpressionValue(title3, "title");
                List<RssDaoItem> items4 = holder.getItems();
                // The position, the fixed string shown, the holder's item list and the clicked
                // title are passed on, in that order.
                holder.getListener().onPopularClicked(position5, "9994", items4, title3);
                break;
            }
            case 10: {
                ShortsViewHolder holder = (ShortsViewHolder) t;
                DataShorts shorts = (DataShorts) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(shorts, "$item");
                int position6 = holder.getBindingAdapterPosition();
                String title4 = shorts.getTitle();
                // A null title becomes the empty string, so the listener always gets a non-null
                // name. Case 11 does the same.
                if (title4 == null) {
                    title4 = "";
                }
                String name2 = title4;
                List<DataShorts> items5 = holder.getItems();
                holder.getListener().onShortsPage(name2, items5, position6, false);
                break;
            }
            case 11: {
                ShortsListViewHolder holder = (ShortsListViewHolder) t;
                DataShorts shorts = (DataShorts) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(shorts, "$item");
                int position7 = holder.getBindingAdapterPosition();
                String title5 = shorts.getTitle();
                if (title5 == null) {
                    title5 = "";
                }
                String name3 = title5;
                // Case 11 behaves like case 10 but reads the list and listener straight from the
                // holder's fields instead of through getters.
                List<DataShorts> items6 = holder.items;
                holder.listener.onShortsPage(name3, items6, position7, false);
                break;
            }
            case 12: {
                ServicesBoxViewHolder holder = (ServicesBoxViewHolder) t;
                ChannelItem data = (ChannelItem) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                String boxTitle = holder.boxTitle;
                // Only a box titled exactly "Favorite" reacts, and areEqual makes a null title
                // simply not match. Inside it, showButton picks the delete callback with position
                // and channel; without it, the click goes to the normal channel handler.
                if (Intrinsics.areEqual(boxTitle, "Favorite")) {
                    if (holder.showButton) {
                        // onDeleteFavorite takes a boxed Integer.
                        Integer position = holder.getBindingAdapterPosition();
                        holder.onDeleteFavorite.invoke(position, data);
                    }
                    else {
                        holder.listener.onChannelClick(data, boxTitle, holder.getBindingAdapterPosition());
                    }
                }
                break;
            }
            case 13: {
                ServiceItemViewHolder holder = (ServiceItemViewHolder) t;
                LayananItem item = (LayananItem) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                int position8 = holder.getBindingAdapterPosition();
                String boxTitle2 = holder.boxTitle;
                // Forwards the clicked service item together with the holder's box type, box title
                // and current position.
                holder.onClickServiceListener.onServiceClick(item, holder.boxType, boxTitle2, position8);
                break;
            }
            case 14: {
                SubCategoryAdapter adapter2 = (SubCategoryAdapter) t;
                SubCategory category = (SubCategory) p;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                adapter2.getListener().onProgramClicked((DataProgramVideo)category);
                break;
            }
            case 15: {
                LayananPromoWpBoxItem item = (LayananPromoWpBoxItem) t;
                ExploreViewHolder holder = (ExploreViewHolder) p;
                Intrinsics.checkNotNullParameter(item, "$model");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The title fallback "Box Promo" is used only for the analytics action. The
                // listener call further down reads the title again and falls back to "" instead.
                String title6 = item.title;
                if (title6 == null) {
                    title6 = "Box Promo";
                }
                String link = item.url;
                // The label falls back to the item's type when the URL is null or empty. For
                // example, a null title, url "" and type "x" give the action "Open Landing
                // Page/Box Promo" and the label "x".
                if (link == null || link.length() == 0) {
                    link = item.type;
                }
                GoogleAnalyticsHelper helper = holder.mGoogleAnalyticsHelper;
                // If the helper was never set, an uninitialized-property exception is thrown
                // before the listener runs. The analytics event therefore always comes before
                // navigation.
                if (helper != null) {
                    helper.sendEvent(holder.itemView.getContext(), "Box_Promo_WP", "Open Landing Page/".concat(title6), link);
                    ArrayList items7 = new ArrayList<>((Collection) item.item);
                    String title7 = item.title;
                    if (title7 == null) {
                        title7 = "";
                    }
                    // Hands a raw copy of the item's list to the listener, with "sliders" as its
                    // second argument and the title or "" as its third.
                    holder.getExploreListener().onShortsClicked(items7, "sliders", title7);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleAnalyticsHelper");
                }
                break;
            }
            case 16: {
                EventDetailFragment fragment = (EventDetailFragment) t;
                DetikEvent event = ((DetikEvent)p);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                // The tracking event is sent only when the event is not live. The fullscreen image
                // opens in both cases.
                if (!fragment.isLive()) {
                    AnalyticsEventHandler eventHandler = fragment.getPresenter();
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    eventHandler.trackEvent(context, "Detail Acara yang Akan Datang", "Click Image Akan Datang", "");
                }
                Context context = fragment.getContext();
                String image = event.getImage();
                // The image URL is passed under the ARG_IMAGE_URL extra. The activity starts even
                // when getImage returns null.
                Intent intent = new Intent(context, DetailFullscreenSinglePhoto.class);
                intent.putExtra("ARG_IMAGE_URL", image);
                context.startActivity(intent);
                break;
            }
            case 17: {
                InteraktiviViewHolder holder = (InteraktiviViewHolder) t;
                Interaktivi item = (Interaktivi) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$interaktif");
                Context context = holder.getBinding().getRoot().getContext();
                Intent intent = new Intent(context, TvDetailActivity.class);
                // The TV id and the interaktif flag set to true tell the detail screen which
                // channel to open and in which mode.
                intent.putExtra("tv", item.getIdTv());
                intent.putExtra("interaktif", true);
                holder.getBinding().getRoot().getContext().startActivity(intent);
                // Analytics runs after the activity start, with a label of the form title/id. For
                // example, title "A" and id 5 give "A/5".
                GoogleAnalyticsHelper analytics = holder.presenter;
                if (analytics != null) {
                    analytics.sendEvent(holder.getBinding().getRoot().getContext(), "Indeks TV Interaktif", "Click CTA TV Interaktif", item.getTitle() + "/" + item.getId());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                }
                break;
            }
            case 18: {
                TvDetailActivity activity2 = (TvDetailActivity) t;
                InteraktiviContent content = ((InteraktiviContent)p);
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                // The toggles are reset after the survey HTML is shown and before the survey chip
                // is checked, so the reset cannot undo the chip set on the next lines.
                activity2.showInteraktifHtml(content.getSurvey());
                activity2.resetInteraktifToggles();
                ActivityTvDetailBinding binding = activity2.binding;
                if (binding != null) {
                    binding.sideMenu.chipSurvey.setChecked(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                break;
            }
            case 19: {
                TvDetailActivity activity3 = (TvDetailActivity) t;
                TvDetail tv = ((TvDetail)p);
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(tv, "$tv");
                BottomSheetBehavior<ConstraintLayout> sheet = activity3.scheduleSheetBehavior;
                // Expanding the schedule sheet and sending the tracking event both depend on the
                // sheet behavior having been set. The event label has the form tv / id.
                if (sheet != null) {
                    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    activity3.getPresenter().trackEvent(activity3, "Detail Live TV", "Click Jadwal Live TV", tv.getTv() + " / " + tv.getId());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                }
                break;
            }
            case 20: {
                LiveTvViewHolder holder = (LiveTvViewHolder) t;
                LiveTv tv = (LiveTv) p;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(tv, "$tv");
                // The TV callback runs first, so navigation still happens even if an analytics
                // field turns out unset and throws afterwards.
                holder.onTvClick.invoke(tv);
                GoogleAnalyticsHelper analytics = holder.analytics;
                if (analytics != null) {
                    analytics.sendEvent(((ConstraintLayout) holder.binding.root).getContext(), "Live TV", "Click " + tv.getTv(), "LP " + tv.getTv());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                }
                // Only the field is checked; the event itself goes through the static
                // AnalyticsTracker2.logEvent, not through this instance.
                if (holder.firebaseAnalyticsHelper != null) {
                    // The bundle is built with category "panel_tracking" and fixed origin and
                    // destination fields, then logged under the same event name.
                    Bundle bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking");
                    bundle.putString("gaEventAction", StringTruncator.truncate(100, "klik live tv"));
                    bundle.putString("gaEventLabel", "live tv");
                    bundle.putString("detikPtOriginPageType", "halaman watch");
                    bundle.putString("detikPtOriginPageKanal", "2");
                    bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, "halaman watch"));
                    AnalyticsTracker2.logEvent(bundle, "panel_tracking");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelper");
                }
                break;
            }
            case 21: {
                FeedAdapter adapter3 = (FeedAdapter) t;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p;
                Intrinsics.checkNotNullParameter(adapter3, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // With no listener set, the click is ignored. The holder must be a
                // VideoItemViewHolder, or the cast throws.
                ItemClickListener listener10 = adapter3.getListener();
                if (listener10 != null) {
                    listener10.onItemClick(((VideoItemViewHolder)holder).getBindingAdapterPosition(), view);
                }
                break;
            }
            case 22: {
                MainActivity activity4 = (MainActivity) t;
                // The URL is read from remote config on every click. The dialog is dismissed only
                // after the activity has been started.
                String url3 = activity4.mainPresenter.remoteHelper.remoteConfig.getString("allo_balance_cta_url");
                // Opens the configured URL with ACTION_VIEW. If no app handles it, startActivity
                // throws ActivityNotFoundException and the dialog is not dismissed.
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(url3));
                activity4.startActivity(intent2);
                ((Dialog)p).dismiss();
                break;
            }
            case 23: {
                MainActivity activity5 = (MainActivity) t;
                // The scanner opens before tracking. The model's title appears in both events, and
                // it is lowercased only in the WP event's action.
                activity5.openQrScanner(true);
                ModelFloatingQR model = (ModelFloatingQR) p;
                activity5.mainPresenter.trackPanelTracking("tap fab wp", "fab " + model.getTitle(), "wp", null);
                activity5.mainPresenter.trackWpEvent("wp pelsatra", "klik fab " + model.getTitle().toLowerCase(), "fab wp", model.getTitle());
                break;
            }
            default: {
                // Dismisses the night-mode dialog. A selected button forces "Aktif"; otherwise the
                // value already held by the activity is kept.
                MainActivity activity6 = (MainActivity) t;
                CustomDetikButton button = (CustomDetikButton)p;
                activity6.nightModeDialog.dismiss();
                if (button.isSelected()) {
                    activity6.nightModeValue = "Aktif";
                }
                String value = activity6.nightModeValue;
                // "Aktif" and "Otomatis" are passed on as they are, and any other value is stored
                // as "Non-Aktif". For example, an unselected button with the value "Otomatis" sets
                // "Otomatis".
                switch (value) {
                    case "Aktif": {
                        activity6.mainPresenter.setNightMode("Aktif");
                        break;
                    }                        
                    case "Otomatis": {
                        activity6.mainPresenter.setNightMode("Otomatis");
                        break;
                    }                        
                    default: {
                        activity6.mainPresenter.setNightMode("Non-Aktif");
                    }
                }
                // Stores false under night_mode_dialog_first once a choice has been applied.
                activity6.mainPresenter.prefs.prefs.putBoolean("night_mode_dialog_first", false);
                Intent intent3 = new Intent(activity6, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK replaces the whole task with a fresh
                // MainActivity, and finish closes this one, so the screen is rebuilt under the
                // chosen mode.
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity6.startActivity(intent3);
                activity6.finish();
            }
        }
    }
}

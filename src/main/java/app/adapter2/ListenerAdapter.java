package app.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_list.BeritaDaerahListActivity;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;

import app.ads.DfpAdLoader;
import app.analytics.EventTracker;
import app.breakingnews.presenter.BreakingNewsPresenter;
import app.repository.SettingsRepository;
import app.ui.keyword.KeywordFragment;
import app.ui.keyword.KeywordPresenter;
import app.feedlist.VideoBoxPresenter;
import app.feedlist.VideoBoxView;
import app.util3.AppUtils;
import app.util3.ItemClickListener;
import region.RegionListPresenter;
import tasks.IndexedRunnable;
import webview.ChromeClient;

/**
 * Same pattern as ActionRouter, but only one owner. kind picks the branch, and owner is cast per
 * branch, so a mismatched kind fails only when that callback fires.
 */
public final class ListenerAdapter implements DfpAdLoader.InterstitialCallback, ItemClickListener, ChromeClient.FileChooserListener, SettingsRepository.ResponseCallback
{
    public final int kind;
    public final Object owner;

    public ListenerAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(int i, View view) {
        switch (this.kind) {
            case 1:
                KeywordFragment keywordFragment = (KeywordFragment) this.owner;
                KeywordPresenter keywordPresenter = keywordFragment.mPresenter;
                // Position i indexes the presenter's keywords, so both lists must stay aligned
                // with the adapter.
                FokusNewsListActivity.start(keywordPresenter.context, keywordPresenter.getChannel(), keywordPresenter.getParentChannel(), (LipsusKeyword) keywordPresenter.keywords.get(i), 2);
                return;
            default:
                BeritaDaerahListActivity beritaDaerahListActivity = (BeritaDaerahListActivity) this.owner;
                RegionListPresenter regionPresenter = beritaDaerahListActivity.mPresenter;
                // The region label serves as the analytics action, and the same entry, read again,
                // becomes ARG_KEYWORD.
                String region = beritaDaerahListActivity.mAdapter.getItems().get(i);
                ((EventTracker) regionPresenter.tracker).sendEvent(beritaDaerahListActivity, "Berita Daerah", region, null);
                String keyword = beritaDaerahListActivity.mAdapter.getItems().get(i);
                Intent intent = new Intent(beritaDaerahListActivity, BeritaDaerahNewsActivity.class);
                intent.putExtra("ARG_KEYWORD", keyword);
                beritaDaerahListActivity.startActivity(intent);
                return;
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {
        DetikFeatureDetailActivity detikFeatureDetailActivity = (DetikFeatureDetailActivity) this.owner;
        // The callback is stored before the chooser opens, so the result can reach it.
        detikFeatureDetailActivity.setFilePathCallback(valueCallback);
        AppUtils.requestPermissionsWithRationale(detikFeatureDetailActivity, null, 1, AppUtils.getPermissions(true), detikFeatureDetailActivity.getSupportFragmentManager());
    }

    @Override
    public void onInterstitialLoaded(AdManagerInterstitialAd ad) {
        switch (this.kind) {
            case 0:
                InterstitialAdHolder adHolder = (InterstitialAdHolder) this.owner;
                InterstitialAdListener detailView = (InterstitialAdListener) adHolder.view;
                // A null view means the ad is dropped.
                if (detailView != null) {
                    detailView.onInterstitialAdLoaded(ad);
                }
                return;
            default:
                VideoBoxPresenter videoPresenter = (VideoBoxPresenter) this.owner;
                VideoBoxView videoBoxView = (VideoBoxView) videoPresenter.view;
                if (videoBoxView != null) {
                    videoBoxView.showInterstitialAd(ad);
                }
                return;
        }
    }

    @Override
    public void onResult(int i) {
        BreakingNewsPresenter presenter = (BreakingNewsPresenter) this.owner;
        // Always posted to the main looper, so the task runs on the main thread whatever thread
        // delivered the result; i becomes its index.
        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(presenter, i));
    }
}

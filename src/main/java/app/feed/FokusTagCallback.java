package app.feed;

import app.coroutines.CoroutineLauncher;

/**
 * Starts the loading of extra feed sections on demand.
 */
public final class FokusTagCallback implements FokusListAdapter.FokusClickListener {

    public final ChannelFragment fragment;

    public FokusTagCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void addSectionTag(String tagId) {
        ChannelFeedPresenter presenter = fragment.presenter;

        // Each tag id is handled only once per presenter. Ids other than the two below are only
        // recorded and start no loader.
        if (!presenter.shouldShowPremiumBillboard.contains(tagId)) {
            fragment.presenter.shouldShowPremiumBillboard.add(tagId);

            if (tagId.equals("recommendation_wp")) {
                RecommendationLoader runnable = new RecommendationLoader(fragment.presenter, null);
                CoroutineLauncher.launch(fragment.presenter.coroutineScope, null, runnable, 3);
            } else if (tagId.equals("berita_daerah_box")) {
                BeritaDaerahBoxLoader runnable = new BeritaDaerahBoxLoader(fragment.presenter, null);
                CoroutineLauncher.launch(fragment.presenter.coroutineScope, null, runnable, 3);
            }
        }
    }
}

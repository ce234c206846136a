/*
 * Records section tags on the presenter the first time each one is seen, and starts the matching
 * load for two of them.
 */
package app.feed;

public final class FokusTagCallback implements FokusListAdapter.FokusClickListener {

    public final ChannelFragment fragment;

    public FokusTagCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void addSectionTag(String tagId) {
        ChannelFeedPresenter presenter = fragment.presenter;

        // Repeats are ignored, so each load runs at most once while its id stays in sectionIdList;
        // any other id is only recorded.
        if (!presenter.sectionIdList.contains(tagId)) {
            fragment.presenter.sectionIdList.add(tagId);

            if (tagId.equals("recommendation_wp")) {
                fragment.presenter.loadRecommendation();
            } else if (tagId.equals("berita_daerah_box")) {
                fragment.presenter.loadBeritaDaerahBox();
            }
        }
    }
}

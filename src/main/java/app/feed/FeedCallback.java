/*
 * Implements the see-more listener type and only keeps the channel fragment.
 */
package app.feed;

public final class FeedCallback implements NewsFeedAdapter.LayananSelengkapnyaClickListener {

    public final ChannelFragment fragment;

    public FeedCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}

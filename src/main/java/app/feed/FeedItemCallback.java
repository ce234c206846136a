/*
 * Holds only a final reference to the channel fragment.
 */
package app.feed;

public final class FeedItemCallback {

    public final ChannelFragment fragment;

    public FeedItemCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }
}

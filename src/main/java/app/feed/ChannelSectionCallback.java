package app.feed;

/**
 * Holds the fragment for section callbacks; it declares no methods.
 */
public final class ChannelSectionCallback implements ChannelSectionAdapter.SectionListener {

    public final ChannelFragment fragment;

    public ChannelSectionCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }
}

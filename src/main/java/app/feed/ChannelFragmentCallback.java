package app.feed;

import app.util3.FragmentListener;

/**
 * Holds the fragment for fragment callbacks; it declares no methods.
 */
public final class ChannelFragmentCallback implements FragmentListener {

    public final ChannelFragment fragment;

    public ChannelFragmentCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}

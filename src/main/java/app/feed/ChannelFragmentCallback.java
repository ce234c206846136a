/*
 * Keeps a reference to the channel fragment in one final field.
 */
package app.feed;


public final class ChannelFragmentCallback {

    public final ChannelFragment fragment;

    public ChannelFragmentCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}

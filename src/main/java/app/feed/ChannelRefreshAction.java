package app.feed;

import N3.a_2;
import O3.j_2;

/**
 * kind 0 marks the seventh slot ready, and any other value the fourth. Each call adds one to
 * adjustedItemIndex.
 */
public final class ChannelRefreshAction
        implements a_2 {
    public final int kind;
    public final ChannelFeedPresenter presenter;

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                j_2.f(this.presenter, "this$0");
                this.presenter.seventhSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
            default:
                j_2.f(this.presenter, "this$0");
                this.presenter.fourthSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
        }
    }

    public ChannelRefreshAction(ChannelFeedPresenter channelFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = channelFeedPresenter;
    }
}

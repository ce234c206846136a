package app.feed;

import N3.a_2;
import O3.j_2;

/**
 * kind 0 marks the second slot ready, 1 the eighth, and any other value the fifth. Every call also
 * adds one to adjustedItemIndex, so running it twice counts twice.
 */
public final class ChannelFlagAction
        implements a_2 {
    public final int kind;
    public final ChannelFeedPresenter presenter;

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                j_2.f(this.presenter, "this$0");
                this.presenter.secondSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
            case 1:
                j_2.f(this.presenter, "this$0");
                this.presenter.eighthSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
            default:
                j_2.f(this.presenter, "this$0");
                this.presenter.fifthSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
        }
    }

    public ChannelFlagAction(ChannelFeedPresenter channelFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = channelFeedPresenter;
    }
}

package app.feed;

import N3.a_2;
import O3.j_2;

/**
 * kind 0 marks the first slot ready, 1 the third, and any other value the sixth. Each call adds
 * one to adjustedItemIndex, even for a slot that was already set.
 */
public final class ChannelStateAction
        implements a_2 {
    public final int kind;
    public final ChannelFeedPresenter presenter;

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                j_2.f(this.presenter, "this$0");
                this.presenter.firstSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
            case 1:
                j_2.f(this.presenter, "this$0");
                this.presenter.thirdSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
            default:
                j_2.f(this.presenter, "this$0");
                this.presenter.sixthSlotReady = true;
                this.presenter.adjustedItemIndex++;
                return z3.m_2.a;
        }
    }

    public ChannelStateAction(ChannelFeedPresenter channelFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = channelFeedPresenter;
    }
}

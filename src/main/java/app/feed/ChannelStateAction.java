package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 marks the first slot ready, 1 the third, and any other value the sixth. Each call adds
 * one to insertIndex, even for a slot that was already set.
 */
public final class ChannelStateAction
        implements Function0<Unit> {
    public final int kind;
    public final ChannelFeedPresenter presenter;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.isBillboardPromoShown = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.isVideoBoxShown = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.staticBannerShown2 = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
        }
    }

    public ChannelStateAction(ChannelFeedPresenter channelFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = channelFeedPresenter;
    }
}

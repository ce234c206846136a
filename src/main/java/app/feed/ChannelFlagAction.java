package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 marks the second slot ready, 1 the eighth, and any other value the fifth. Every call also
 * adds one to insertIndex, so running it twice counts twice.
 */
public final class ChannelFlagAction
        implements Function0<Unit> {
    public final int kind;
    public final ChannelFeedPresenter presenter;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.isPremiumBillboardShown = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.staticBannerShown4 = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.staticBannerShown1 = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
        }
    }

    public ChannelFlagAction(ChannelFeedPresenter channelFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = channelFeedPresenter;
    }
}

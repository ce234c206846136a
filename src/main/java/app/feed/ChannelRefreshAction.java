/*
 * A no-argument Kotlin callback bound to one ChannelFeedPresenter; invoke sets one of the
 * presenter's shown flags, chosen by kind, and advances the presenter's shared insertIndex.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 marks the seventh slot ready, and any other value the fourth. Each call adds one to
 * insertIndex.
 */
public final class ChannelRefreshAction
        implements Function0<Unit> {
    /**
     * Fixed at construction; only 0 is told apart, and every other value takes the default branch.
     */
    public final int kind;
    public final ChannelFeedPresenter presenter;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // Throws NullPointerException when no presenter was given, before any field
                // changes.
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.staticBannerShown3 = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                this.presenter.isLoginBoxShown = true;
                this.presenter.insertIndex++;
                return Unit.INSTANCE;
        }
    }

    public ChannelRefreshAction(ChannelFeedPresenter channelFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = channelFeedPresenter;
    }
}

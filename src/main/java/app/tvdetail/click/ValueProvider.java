package app.tvdetail.click;

import function.ValueSupplier;

import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

import core.Unit;

public final class ValueProvider implements ValueSupplier {
    @Override // function.ValueSupplier
    public final Object provide() {
        // Reads the activity's static field; the value itself is not used
        int unset = TvDetailActivity.UNSET;
        return Unit.INSTANCE;
    }
}

package app.tvdetail.click;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

public final class ValueProvider implements Function0<Unit> {
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Reads the activity's static field; the value itself is not used
        int unset = TvDetailActivity.UNSET;
        return Unit.INSTANCE;
    }
}

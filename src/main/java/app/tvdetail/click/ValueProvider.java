/*
 * A Kotlin no-argument function that does nothing and returns Unit.INSTANCE on every call.
 */
package app.tvdetail.click;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0<Unit> {
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}

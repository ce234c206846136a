package app.click;

import dagger.internal.Preconditions;

/** Dagger's component check under the name the TV login screen calls it by. */
public final class NullChecks {
    private NullChecks() {}

    public static <T> T requireNotNull(T value) {
        return Preconditions.checkNotNullFromComponent(value);
    }
}

package app.tracking;

/**
 * Log tags of the tracker's classes.
 */
public final class TagUtils {
    private TagUtils() {
    }

    public static String tagOf(Class<?> type) {
        return "MATOMO:" + type.getSimpleName();
    }
}

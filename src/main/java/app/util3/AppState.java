package app.util3;

/** Process-wide flag: set to skip the feed's next reload on resume; the feed clears it after use. */
public final class AppState {
    public static boolean skipReload;

    private AppState() {
    }
}

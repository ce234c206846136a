package app.analytics;

/**
 * The Google Analytics events of a screen's presenter; AnalyticsTracker3 implements it.
 */
public interface EventTracker extends GoogleAnalyticsHelper {
}

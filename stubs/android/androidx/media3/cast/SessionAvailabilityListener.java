// Stand-in for androidx.media3.cast.SessionAvailabilityListener (media3-cast is not served by Maven
// Central): the cast session callbacks that a player switcher implements.
package androidx.media3.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}

/*
 * Creating an instance gets the Firebase Remote Config singleton and starts a fetch. It then
 * applies a 600-second (ten-minute) minimum fetch interval and the bundled defaults. Both setters
 * are asynchronous and their tasks are not awaited, so neither is guaranteed to be in place before
 * the fetch runs.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigLoader {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigLoader() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600L)
                .build();
        remoteConfig.fetch();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // resource id of the bundled remote config defaults
        remoteConfig.setDefaultsAsync(2132017157);
    }
}

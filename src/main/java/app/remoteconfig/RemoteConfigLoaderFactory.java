/*
 * Provider that builds a new RemoteConfigLoader on every get(), so each call starts another fetch.
 * SingletonHolder only shares the factory itself.
 */
package app.remoteconfig;

import javax.inject.Provider;

public final class RemoteConfigLoaderFactory implements Provider<RemoteConfigLoader> {

    public static final class SingletonHolder {
        public static final RemoteConfigLoaderFactory instance = new RemoteConfigLoaderFactory();
    }

    @Override
    public final RemoteConfigLoader get() {
        return new RemoteConfigLoader();
    }
}

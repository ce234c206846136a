package app.remoteconfig;

import inject.Provider2;

public final class RemoteConfigLoaderFactory implements Provider2 {

    public static final class SingletonHolder {
        public static final RemoteConfigLoaderFactory instance = new RemoteConfigLoaderFactory();
    }

    /**
     * Each call builds a new RemoteConfigLoader; only the factory itself is a singleton.
     */
    @Override
    public final Object get() {
        return new RemoteConfigLoader();
    }
}

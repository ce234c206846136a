/*
 * Creates a new ChannelDao on every get(), taking the context and RssDatabaseHelper from the two
 * injected providers and filling the DAO's public fields, with the database opened through
 * getWritableDatabase().
 */
package app.rss.dao;

import android.content.Context;

import javax.inject.Provider;

public final class ChannelDaoProvider implements Provider {

	public final Provider<Context> contextProvider;
	public final Provider<RssDatabaseHelper> helperProvider;

	public ChannelDaoProvider(Provider contextProvider, DatabaseFactory helperProvider) {
		this.contextProvider = contextProvider;
		this.helperProvider = helperProvider;
	}

	@Override public Object get() {
		Context context = contextProvider.get();
		RssDatabaseHelper helper = helperProvider.get();
		ChannelDao dao = new ChannelDao();
		dao.context = context;
		dao.database = helper.getWritableDatabase();
		return dao;
	}
}

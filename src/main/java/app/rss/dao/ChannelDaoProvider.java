package app.rss.dao;

import android.content.Context;

import inject.Provider2;

public final class ChannelDaoProvider implements Provider2 {

	public final Provider2<Context> contextProvider;
	public final Provider2<RssDatabaseHelper> helperProvider;

	public ChannelDaoProvider(Provider2 contextProvider, DatabaseFactory helperProvider) {
		this.contextProvider = contextProvider;
		this.helperProvider = helperProvider;
	}

	/**
	 * Every call builds a fresh ChannelDao on the helper's writable database; nothing is cached
	 * between calls.
	 */
	@Override public Object get() {
		Context context = contextProvider.get();
		RssDatabaseHelper helper = helperProvider.get();
		ChannelDao dao = new ChannelDao();
		dao.context = context;
		dao.database = helper.getWritableDatabase();
		return dao;
	}
}

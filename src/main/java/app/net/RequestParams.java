/*
 * Holds the inputs that ApiTask reads: method chooses the transport, channel and page key the
 * stored rows, persist allows storage, and listener receives the result.
 */
package app.net;

import android.content.Context;

import app.feedlist.MultiCallbackDispatcher;

public final class RequestParams {

    public Context context;

    public String method;

    public MultiCallbackDispatcher listener;

    public String url;
    public String credentials;
    public String channel;

    public int page;

    public boolean persist;
}

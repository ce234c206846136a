package app.api;

import app.net.SocketCallback;

/**
 * The breaking-news presenter's side of the sockets. A message that passed the socket's status
 * check carries the live breaking news, handed on whole (the presenter parses it); a close ends
 * the stream and keeps the last news, a failure stops it and drops it.
 */
public abstract class ConnectionListener implements SocketCallback {
    public abstract void onStreamEnded();

    public abstract void onStreamStopped();

    public abstract void onStreamUrl(String url);

    @Override
    public void onMessage(String text) {
        onStreamUrl(text);
    }

    @Override
    public void onFailure() {
        onStreamStopped();
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClosed() {
        onStreamEnded();
    }
}

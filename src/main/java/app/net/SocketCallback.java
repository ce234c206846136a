package app.net;

/**
 * Receives the events of the breaking-news sockets (StateSocketListener, StatusSocketListener)
 * through SocketState: a message that passed the listener's status check, a failure, the open and
 * the close of the socket.
 */
public interface SocketCallback {
    void onMessage(String text);

    void onFailure();

    void onOpen();

    void onClosed();
}

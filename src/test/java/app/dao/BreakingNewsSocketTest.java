/*
 * Drives the two socket listeners directly with a no-op WebSocket and records what reaches the
 * callback of the SocketState they share.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.ConnectionListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The breaking-news sockets' rules: which messages reach the callback, and when the state socket falls silent. */
@RunWith(RobolectricTestRunner.class)
public class BreakingNewsSocketTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Every method succeeds and does nothing, because the listeners only need a socket instance to
     * pass along.
     */
    private final WebSocket socket = new WebSocket() {
        @Override public Request request() { return new Request.Builder().url("ws://push.newsportal.example/ws").build(); }
        @Override public long queueSize() { return 0; }
        @Override public boolean send(String text) { return true; }
        @Override public boolean send(ByteString bytes) { return true; }
        @Override public boolean close(int code, String reason) { return true; }
        @Override public void cancel() { }
    };

    @Test
    public void stateSocketPassesOnlyStatusOnUntilTheStatusSocketConnects() {
        // Only the application is given to the repository, and every other argument is null.
        SocketState state = new SocketState(new NewsRepository(RuntimeEnvironment.getApplication(), null, null, null, null, null, null, null));
        // as BreakingNewsPresenter.connectBreakingNewsSocket listens
        state.callback = new ConnectionListener() {
            @Override public void onStreamUrl(String url) { heard.add(url); }
            @Override public void onStreamEnded() { heard.add("ended"); }
            @Override public void onStreamStopped() { heard.add("stopped"); }
        };
        StateSocketListener stateListener = new StateSocketListener(state);
        StatusSocketListener statusListener = new StatusSocketListener(state);

        stateListener.onMessage(socket, "{\"status\":\"ON\",\"title\":\"Gempa\"}");
        stateListener.onMessage(socket, "{\"status\":\"off\"}");
        stateListener.onMessage(socket, "not json");
        statusListener.onMessage(socket, "{\"status\":0}");
        statusListener.onMessage(socket, "{}");
        // Of the five messages, only the state message with status "ON" passes, and its raw text
        // is what onStreamUrl receives.
        assertEquals(List.of("{\"status\":\"ON\",\"title\":\"Gempa\"}"), heard);

        // A status message with status 1 passes and marks the shared state connected.
        statusListener.onMessage(socket, "{\"status\":1,\"title\":\"Banjir\"}");
        assertTrue(state.connected);
        stateListener.onMessage(socket, "{\"status\":\"on\",\"title\":\"Lama\"}");
        stateListener.onClosed(socket, 1000, "");
        // Once connected, the state socket's message is dropped, yet its close still reports
        // "ended".
        assertEquals(List.of("{\"status\":\"ON\",\"title\":\"Gempa\"}", "{\"status\":1,\"title\":\"Banjir\"}", "ended"), heard);
    }
}

/*
 * WebSocket operations: send text or bytes, close with a code and reason, or cancel. Factory opens
 * a socket for a Request and reports its events to a WebSocketListener.
 */
package okhttp3;

import okio.ByteString;

public interface WebSocket {

    public interface Factory {
        WebSocket newWebSocket(Request request, WebSocketListener listener);
    }

    void cancel();

    boolean close(int code, String reason);

    boolean send(ByteString bytes);

    boolean send(String text);
}

/*
 * Callback base for the lifecycle of a WebSocket session: open, text and binary messages, closing,
 * closed and failure. Subclasses must implement every callback except onClosing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;

public abstract class SocketEventListener {

    public abstract void onOpen(WebSocketSession webSocket, HandshakeResponse response);

    public abstract void onTextMessage(WebSocketSession webSocket, String text);

    public abstract void onBinaryMessage(WebSocketSession webSocket, ByteString bytes);

    /**
     * The default only enforces a non-null webSocket and reason, then does nothing.
     */
    public void onClosing(WebSocketSession webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    public abstract void onClosed(WebSocketSession webSocket, int code, String reason);

    public abstract void onFailure(WebSocketSession webSocket, Throwable t, HandshakeResponse response);
}

package unnamed;

/**
 * An open web socket, as SocketEventListener's callbacks receive it.
 */
public interface WebSocketSession {
}

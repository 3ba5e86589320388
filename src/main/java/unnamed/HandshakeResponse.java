package unnamed;

/**
 * The HTTP response to a web socket's opening handshake.
 */
public interface HandshakeResponse {
}

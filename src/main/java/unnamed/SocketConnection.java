package unnamed;

import io.ktor.utils.io.ByteReadChannel;

/**
 * Holds one socket with its input and output channels. All three fields are final and set only in
 * the constructor.
 */
public final class SocketConnection {
    public final ByteReadChannel input;
    public final ib output;
    public final SocketHandle socket;

    public SocketConnection(SocketHandle socketHandle, ByteReadChannel readChannel, ib writeChannel) {
        j50.d(socketHandle, "socket");
        j50.d(readChannel, "input");
        j50.d(writeChannel, "output");
        this.socket = socketHandle;
        this.input = readChannel;
        this.output = writeChannel;
    }

    public final ByteReadChannel getInput() {
        return this.input;
    }

    public final ib getOutput() {
        return this.output;
    }

    public final SocketHandle getSocket() {
        return this.socket;
    }
}

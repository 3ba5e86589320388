/*
 * Immutable bundle of a ktor Socket with its read and write channels, so one connection object can
 * be passed instead of three.
 */
package unnamed;

import io.ktor.network.sockets.Socket;
import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteWriteChannel;
import kotlin.jvm.internal.Intrinsics;

public final class SocketConnection {
    public final ByteReadChannel input;
    public final ByteWriteChannel output;
    public final Socket socket;

    /**
     * Each argument is checked for null, and the error names the property (socket, input or
     * output), not the parameter.
     */
    public SocketConnection(Socket socketHandle, ByteReadChannel readChannel, ByteWriteChannel writeChannel) {
        Intrinsics.checkNotNullParameter(socketHandle, "socket");
        Intrinsics.checkNotNullParameter(readChannel, "input");
        Intrinsics.checkNotNullParameter(writeChannel, "output");
        this.socket = socketHandle;
        this.input = readChannel;
        this.output = writeChannel;
    }

    public final ByteReadChannel getInput() {
        return this.input;
    }

    public final ByteWriteChannel getOutput() {
        return this.output;
    }

    public final Socket getSocket() {
        return this.socket;
    }
}

/*
 * Ties an okio AsyncTimeout to a socket: when the watchdog fires, timedOut closes the socket so
 * that blocked reads or writes fail, and newTimeoutException supplies the SocketTimeoutException
 * reported to the caller, chained to the original cause when there is one.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import okio.AsyncTimeout;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    public void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            LoggerHolder.getLogger().log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e) {
            // An AssertionError is only logged and swallowed when Util.isAndroidGetsocknameError
            // accepts it; any other is rethrown.
            if (Util.isAndroidGetsocknameError(e)) {
                LoggerHolder.getLogger().log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
                return;
            }
            throw e;
        }
    }
}

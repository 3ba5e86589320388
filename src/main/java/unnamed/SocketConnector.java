package unnamed;

import java.net.Socket;
import java.util.concurrent.Callable;

import javax.net.SocketFactory;

/**
 * Being a Callable, a connection attempt can be submitted to an ExecutorService and its Socket
 * awaited through a Future.
 */
public interface SocketConnector extends Callable<Socket>{
  /**
   * Connects a Socket.
   *
   * @return a connected Socket
   * @throws InterruptedException when the attempt to connect has been interrupted
   */
  Socket call() throws InterruptedException;

  /**
   * Sets the SocketFactory to create the Socket with.
   *
   * @param factory the SocketFactory to use to create the Socket
   */
  void setSocketFactory(SocketFactory factory);

  /**
   * Specify a listener to notify of connection errors.
   *
   * @param listener The listener to notify
   */
  void setListener(ConnectListener listener);

  /**
   * Listener for notification of exceptions thrown by the connector.
   */
  interface ConnectListener {
    /**
     * Notify listener of an exception.
     *
     * @param connector The SocketConnector that was trying to connect when the exception occurred
     * @param ex        The Exception that occurred
     */
    void onError(SocketConnector connector, Exception ex);
  }
}

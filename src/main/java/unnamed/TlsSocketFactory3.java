/*
 * An SSLSocketFactory that wraps the socket factory of a default-initialised TLS context. Every
 * socket it creates passes through enableTls, which limits enabled protocols to TLSv1.3 and
 * TLSv1.2 where the socket supports them. Cipher-suite queries go to the wrapped factory
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory3 extends SSLSocketFactory {

	public SSLSocketFactory delegate;

	/**
	 * Null and non-SSL sockets are returned unchanged. For example, a socket supporting TLSv1,
	 * TLSv1.1 and TLSv1.2 ends up with only TLSv1.2 enabled. If neither version is supported, the
	 * enabled list is empty.
	 */
	public final Socket enableTls(Socket socket) {
		if (socket != null && (socket instanceof SSLSocket)) {
			SSLSocket sslSocket = (SSLSocket) socket;
			List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
			List<String> protocols = new ArrayList<String>();
			for (String protocol : new String[] { "TLSv1.3", "TLSv1.2" }) {
				if (supported.contains(protocol)) {
					protocols.add(protocol);
				}
			}
			sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
		}
		return socket;
	}

	public TlsSocketFactory3() throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null arguments make the context use the default key managers, trust managers and random
		// source. Failures propagate to the caller as the declared exceptions.
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}

	@Override
	public Socket createSocket() throws IOException {
		// Unconnected sockets are filtered too, so the protocol limit holds before any later
		// connect.
		return enableTls(delegate.createSocket());
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an existing socket s; autoClose decides whether closing the TLS socket
		// also closes s.
		return enableTls(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return enableTls(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
			throws IOException, UnknownHostException {
		return enableTls(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTls(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException {
		return enableTls(delegate.createSocket(address, port, localAddress, localPort));
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}
}

/*
 * Kotlin-style extension helpers that read a java.net.Proxy's type as a Ktor ProxyType and return
 * its socket address, rejecting a null receiver first.
 */
package unnamed;

import io.ktor.client.engine.ProxyType;

import java.net.Proxy;
import java.net.SocketAddress;
import kotlin.jvm.internal.Intrinsics;

public final class ProxyUtils {
    public static final ProxyType toProxyType(java.net.Proxy proxy) {
        Intrinsics.checkNotNullParameter(proxy, "<this>");
        Proxy.Type type = proxy.type();
        if (type == null) {
            return ProxyType.UNKNOWN;
        }
        switch (type) {
            case SOCKS:
                return ProxyType.SOCKS;
            case HTTP:
                return ProxyType.HTTP;
            // DIRECT and any other type fall through to UNKNOWN.
            default:
                return ProxyType.UNKNOWN;
        }
    }

    public static final SocketAddress getSocketAddress(java.net.Proxy proxy) {
        Intrinsics.checkNotNullParameter(proxy, "<this>");
        SocketAddress address = proxy.address();
        // A DIRECT proxy has no address, so this check throws for it.
        Intrinsics.checkNotNullExpressionValue(address, "address()");
        return address;
    }
}

/*
 * Defines a hostname-to-addresses lookup with a shared holder instance and a default
 * implementation backed by the platform resolver. That implementation returns the addresses as a
 * list and reports a NullPointerException from the lookup as UnknownHostException.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import kotlin.collections.ArraysKt;

public interface DnsResolver {
    DnsResolverHolder defaultHolder = DnsResolverHolder.INSTANCE;
    DnsResolver systemResolver = new DnsResolverHolder.SystemDnsResolver();

    /**
     * Returns the IP addresses of the given hostname.
     */
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    final class DnsResolverHolder {
        public static final DnsResolverHolder INSTANCE = new DnsResolverHolder();

        /**
         * Resolves host names through {@link InetAddress#getAllByName(String)}.
         */
        public static final class SystemDnsResolver implements DnsResolver {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(hostname);
                    // ArraysKt.toList from the Kotlin standard library turns the array into a List
                    // in the resolver's order.
                    return ArraysKt.toList(allByName);
                } catch (NullPointerException e) {
                    // a NullPointerException from the lookup is reported as UnknownHostException
                    UnknownHostException unknownHost = new UnknownHostException(
                            "Broken system behaviour for dns lookup of " + hostname);
                    // initCause keeps the NullPointerException attached, so callers catching
                    // UnknownHostException can still see where it came from.
                    unknownHost.initCause(e);
                    throw unknownHost;
                }
            }
        }
    }
}

/*
 * Read-only list of TLS named curves, secp256r1 then secp384r1 in that order; the getter returns
 * that same shared list.
 */
package unnamed;

import io.ktor.network.tls.extensions.NamedCurve;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TlsNamedCurves {

    public static final List<NamedCurve> supportedCurves = CollectionsKt.listOf(new NamedCurve[]{NamedCurve.secp256r1, NamedCurve.secp384r1});

    public static final List<NamedCurve> getSupportedCurves() {
        return supportedCurves;
    }
}

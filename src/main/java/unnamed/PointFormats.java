/*
 * A fixed, read-only list of three TLS elliptic-curve point formats: uncompressed first, then the
 * two ANSI X9.62 compressed forms.
 */
package unnamed;

import io.ktor.network.tls.extensions.PointFormat;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PointFormats {
    public static final List<PointFormat> formats = CollectionsKt.listOf(new PointFormat[]{PointFormat.UNCOMPRESSED, PointFormat.ANSIX962_COMPRESSED_PRIME, PointFormat.ANSIX962_COMPRESSED_CHAR2});

    public static final List<PointFormat> getFormats() {
        return formats;
    }
}

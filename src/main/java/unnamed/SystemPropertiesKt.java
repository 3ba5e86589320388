/*
 * Reads an integer tuning value from the system property named "io.ktor.utils.io." plus name, so a
 * value of "12" gives 12. A missing property, a SecurityException, or text that is not an integer
 * gives defaultValue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SystemPropertiesKt {
    public static final int getIntProperty(String name, int defaultValue) {
        Integer parsed;
        Intrinsics.checkNotNullParameter(name, "name");
        String value = null;
        try {
            value = System.getProperty(Intrinsics.stringPlus("io.ktor.utils.io.", name));
        } catch (SecurityException ignored) {
        }
        return (value == null || (parsed = StringsKt.toIntOrNull(value)) == null) ? defaultValue : parsed.intValue();
    }
}

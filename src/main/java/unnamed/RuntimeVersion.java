/*
 * Immutable pair of a major version text and a minor number. A shared default of "1.6.0" with
 * minor 0 is built once in the static initializer. The nested parser splits raw text on '-' or '_'
 * and returns that default whenever parsing throws.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class RuntimeVersion {

    @NotNull
    private final String major;
    private final int minor;

    public RuntimeVersion(@NotNull String major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @NotNull
    public static final RuntimeVersion getDefaultVersion() {
        return defaultVersion;
    }

    @NotNull
    public final String getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    static {
        parser = new VersionParser();
        defaultVersion = new RuntimeVersion("1.6.0", 0);
    }

    private static final RuntimeVersion defaultVersion;
    private static final VersionParser parser;

    private static final class VersionParser {
        @NotNull
        public final RuntimeVersion parse(@NotNull String rawVersion) {
            try {
                // "<major>-<minor>" or "<major>_<minor>"; anything else keeps the whole text with minor -1
                List version = StringsKt.split(rawVersion, new char[]{'-', '_'}, false, 0);
                // For example, "2.1-7" gives major "2.1" and minor 7, and "2.1" gives major "2.1"
                // and minor -1. With "2.1-x", parseInt throws, so the default is returned.
                return version.size() == 2 ? new RuntimeVersion((String) version.get(0), Integer.parseInt((String) version.get(1))) : new RuntimeVersion(rawVersion, -1);
            } catch (Throwable e) {
                return RuntimeVersion.getDefaultVersion();
            }
        }

        private VersionParser() {
        }

    }


}

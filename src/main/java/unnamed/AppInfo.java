/*
 * Holds an app's build, identifier and version strings as one immutable value compared field by
 * field. The constructor rejects null arguments, so hashCode can call hashCode on each field
 * without null checks. equals compares build, then identifier, then version, and stops at the
 * first mismatch. toString prints the fields under their snake_case argument names.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

    public final String appBuild;

    public final String appIdentifier;

    public final String appVersion;

    /**
     * Each argument is passed to Intrinsics.checkNotNullParameter with its name before it is stored.
     */
    public AppInfo(String app_build, String app_identifier, String app_version) {
        Intrinsics.checkNotNullParameter(app_build, "app_build");
        Intrinsics.checkNotNullParameter(app_identifier, "app_identifier");
        Intrinsics.checkNotNullParameter(app_version, "app_version");
        this.appBuild = app_build;
        this.appIdentifier = app_identifier;
        this.appVersion = app_version;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) other;
        if (!Intrinsics.areEqual(this.appBuild, appInfo.appBuild)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appIdentifier, appInfo.appIdentifier)) {
            return false;
        }
        return Intrinsics.areEqual(this.appVersion, appInfo.appVersion);
    }

    public int hashCode() {
        int result = this.appBuild.hashCode();
        // Uses the usual multiply-by-31 combination in field order: with field hashes 1, 2 and 3
        // the result is (1*31+2)*31+3 = 1026.
        return (((result * 31) + this.appIdentifier.hashCode()) * 31) + this.appVersion.hashCode();
    }

    public String toString() {
        return "App(app_build=" + this.appBuild + ", app_identifier=" + this.appIdentifier + ", app_version=" + this.appVersion + ")";
    }
}

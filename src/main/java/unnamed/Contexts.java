/*
 * Immutable holder of app, device and OS context objects, with equals, hashCode and toString all
 * based on those three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Contexts {
    public final AppInfo app;
    public final DeviceContext device;
    public final OsContext os;

    /**
     * All three arguments must be non-null. A null throws at construction, which lets hashCode
     * call each field without checks.
     */
    public Contexts(AppInfo appInfo, DeviceContext deviceContext, OsContext osContext) {
        Intrinsics.checkNotNullParameter(appInfo, "app");
        Intrinsics.checkNotNullParameter(deviceContext, "device");
        Intrinsics.checkNotNullParameter(osContext, "os");
        this.app = appInfo;
        this.device = deviceContext;
        this.os = osContext;
    }

    /**
     * Two instances are equal only when app, device and os are each equal under Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Contexts)) {
            return false;
        }
        Contexts contexts = (Contexts) other;
        if (!Intrinsics.areEqual((Object) this.app, (Object) contexts.app)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.device, (Object) contexts.device)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.os, (Object) contexts.os)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the field hashes with multiplier 31, staying consistent with equals: hashes 1,
        // 2 and 3 give (1*31+2)*31+3 = 1026.
        return (((this.app.hashCode() * 31) + this.device.hashCode()) * 31) + this.os.hashCode();
    }

    public String toString() {
        // Gives text like Contexts(app=..., device=..., os=...), using each field's own toString.
        return "Contexts(app=" + this.app + ", device=" + this.device + ", os=" + this.os + ')';
    }
}

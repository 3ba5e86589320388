/*
 * Runs independent device-integrity probes against the package manager, the file system, the mount
 * table, system properties and build tags, and each public check returns a fresh Detection that is
 * true when any probe in it matched. The three package checks share installed, which merges a
 * built-in name list with optional caller extras. The two binary checks share binary, which probes
 * a fixed set of directories. No state is kept beyond the Context, so the checks can run in any
 * order and be repeated.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Device integrity checks; each returns a Detection that tells whether it tripped.
 */
public class SecurityChecks {

    /**
     * Immutable result of one check; its constructor is package-private, so outside callers only
     * read it through isDetected.
     */
    public static class Detection {
        private final boolean detected;

        Detection(boolean detected) {
            this.detected = detected;
        }

        public boolean isDetected() {
            return detected;
        }
    }

    /**
     * Names looked up by detectRootApps; one installed match is enough for a detection.
     */
    private static final String[] ROOT_APPS = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.topjohnwu.magisk", "me.weishu.kernelsu"};
    private static final String[] RISKY_APPS = {"com.chelpus.lackypatch", "com.dimonvideo.luckypatcher",
            "com.koushikdutta.rommanager", "com.ramdroid.appquarantine", "com.android.vending.billing.InAppBillingService.COIN"};
    private static final String[] HIDING_APPS = {"com.devadvance.rootcloak", "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer", "com.saurik.substrate", "com.amphoras.hidemyroot",
            "com.formyhm.hideroot", "com.zachspong.temprootremovejb"};
    /**
     * Directories probed by binary; each ends in a slash because the file name is appended
     * directly, e.g. "/system/xbin/" + "su" gives /system/xbin/su.
     */
    private static final String[] BINARY_PATHS = {"/system/app/", "/system/bin/", "/system/xbin/", "/sbin/",
            "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"};
    /**
     * Compared exactly with the mount-point field of /proc/mounts, so a deeper path such as
     * /system/app is not matched by the /system entry.
     */
    private static final String[] SYSTEM_PATHS = {"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin"};

    private final Context context;

    public SecurityChecks(Context context) {
        this.context = context;
    }

    public Detection detectRootApps(String[] extra) {
        return installed(ROOT_APPS, extra);
    }

    public Detection detectRiskyApps(String[] extra) {
        return installed(RISKY_APPS, extra);
    }

    public Detection detectHidingApps(String[] extra) {
        return installed(HIDING_APPS, extra);
    }

    public Detection checkSuBinary() {
        return binary("su");
    }

    public Detection checkBusyBox() {
        return binary("busybox");
    }

    /** ro.debuggable=1 or ro.secure=0 means a build that runs everything as root. */
    public Detection checkSystemProperties() {
        // systemProperty gives null when the property cannot be read, and the constant-first
        // equals then yields false instead of throwing.
        return new Detection("1".equals(systemProperty("ro.debuggable")) || "0".equals(systemProperty("ro.secure")));
    }

    /** A system partition mounted read-write. */
    public Detection checkWritableSystemPaths() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A mount line reads device, mount point, type, options, ..., so parts[1] is the
                // mount point and parts[3] the comma-separated options; e.g. "rw,relatime" splits
                // to a list that contains rw.
                String[] parts = line.split(" ");
                if (parts.length > 3 && Arrays.asList(SYSTEM_PATHS).contains(parts[1])
                        && Arrays.asList(parts[3].split(",")).contains("rw")) {
                    return new Detection(true);
                }
            }
        } catch (Exception e) {
            // no mount table to read
        }
        // Reached both when no listed mount point is rw and when the table could not be read, so
        // an unreadable table reports no detection.
        return new Detection(false);
    }

    public Detection checkTestKeys() {
        // The null guard makes a missing tag string count as no detection.
        return new Detection(Build.TAGS != null && Build.TAGS.contains("test-keys"));
    }

    private Detection installed(String[] known, String[] extra) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and addAll on it would
        // throw.
        List<String> packages = new ArrayList<>(Arrays.asList(known));
        if (extra != null) {
            packages.addAll(Arrays.asList(extra));
        }
        PackageManager pm = context.getPackageManager();
        for (String name : packages) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package; returning on
                // the first success ends the scan at the first installed name.
                pm.getPackageInfo(name, 0);
                return new Detection(true);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return new Detection(false);
    }

    private Detection binary(String name) {
        for (String path : BINARY_PATHS) {
            if (new File(path + name).exists()) {
                return new Detection(true);
            }
        }
        return new Detection(false);
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is reached by reflection since it is not public API; any failure,
            // such as a missing class or method, leads to null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}

package unnamed;

import android.content.Context;

/**
 * Quick root check: an su binary or a build signed with test keys.
 */
public class RootCheck {

    private final SecurityChecks checks;

    public RootCheck(Context context) {
        checks = new SecurityChecks(context);
    }

    public boolean isRooted() {
        return checks.checkSuBinary().isDetected() || checks.checkTestKeys().isDetected();
    }
}

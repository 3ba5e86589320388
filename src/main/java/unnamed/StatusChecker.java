package unnamed;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.ErrorStatus;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.StatusListener;
import ch.qos.logback.core.status.StatusManager;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatusChecker {

    public StatusManager statusManager;

    public StatusChecker(Context context) {
        this.statusManager = context.getStatusManager();
    }

    /**
     * Checks the manager's listeners, not its stored statuses. It returns false for a missing
     * manager or an empty or null listener list.
     */
    public static boolean hasStatuses(Context context) {
        StatusManager sm = context.getStatusManager();

        if (sm == null) {
            return false;
        }
        List<StatusListener> statusList = sm.getCopyOfStatusListenerList();
        if (statusList == null || statusList.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The threshold is inclusive and order is kept. With threshold 100, timestamps 100 and 150
     * stay and 99 is dropped. The input list is not changed.
     */
    public static List<Status> filterStatusesSince(List<Status> sll, long threshold) {
        List<Status> result = new ArrayList<Status>();

        for (Status status : sll) {
            if (status.getDate() >= threshold) {
                result.add(status);
            }
        }

        return result;
    }

    /**
     * With no status manager, the status is dropped silently.
     */
    public void addStatus(Status status) {
        if (statusManager == null) {
            return;
        }

        statusManager.add(status);
    }

    /**
     * Check whether the given list contains a message matching the supplied pattern.
     *
     * @param threshold the time from which this method will check for matching statuses.
     * @param level     the level to check for - the status's level must be equal to this parameter to
     *                  return true.
     * @param regex     the pattern to try to match against the status messages.
     * @return true if the given list contains a matching message; otherwise, false.
     */
    public boolean hasMatchingStatus(long threshold, int level, String regex) {
        List<Status> filteredList = filterStatusesSince(statusManager.getCopyOfStatusList(), threshold);
        Pattern p = Pattern.compile(regex);
        for (Status s : filteredList) {
            if (level != s.getLevel()) {
                continue;
            }
            Matcher m = p.matcher(s.getMessage());
            // lookingAt anchors at the start of the message but need not cover all of it.
            // "XML_PARSING" matches "XML_PARSING failed" but not "Error: XML_PARSING".
            if (m.lookingAt()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when no status is at or after the threshold. Levels of 0 or below never raise the
     * result.
     */
    public int maxLevel(long threshold) {
        int result = 0;
        for (Status s : filterStatusesSince(statusManager.getCopyOfStatusList(), threshold)) {
            if (s.getLevel() > result) {
                result = s.getLevel();
            }
        }
        return result;
    }

    public boolean hasXmlParsingError(long threshold) {
        // level 2 is the error level
        return hasMatchingStatus(threshold, 2, "XML_PARSING");
    }

    public void addError(Object origin, String msg, Throwable t) {
        // The constructor takes the message first and the origin second, which is the reverse of
        // this method's parameters.
        ErrorStatus error = new ErrorStatus(msg, origin, t);
        addStatus(error);
    }

    public boolean noXmlParsingError(long threshold) {
        return !hasXmlParsingError(threshold);
    }
}

/*
 * Formats epoch milliseconds through one SimpleDateFormat and keeps the last timestamp with its
 * text, so a repeated timestamp returns the stored string without formatting again. Both methods
 * lock the instance, and setTimeZone drops the stored pair after changing the zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CachedDateFormatter {
    public final SimpleDateFormat format;
    public long lastTimeMillis = -1;
    public String cachedText = null;

    public CachedDateFormatter(String dateFormat) {
        format = new SimpleDateFormat(dateFormat);
    }

    public synchronized final String format(long timeMillis) {
        if (timeMillis != lastTimeMillis) {
            lastTimeMillis = timeMillis;
            cachedText = format.format(new Date(timeMillis));
        }
        return cachedText;
    }

    public synchronized void setTimeZone(TimeZone timeZone) {
        format.setTimeZone(timeZone);
        lastTimeMillis = -1;
        cachedText = null;
    }
}

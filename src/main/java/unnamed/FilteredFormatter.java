/*
 * Logback converter that builds each event's text through the subclass hook extractMessage and can
 * pass it through an abbreviator chosen in start from the first pattern option.
 */
package unnamed;

import ch.qos.logback.classic.pattern.Abbreviator;
import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.pattern.TargetLengthBasedClassNameAbbreviator;
import ch.qos.logback.classic.spi.ILoggingEvent;

public abstract class FilteredFormatter extends ClassicConverter {

	public Abbreviator filter = null;

	@Override
    public String convert(ILoggingEvent event) {
		String message = extractMessage(event);
		// With no option, a non-numeric option or a negative one, filter stays null and the
		// message is returned unchanged.
		if (filter == null)
			return message;
		return filter.abbreviate(message);
	}

	public abstract String extractMessage(ILoggingEvent event);

	@Override
	public void start() {
		// Option: 0 selects the no-op filter, a positive value limits the length
		String optStr = getFirstOption();
		if (optStr != null) {
			try {
				int maxLen = Integer.parseInt(optStr);
				if (maxLen == 0) {
					filter = new NoOpFilter();
				} else if (maxLen > 0) {
					// For example, option 30 builds an abbreviator with a target length of 30.
					filter = new TargetLengthBasedClassNameAbbreviator(maxLen);
				}
			} catch (NumberFormatException ignored) {
			}
		}
	}
}

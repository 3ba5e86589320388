package unnamed;

public abstract class FilteredFormatter extends ConverterBase {

	public Filter filter = null;

	@Override
    public String convert(LoggingEvent event) {
		String message = extractMessage(event);
		// Without a usable option the message passes through unchanged.
		if (filter == null)
			return message;
		return filter.apply(message);
	}

	public abstract String extractMessage(LoggingEvent event);

	@Override
	public void start() {
		// Option: 0 selects the no-op filter, a positive value limits the length
		String optStr = getFirstOption();
		if (optStr != null) {
			try {
				int maxLen = Integer.parseInt(optStr);
				// Negative or non-numeric options leave the filter null.
				if (maxLen == 0) {
					filter = new NoOpFilter();
				} else if (maxLen > 0) {
					filter = new LengthFilter(maxLen);
				}
			} catch (NumberFormatException ignored) {
			}
		}
	}
}

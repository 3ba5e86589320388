package unnamed;

/**
 * Stand-in for the newer PayU analytics library's tracker type (not served): what an
 * AnalyticsDataManager collects events for. AnalyticsTracker is one.
 */
public interface AnalyticsSink {
}

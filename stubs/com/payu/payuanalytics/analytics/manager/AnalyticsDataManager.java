package com.payu.payuanalytics.analytics.manager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsSink;

/**
 * Stand-in for the newer PayU analytics library's event store (not served; the served 1.2.0 has
 * another one). It keeps the events a tracker logs until flush; nothing is sent anywhere, since
 * the analytics service can't be had.
 */
public class AnalyticsDataManager {

    private final AnalyticsSink tracker;
    private final List<String> events = new ArrayList<>();

    public AnalyticsDataManager(AnalyticsSink tracker) {
        this.tracker = tracker;
    }

    public synchronized void logEvent(String event) {
        events.add(event);
    }

    public synchronized void flush() {
        events.clear();
    }
}

/*
 * Contract for a sink that takes AnalyticsEvent2 events and reports which AnalyticsProvider
 * constant it belongs to.
 */
package app.analytics5;

import events.AnalyticsEvent2;

public interface AnalyticsTracker {
    void logEvent(AnalyticsEvent2 event);

    AnalyticsProvider getProvider();
}

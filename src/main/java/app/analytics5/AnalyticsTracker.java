package app.analytics5;

import analytics4.AnalyticsEvent2;

public interface AnalyticsTracker {
    void trackEvent(AnalyticsEvent2 event);

    /**
     * Reports which AnalyticsProvider this tracker is tied to.
     */
    AnalyticsProvider getProvider();
}

package app.analytics8;

import tracking.AnalyticsContext;

public interface EventTracker {
    /**
     * Takes the event as a plain string, not as an enum constant.
     */
    public void logEvent(AnalyticsContext context, String event);

    public void logScreenView(InputType screenName);

    public void setUserProperty(UserPropertyEvent flag);
}

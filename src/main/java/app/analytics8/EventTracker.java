package app.analytics8;

import com.calralia.mobilytics.UserProperty;

public interface EventTracker {
    /**
     * Takes the event as a plain string, not as an enum constant.
     */
    public void logEvent(UserProperty context, String event);

    public void logScreenView(InputType screenName);

    public void setUserProperty(UserPropertyEvent flag);
}

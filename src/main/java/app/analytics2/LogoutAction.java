package app.analytics2;

import analytics.AnalyticsEvent2;

import java.util.Map;

public final class LogoutAction implements AnalyticsEvent2 {
    /**
     * Every instance reports the fixed action name "logout".
     */
    private final String actionName = "logout";
    private Map parameters;

    @Override
    public String getActionName() {
        return this.actionName;
    }

    @Override
    public Map getParameters() {
        return this.parameters;
    }
}

/*
 * An analytics Event whose id is the fixed string "logout" and whose parameters come from a map
 * field that has no setter in this class.
 */
package app.analytics2;

import com.calralia.mobilytics.event.Event;

import java.util.Map;

public final class LogoutAction implements Event {
    private final String actionName = "logout";
    private Map parameters;

    @Override
    public String getEventId() {
        return this.actionName;
    }

    @Override
    public Map getParameters() {
        return this.parameters;
    }
}

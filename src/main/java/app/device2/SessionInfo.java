/*
 * Contract for a session id, an active flag and a raw session list.
 */
package app.device2;

import java.util.List;

public interface SessionInfo {
    String getSessionId();
    boolean isActive();
    List getSessionList();
}

/*
 * Declares suspend functions to read the session, look one up by id, and clear it.
 */
package app.sdk.delegate;

import kotlin.coroutines.Continuation;

public interface SessionApi {
    Object clearSession(Continuation continuation);

    Object getSession(Continuation continuation);

    Object getSessionById(String sessionId, Continuation continuation);
}

/*
 * Declares one suspend function that loads settings, taking only its Continuation.
 */
package app.sdk.delegate;

import kotlin.coroutines.Continuation;

public interface SettingsApi {
    Object getSettings(Continuation continuation);
}

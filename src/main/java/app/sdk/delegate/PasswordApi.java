/*
 * Declares one suspend function that sets a new password from a plain String.
 */
package app.sdk.delegate;

import kotlin.coroutines.Continuation;

public interface PasswordApi {
    Object updatePassword(String password, Continuation continuation);
}

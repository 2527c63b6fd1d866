/*
 * Declares one suspend function that requests a password reset for an email.
 */
package app.sdk.delegate;

import kotlin.coroutines.Continuation;

public interface ForgotPasswordApi {
    Object requestPasswordReset(String email, Continuation continuation);
}

/*
 * Suspend-style contract: execute takes a login flag and a Continuation, returning Object.
 */
package com.calralia.user.usecase;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

public interface SuspendBooleanUseCase {
    Object execute(boolean isUserLoggedIn, @NonNull Continuation continuation);
}

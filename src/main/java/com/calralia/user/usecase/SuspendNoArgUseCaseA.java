/*
 * Contract for a no-argument suspend call that receives only its Continuation.
 */
package com.calralia.user.usecase;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

public interface SuspendNoArgUseCaseA {
    Object execute(@NonNull Continuation continuation);
}

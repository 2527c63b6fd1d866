/*
 * Another no-argument suspend contract; execute takes just the Continuation and returns Object.
 */
package com.calralia.user.usecase;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

public interface SuspendNoArgUseCaseB {
    Object execute(@NonNull Continuation continuation);
}

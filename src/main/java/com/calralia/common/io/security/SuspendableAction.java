package com.calralia.common.io.security;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style action with no arguments and an Object result.
 */
public interface SuspendableAction {
    Object run(Continuation continuation);
}

package com.calralia.common.io.security;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style operation on one string, returning its result as Object.
 */
public interface StringSecureOperation {
    Object processString(String str, Continuation continuation);
}

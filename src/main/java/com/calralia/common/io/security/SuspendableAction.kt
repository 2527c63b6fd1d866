package com.calralia.common.io.security

/**
 * Suspending action with no arguments and a nullable string result.
 */
interface SuspendableAction {
    suspend fun run(): String?
}

package com.ixsafen.android.sdk.capture.internal.util.annotation

/**
 * Marks the capture SDK's types that are meant for its own modules only.
 */
annotation class InternalIxsafenApi

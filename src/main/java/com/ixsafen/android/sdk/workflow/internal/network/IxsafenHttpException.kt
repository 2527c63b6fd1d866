/*
 * Serializable holder of a message string and a type string; it is not a Throwable.
 */
package com.ixsafen.android.sdk.workflow.internal.network

import kotlinx.serialization.Serializable

@Serializable
internal class IxsafenHttpException(val message: String, val type: String)

/*
 * A serializable type/value string pair whose JSON keys match the property names.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.Serializable

@Serializable
internal data class BiometricTokenStorageTaskInputItem(
    val type: String,
    val value: String,
)

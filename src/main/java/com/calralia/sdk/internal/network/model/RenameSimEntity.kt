/*
 * Serializable model with one nullable label field, which may be sent as null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RenameSimEntity(
    val label: String?,
)

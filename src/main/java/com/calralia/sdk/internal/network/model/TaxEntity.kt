/*
 * Wraps one required location; decoding fails when the JSON lacks it.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TaxEntity(
    val location: TaxLocationEntity
)

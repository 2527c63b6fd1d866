/*
 * Serializable wrapper holding a list of Benefit entries under the key "sections".
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BenefitsEntity(
    val sections: List<Benefit>,
)

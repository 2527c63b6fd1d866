/*
 * Reads the has_purchased_esim JSON flag into a property with a different Kotlin name.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HasPurchasedEsimEntity(
    @SerialName("has_purchased_esim")
    val hasPurchasedAnEsim: Boolean
)

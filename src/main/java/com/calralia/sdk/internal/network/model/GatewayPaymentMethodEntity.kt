/*
 * Payment method with a required integer id and optional slug and title; the property names are
 * also the JSON keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GatewayPaymentMethodEntity(
    val id: Int,
    val slug: String? = null,
    val title: String? = null,
)

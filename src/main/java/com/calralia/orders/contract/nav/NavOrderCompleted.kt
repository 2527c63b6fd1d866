/*
 * Serializable route with a required order id and four optional tax strings, all defaulting to
 * null, so callers may omit them.
 */
package com.calralia.orders.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavOrderCompleted(
    val orderId: Int,
    val taxCountry: String? = null,
    val taxSubdivision: String? = null,
    val taxCountryCode: String? = null,
    val taxSubdivisionCode: String? = null,
) : NavRoute

/*
 * Serializable checkout navigation route; simId defaults to 0 when callers omit it.
 */
package com.calralia.checkout.v2.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavCheckout(
    val isFreemium: Boolean,
    val packageId: Int,
    val simId: Int = 0,
) : NavRoute

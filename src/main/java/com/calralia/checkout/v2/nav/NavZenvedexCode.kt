/*
 * Serializable navigation route; selectedPaymentCard is nullable, so it can carry no card.
 */
package com.calralia.checkout.v2.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavZenvedexCode(
    val checkoutId: Int,
    val packagePrice: String,
    val selectedPaymentCard: String?
) : NavRoute

/*
 * Serializable singleton route object for the screen that chooses a payment method.
 */
package com.calralia.autorenewal.presentation.v2.updatepayment.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavChoosePaymentMethod : NavRoute

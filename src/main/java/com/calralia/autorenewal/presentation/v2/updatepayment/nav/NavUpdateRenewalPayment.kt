/*
 * Serializable singleton route object for updating the renewal's payment.
 */
package com.calralia.autorenewal.presentation.v2.updatepayment.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavUpdateRenewalPayment : NavRoute

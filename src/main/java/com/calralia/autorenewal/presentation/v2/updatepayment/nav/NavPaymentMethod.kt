/*
 * Serializable singleton key for the payment method destination.
 */
package com.calralia.autorenewal.presentation.v2.updatepayment.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavPaymentMethod

package com.calralia.autorenewal.presentation.updatepayment.nav

import kotlinx.serialization.Serializable

/**
 * Argument-free serializable singleton, usable as a navigation route.
 */
@Serializable
data object NavPaymentMethod

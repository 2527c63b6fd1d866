/*
 * Serializable refund route with no arguments, kept as a single data object.
 */
package com.calralia.refunds.presentation.applyrefund.nav

import refundnav.RefundNavRoute

import kotlinx.serialization.Serializable

@Serializable
data object NavReplaceSim : RefundNavRoute

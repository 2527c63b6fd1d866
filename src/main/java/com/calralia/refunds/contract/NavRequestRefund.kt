/*
 * Serializable navigation route that carries the id of the order to refund.
 */
package com.calralia.refunds.contract

import kotlinx.serialization.Serializable

import app.navigation.NavRoute

@Serializable
data class NavRequestRefund(val orderId: Int) : NavRoute

/*
 * Serializable singleton navigation route for orders, implementing NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
object NavOrders : NavRoute

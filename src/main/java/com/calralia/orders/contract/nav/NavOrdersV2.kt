/*
 * Serializable singleton route with no arguments; as a data object, it gets a readable toString.
 */
package com.calralia.orders.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavOrdersV2 : NavRoute

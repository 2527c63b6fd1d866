/*
 * Serializable singleton navigation route for the refer-and-earn screen, implementing NavRoute.
 */
package com.calralia.referal.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavRefereAndEarn : NavRoute

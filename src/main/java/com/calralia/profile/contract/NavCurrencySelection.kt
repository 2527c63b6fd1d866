/*
 * Serializable singleton navigation route for currency selection, implementing NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavCurrencySelection : NavRoute

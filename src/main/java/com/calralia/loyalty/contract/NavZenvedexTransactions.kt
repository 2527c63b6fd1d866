/*
 * Declares a serializable navigation route with no arguments.
 */
package com.calralia.loyalty.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavZenvedexTransactions : NavRoute

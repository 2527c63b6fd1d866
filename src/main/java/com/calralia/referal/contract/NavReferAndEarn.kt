/*
 * Serializable navigation route object that carries no arguments.
 */
package com.calralia.referal.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavReferAndEarn : NavRoute

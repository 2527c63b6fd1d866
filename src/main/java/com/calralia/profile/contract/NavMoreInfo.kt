/*
 * Serializable singleton navigation route for more info, implementing NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavMoreInfo : NavRoute

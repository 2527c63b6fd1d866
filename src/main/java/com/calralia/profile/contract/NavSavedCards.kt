/*
 * Serializable singleton navigation route for saved cards, implementing NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
object NavSavedCards : NavRoute

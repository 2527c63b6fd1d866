/*
 * Declares a serializable singleton navigation route that carries no arguments.
 */
package com.calralia.language.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavLanguageSelection : NavRoute

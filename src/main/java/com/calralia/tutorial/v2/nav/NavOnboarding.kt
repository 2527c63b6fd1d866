/*
 * Serializable singleton navigation route with no arguments, naming the onboarding destination.
 */
package com.calralia.tutorial.v2.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavOnboarding : NavRoute

/*
 * Sealed serializable route family, so every implementation must share this module and package.
 */
package com.calralia.offlinemode.presentation.navigation

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
sealed interface OfflineRoute : NavRoute

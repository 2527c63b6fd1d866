/*
 * Serializable singleton route with no arguments, implementing the sealed OfflineRoute.
 */
package com.calralia.offlinemode.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data object OfflineModeIntroScreenRoute : OfflineRoute

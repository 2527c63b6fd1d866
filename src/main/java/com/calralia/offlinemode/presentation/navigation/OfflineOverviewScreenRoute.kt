/*
 * Serializable singleton route with no arguments, also a member of OfflineRoute.
 */
package com.calralia.offlinemode.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data object OfflineOverviewScreenRoute : OfflineRoute

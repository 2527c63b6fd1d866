/*
 * Serializable route carrying one required Int, simId, as its only argument.
 */
package com.calralia.offlinemode.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class OfflineHowToConnectRoute(val simId: Int) : OfflineRoute

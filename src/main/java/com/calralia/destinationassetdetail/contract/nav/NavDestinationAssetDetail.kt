/*
 * Serializable navigation route whose two integer fields, simId and assetId, are its arguments.
 */
package com.calralia.destinationassetdetail.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavDestinationAssetDetail(
    val simId: Int,
    val assetId: Int,
) : NavRoute

/*
 * Serializable navigation route whose two integer fields, simId and destinationId, are its
 * arguments.
 */
package com.calralia.destinationhistory.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavDestinationHistory(
    val simId: Int,
    val destinationId: Int
) : NavRoute

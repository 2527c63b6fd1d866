/*
 * Serializable navigation route that carries a SIM id and a destination id as plain integers.
 */
package com.calralia.packages.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavPackageDestination(
    val simId: Int,
    val destinationId: Int
) : NavRoute

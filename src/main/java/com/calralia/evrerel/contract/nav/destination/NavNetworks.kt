package com.calralia.evrerel.contract.nav.destination

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

/**
 * Represents navigation to Networks screen
 */
@Serializable
data class NavNetworks(val operatorId: Int) : NavRoute

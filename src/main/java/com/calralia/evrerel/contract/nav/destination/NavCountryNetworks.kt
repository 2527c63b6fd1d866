package com.calralia.evrerel.contract.nav.destination

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

/**
 * Represents navigation to Country Networks
 */
@Serializable
data class NavCountryNetworks(val operatorId: Int) : NavRoute

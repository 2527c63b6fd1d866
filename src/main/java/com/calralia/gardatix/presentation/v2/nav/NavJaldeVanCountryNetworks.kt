/*
 * Serializable value holding one operator id; two instances are equal only when their ids match.
 */
package com.calralia.gardatix.presentation.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data class NavJaldeVanCountryNetworks(val operatorId: Int)

package com.calralia.gardatix.presentation.v2.nav

import kotlinx.serialization.Serializable

/**
 * Same single field as NavJaldeVanCountryNetworks, but a separate type with its own serializer.
 */
@Serializable
data class NavJaldeVanNetworks(val operatorId: Int)

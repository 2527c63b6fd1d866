/*
 * Serializable wrapper whose only field is the list of country packages.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class CountryPackagesNetworkEntity(
    val packages: List<CountryPackageEntity>,
)

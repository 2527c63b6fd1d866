/*
 * Serializable model of one data package, with validity, price and its operator.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CountryPackageEntity(
    val id: Int,
    val data: String,
    val validity: String,
    val price: Double,
    val operator: OperatorEntity
)

/*
 * Holds one operator record as an immutable data class that kotlinx.serialization can encode and
 * decode, nesting image, country, phone and network values.
 */
package com.calvania.calralia.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default settings every key must be present when decoding,
 * even for nullable fields.
 */
@Serializable
data class Operator(
    val id: Int,
    val title: String,
    val style: String,
    val gradientStart: String,
    val gradientEnd: String?,
    val type: String,
    val info: List<String>,
    val image: Image,
    val country: List<CountryOperator>,
    val singleCountry: CountryOperator?,
    val isKycVerify: Int,
    val isPrepaid: Boolean,
    val isMultiPackage: Boolean,
    val phones: Phones?,
    val planType: String,
    val activationPolicy: String,
    val rechargeability: Boolean,
    val otherInfo: String?,
    val networks: List<Network>,
    val dataRoaming: Boolean,
    val apnType: String?,
    val apnSingle: String?
)

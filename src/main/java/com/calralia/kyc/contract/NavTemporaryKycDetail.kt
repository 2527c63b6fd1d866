/*
 * Serializable navigation route carrying nullable package and language values; isOneTimeKyc
 * defaults to false when omitted.
 */
package com.calralia.kyc.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavTemporaryKycDetail(
    val kycPackageId: String?,
    val languageCode: String?,
    val isOneTimeKyc: Boolean = false,
) : NavRoute

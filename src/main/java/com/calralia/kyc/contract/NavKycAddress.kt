/*
 * Serializable navigation route that carries a packageId and a nullable kycId as its arguments.
 */
package com.calralia.kyc.contract

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
data class NavKycAddress(
    val packageId: Int,
    val kycId: Int?
) : NavRoute

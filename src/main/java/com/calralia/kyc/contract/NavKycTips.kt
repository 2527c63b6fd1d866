/*
 * Serializable navigation route that carries a packageId and the isAddressRequired flag as its
 * arguments.
 */
package com.calralia.kyc.contract

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
data class NavKycTips(
    val isAddressRequired: Boolean,
    val packageId: Int
) : NavRoute

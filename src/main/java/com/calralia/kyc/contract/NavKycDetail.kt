/*
 * Serializable navigation route with no arguments; as a data object it has a single instance.
 */
package com.calralia.kyc.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavKycDetail : NavRoute

/*
 * Serializable singleton navigation route for referral info, implementing NavRoute.
 */
package com.calralia.referal.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavReferralInfo : NavRoute

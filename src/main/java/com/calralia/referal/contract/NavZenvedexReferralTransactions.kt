/*
 * Serializable singleton navigation route for referral transactions, implementing NavRoute.
 */
package com.calralia.referal.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavZenvedexReferralTransactions : NavRoute

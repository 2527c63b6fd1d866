// The top-up screen's typed route: the eSIM and what the screen shows of it; navigated to by the My eSIMs list and the eSIM detail, read by topup.TopUpGraphComposables.
package com.calralia.topup.contract

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
data class NavTopUp(
    val simId: Int,
    val esimName: String,
    val slug: String,
    val simType: Int,
    val graceDays: Int? = null,
) : NavRoute

/*
 * Serializable navigation destination whose only argument is a package id held as a String.
 */
package com.calralia.evrerel.contract.nav.destination

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavPlanDetails(val packageId: String) : NavRoute

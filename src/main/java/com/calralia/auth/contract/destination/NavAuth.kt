/*
 * Serializable auth route; openLogin defaults to true when not given.
 */
package com.calralia.auth.contract.destination

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
data class NavAuth(val openLogin: Boolean = true) : NavRoute

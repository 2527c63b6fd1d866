/*
 * Serializable navigation destination where every argument has a default (empty strings, simType
 * -1), so NavProductPath() can be built with no arguments.
 */
package com.calralia.evrerel.contract.nav.destination

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavProductPath(
    val esimName: String = "",
    val slug: String = "",
    val simType: Int = -1,
) : NavRoute

/*
 * Serializable navigation route carrying a SIM id and its optional current name.
 */
package com.calralia.brivedex.presentation.renamesim

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavRenameSim(
    val simId: Int,
    val currentName: String?
) : NavRoute

/*
 * Serializable navigation route implementing NavRoute that carries one Int simId.
 */
package com.calralia.brivedex.contract

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
internal data class NavBriveDex(
    val simId: Int,
) : NavRoute

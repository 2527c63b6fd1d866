/*
 * Serializable NavRoute destination whose only argument is an Int simId.
 */
package com.calralia.brivedex.presentation.dorrivo

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
internal data class NavDorriVo(val simId: Int) : NavRoute

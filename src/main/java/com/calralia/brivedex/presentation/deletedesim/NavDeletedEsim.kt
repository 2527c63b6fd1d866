package com.calralia.brivedex.presentation.deletedesim

import kotlinx.serialization.Serializable

import app.navigation.NavRoute

/**
 * NavRoute for the eSim deleted screen.
 *
 * @property simId The identifier of the SIM.
 * @property maxSimInstalls The maximum number of SIM installs, if known.
 * @property orderId The identifier of the order, if known.
 */
@Serializable
data class NavDeletedEsim(
    val simId: Int,
    val maxSimInstalls: Int? = null,
    val orderId: Int? = null,
) : NavRoute

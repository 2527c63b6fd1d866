/*
 * Serializable navigation route whose single argument records which Origin value opened it.
 */
package com.calralia.mysim.contract.presentation.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavSetupUniversalSim(val origin: Origin) : NavRoute

/*
 * Serializable enum of three values, passed as the argument of NavSetupUniversalSim.
 */
package com.calralia.mysim.contract.presentation.nav

import kotlinx.serialization.Serializable

@Serializable
enum class Origin {
    STORE,
    MY_SIMS,
    ORDER_COMPLETED
}

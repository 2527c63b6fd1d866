/*
 * Carries the SIM and package ids for activation, plus an error code.
 */
package com.calralia.shared.model

data class ActivatePackageRequest(
    val simId: String,
    val packageId: String,
) {
    companion object {
        const val ERROR_PACKAGE_ACTIVATED = "sim.activate.activated"
    }
}

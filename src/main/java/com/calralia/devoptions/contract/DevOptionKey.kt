/*
 * Closed set of four serializable developer-option keys; each is a singleton data object holding a
 * fixed string that code outside this class cannot read.
 */
package com.calralia.devoptions.contract

import kotlinx.serialization.Serializable

@Serializable
sealed class DevOptionKey(private val value: String) {
    data object Endpoint : DevOptionKey("endpoint")

    data object DeviceCompatibility : DevOptionKey("device_compatibility_override")

    data object GardaTixResult : DevOptionKey("sim_installation_result_override")

    data object PrNumber : DevOptionKey("pr_number")
}

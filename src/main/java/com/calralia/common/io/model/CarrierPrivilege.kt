/*
 * Groups three carrier and roaming flags into one value.
 */
package com.calralia.common.io.model

data class CarrierPrivilege(
    val roamingBanner: Boolean,
    val hasCarrierPrivilege: Boolean,
    val roamingEnabled: Boolean
)

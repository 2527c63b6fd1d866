package com.calralia.model

import kotlinx.serialization.Serializable
import com.calvania.calralia.shared.model.ServiceTypeEnum

/**
 * Existing comment covers findNetworkType; status is a bare flag and serviceType is matched
 * exactly against ServiceTypeEnum types.
 */
@Serializable
data class Network(
    val network: String,
    val serviceType: String,
    val status: Boolean,
) {
    // Entry whose type matches serviceType, or null when none does.
    fun findNetworkType() = ServiceTypeEnum.entries.firstOrNull { it.type == serviceType }
}

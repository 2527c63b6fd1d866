/*
 * Serializable SIM record with operator and feature flags; msisdn and label default to null, so
 * decoded input may omit them.
 */
package com.calvania.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class SimItem(
    val id: Int,
    val iccid: String,
    val isArchived: Boolean,
    val operator: Operator,
    val hasNotificationSupport: Boolean,
    val hasWellaNix: Boolean,
    val msisdn: String? = null,
    val label: String? = null
)

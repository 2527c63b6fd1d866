/*
 * Decodes a remaining task whose task_def_id key must be present but may hold null.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class RemainingApplicantTask(
    @SerialName("task_def_id")
    private val taskDefId: String?
)

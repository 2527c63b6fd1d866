/*
 * Request model with one flag, serialized under the snake_case key show_in_app_education.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InAppEducationSettingRequestEntity(
    @SerialName("show_in_app_education")
    val showInAppEducation: Boolean
)

/*
 * Request body that serializes one optional flag as show_usage_survey, which defaults to true when
 * it is not set.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UsageSurveySettingRequestEntity(
    @SerialName("show_usage_survey")
    val showUsageSurvey: Boolean? = true,
)

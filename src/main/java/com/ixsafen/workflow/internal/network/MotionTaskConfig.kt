/*
 * Holds a motion task's settings: show_intro defaults to true when absent, while record_audio must
 * be present.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MotionTaskConfig(
    @SerialName("show_intro")
    val showIntro: Boolean = true,

    @SerialName("record_audio")
    val audioEnabled: Boolean
)

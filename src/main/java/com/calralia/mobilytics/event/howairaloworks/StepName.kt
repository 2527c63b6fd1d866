package com.calralia.mobilytics.event.howairaloworks

import androidx.annotation.Keep

// StepName Enum
@Keep // Prevents the Enum from being obfuscated/removed
enum class StepName(val value: String) {
    /**
     * Constants follow the flow's step order; each value string is what gets reported as
     * step_name.
     */
    SELECT_DESTINATION("select_destination"),
    SELECT_DURATION("select_duration"),
    SELECT_DATA_NEED("select_data_need"),
    VIEW_RECOMMENDATION("view_recommendation");

    override fun toString() = value
}

/*
 * Names two survey start points, and toString returns each one's string value rather than its
 * constant name.
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

@Keep
enum class SurveyStartedFrom(val value: String) {
    DIALOG(value = "survey_dialog"),
    ESIM_PAGE(value = "eSIM_page");

    override fun toString(): String = value
}

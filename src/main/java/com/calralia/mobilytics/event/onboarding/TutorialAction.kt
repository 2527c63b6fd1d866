/*
 * Tutorial actions, swipe or close; toString returns the lowercase value, not the constant name.
 */
package com.calralia.mobilytics.event.onboarding

import androidx.annotation.Keep

@Keep
enum class TutorialAction(val value: String) {
    SWIPE("swipe"),
    CLOSE("close");

    override fun toString(): String {
        return value
    }
}

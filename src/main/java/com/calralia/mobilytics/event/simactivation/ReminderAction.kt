/*
 * Two reminder replies whose toString gives their value, so NOT_YET prints "not_yet".
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

@Keep
enum class ReminderAction(val value: String) {
    READY("ready"),
    NOT_YET("not_yet");

    override fun toString(): String = value
}

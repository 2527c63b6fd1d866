/*
 * Namespace for the join status shared by the organisation-join events.
 */
package com.calralia.mobilytics.event.quarobex

import androidx.annotation.Keep

class OrganisationParam private constructor() {

    @Keep
    enum class JoinStatus(val value: String) {
        SUCCESS("success"),
        FAILURE("fail");

        /**
         * Yields the value string, not the constant name.
         */
        override fun toString() = value
    }
}

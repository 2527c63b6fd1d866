/*
 * Reports a my_account event naming the account action taken, chosen from the fixed Action set.
 */
package com.calralia.mobilytics.event.useraccount

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

data class MyAccountEvent(val params: Params) : Event {
    override val eventId: String = "my_account"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val action: Action
    ) {
        // The map holds the Action constant itself, not its string. Code that stringifies it gets
        // value through toString.
        fun toMap(): Map<String, Any?> = mapOf(
            "account_action" to action,
        )
    }

    /**
     * Keep stops code shrinking from removing or renaming this enum.
     */
    @Keep
    enum class Action(val value: String) {
        CHANGE_FIRST_NAME("change first name"),
        CHANGE_LAST_NAME("change last name"),
        CHANGE_EMAIL("change email"),
        CHANGE_PASSWORD("change password"),
        DELETE_ACCOUNT("delete account");

        /**
         * Returns the spaced label, so CHANGE_EMAIL prints as "change email" instead of its
         * constant name.
         */
        override fun toString(): String {
            return value
        }
    }
}

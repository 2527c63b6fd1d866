/*
 * Reports one account action as the analytics event "my_account". The parameter map holds the
 * AccountAction enum constant itself rather than a string, so parameters is typed Map<String,
 * Any?>. Equality and hashing follow Params.
 */
package app.analytics.events

import com.calralia.mobilytics.event.Event

class MyAccountEvent(
    private val params: Params,
) : Event {
    private val paramMap = params.toMap()

    override val eventId = "my_account"

    override val parameters: Map<String, Any?>
        get() = this@MyAccountEvent.paramMap

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is MyAccountEvent -> false
        params != other.params -> false
        else -> true
    }

    override fun hashCode(): Int = params.hashCode()

    override fun toString(): String = "MyAccountEvent(params=$params)"

    data class Params(
        val action: AccountAction,
    ) {
        /**
         * Stores the enum constant, not its string. Its toString yields the readable value, so
         * CHANGE_EMAIL prints as "change email".
         */
        fun toMap() = mapOf(
            "account_action" to action,
        )
    }

    enum class AccountAction(
        val value: String,
    ) {
        CHANGE_FIRST_NAME("change first name"),
        CHANGE_LAST_NAME("change last name"),
        CHANGE_EMAIL("change email"),
        CHANGE_PASSWORD("change password"),
        DELETE_ACCOUNT("delete account"),
        ;

        override fun toString() = value
    }
}

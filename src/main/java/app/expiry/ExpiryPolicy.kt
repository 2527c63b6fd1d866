package app.expiry

import kotlin.time.Duration

/**
 * Policy that holds always, never, or after a given time.
 */
sealed interface ExpiryPolicy {

    /**
     * Always holds.
     */
    data object Always : ExpiryPolicy

    /**
     * Never holds.
     */
    data object Never : ExpiryPolicy

    /**
     * Holds after a specific duration.
     *
     * @property time Duration after which the policy holds.
     */
    data class After(val time: Duration) : ExpiryPolicy
}

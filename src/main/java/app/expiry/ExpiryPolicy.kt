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
     * @property duration Duration after which the policy holds.
     */
    data class AfterDuration(val duration: Duration) : ExpiryPolicy
}

/*
 * Holds an ignored outcome with an optional reason, which alone decides equality, hashing and the
 * printed form.
 */
package common.outcome

import kotlin.time.Duration

class Ignored(
    private val reason: String?,
) {
    private val duration: Duration = Duration.ZERO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ignored) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        // A null reason hashes to 0, which matches equals treating two null reasons as equal.
        return reason?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Ignored(reason=$reason)"
    }
}

/*
 * Pairs a run duration with the AssertionError that failed it. Equality and hashing cover both
 * fields.
 */
package common.outcome

import kotlin.time.Duration

internal class TimedFailure(
    private val duration: Duration,
    private val cause: AssertionError,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedFailure) return false
        if (duration != other.duration) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + cause.hashCode()
        return result
    }

    override fun toString(): String {
        // Printed under the label Failure rather than the class name, alongside the duration and
        // the cause.
        return "Failure(duration=$duration, cause=$cause)"
    }
}

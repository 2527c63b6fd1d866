/*
 * Pairs a run duration with the Throwable that ended it, and compares by value on both fields.
 */
package common.outcome

import kotlin.time.Duration

internal class TimedError(
    private val duration: Duration,
    private val cause: Throwable
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedError) return false
        if (duration != other.duration) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes both field hashes with the multiplier 31, so objects that are equal under equals
        // hash alike.
        var result = duration.hashCode()
        result = 31 * result + cause.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(duration=$duration, cause=$cause)"
    }
}

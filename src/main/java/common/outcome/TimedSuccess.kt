/*
 * Wraps the duration of a successful run. The duration alone decides equality and hashing.
 */
package common.outcome

import kotlin.time.Duration

internal class TimedSuccess(
    private val duration: Duration
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedSuccess) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        return duration.hashCode()
    }

    override fun toString(): String {
        // Printed under the label Success rather than the class name.
        return "Success(duration=$duration)"
    }
}

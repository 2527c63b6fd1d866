/*
 * Builds TimeMark values, either from Clock2's current reading or by shifting an existing mark.
 */
package app.timing

import app.util3.Clock2
import kotlin.time.Duration

object TimeMarkFactory {

    /**
     * The duration is cut to whole milliseconds, so 1.5 ms shifts the mark by 1. A negative amount
     * moves the mark earlier.
     */
    fun offsetBy(timeMark: TimeMark, amount: Duration): TimeMark =
        TimeMark( timeMark.value() + amount.inWholeMilliseconds)

    fun now() = TimeMark(Clock2.now())
}

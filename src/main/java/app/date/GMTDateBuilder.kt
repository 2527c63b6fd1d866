/*
 * Gathers the fields of a Ktor GMTDate one setter at a time and builds the date only when
 * toGMTDate is called. Every setter and month must be filled before that call.
 */
package app.date

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month

internal class GMTDateBuilder {
    private var seconds: Int? = null
    private var minutes: Int? = null
    private var hours: Int? = null
    private var dayOfMonth: Int? = null
    lateinit var month: Month
    private var year: Int? = null

    fun setSeconds(seconds: Int?) {
        this.seconds = seconds
    }

    fun setMinutes(minutes: Int?) {
        this.minutes = minutes
    }

    fun setHours(hours: Int?) {
        this.hours = hours
    }

    fun setDayOfMonth(dayOfMonth: Int?) {
        this.dayOfMonth = dayOfMonth
    }

    fun setYear(year: Int?) {
        this.year = year
    }

    /**
     * A field left null throws NullPointerException at its !!, and an unset month throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    fun toGMTDate(): GMTDate = GMTDate(
        seconds = seconds!!,
        minutes = minutes!!,
        hours = hours!!,
        dayOfMonth = dayOfMonth!!,
        month = month,
        year = year!!
    )
}

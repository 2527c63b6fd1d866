// The texts and progress (remaining over total) of an eSIM's data, validity, calls and SMS; sim.usage's usage builders call them for the My eSIMs cards.
package metrics

import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getMinutesUnit
import app.localization.getUnlimitedLabel
import app.localization.textsLabel
import com.calralia.sdk.model.SimUsageWithValidity
import java.util.Locale
import sim.usage.formatLabel
import sim.usage.pluralize

/** Remaining data: megabytes below 1024, gigabytes from there on. */
fun SimUsageWithValidity.dataCurrentValue(): String = when {
    isUnlimited -> Babel2.INSTANCE.getUnlimitedLabel()
    remaining >= 1024 -> "%s GB".format(Locale.US, "%.2f".format(Locale.US, remaining / 1024f).trimEnd('0').trimEnd('.'))
    else -> "$remaining MB"
}

fun SimUsageWithValidity.dataProgress(): Float = if (isUnlimited) 1f else fraction(remaining, total)

/** Days left; [SimUsageWithValidity.validity] leads with the plan's days. */
fun SimUsageWithValidity.validityCurrentValue(): String = pluralize(days)

fun SimUsageWithValidity.validityProgress(): Float =
    fraction(days, validity.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0)

fun SimUsageWithValidity.voiceCurrentValue(): String =
    if (isUnlimitedVoice) Babel2.INSTANCE.getUnlimitedLabel() else formatLabel(voice, LocaleHolder.getMinutesUnit())

fun SimUsageWithValidity.voiceProgress(): Float = if (isUnlimitedVoice) 1f else fraction(voice, totalVoice)

fun SimUsageWithValidity.smsCurrentValue(): String =
    if (isUnlimitedText) Babel2.INSTANCE.getUnlimitedLabel() else formatLabel(text, LocaleHolder.textsLabel)

fun SimUsageWithValidity.smsProgress(): Float = if (isUnlimitedText) 1f else fraction(text, totalText)

private fun fraction(left: Int, total: Int): Float = if (total > 0) (left.toFloat() / total).coerceIn(0f, 1f) else 0f

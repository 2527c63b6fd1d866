package sim.usage

import app.localization.Babel2
import app.localization.getCountDayText
import app.localization.getCountDaysText
import java.util.Locale

/**
 * Formats a usage label as "count label" (e.g. "30 days") using the default locale.
 */
internal fun formatLabel(count: Int, label: String): String =
    "%s %s".format(Locale.getDefault(), count.toString(), label)

/**
 * Returns the singular or plural day text for [count].
 */
internal fun pluralize(count: Int): String = when (count) {
    // Only exactly 1 takes the singular form; zero and negatives use the plural text.
    1 -> Babel2.INSTANCE.getCountDayText(count.toString())
    else -> Babel2.INSTANCE.getCountDaysText(count.toString())
}

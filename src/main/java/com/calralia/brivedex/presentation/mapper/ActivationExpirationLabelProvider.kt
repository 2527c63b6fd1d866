/*
 * Decides whether a SIM that is not active yet should show an expiration label, and builds the
 * label text. buildExpirationLabel checks the status, then passes the string from
 * activateUntil.a() through parseDate twice: once to count the days left against the injected
 * clock, and once to format the date in the user's language with the lazily built locale. The
 * label appears only when both steps succeed and no more than 90 days remain.
 */
package com.calralia.brivedex.presentation.mapper

import com.calralia.common.io.model.SimStatus
import com.calralia.sdk.model.ActivateUntil
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import ve.ErrorMessageKey
import ve.StringResources
import xg.LanguageCodeHelper
import xg.LanguageCodes

internal class ActivationExpirationLabelProvider(
    private val languageCodeHelper: LanguageCodeHelper,
    private val clock: Clock = Clock.systemUTC(),
) {
    /**
     * Built once, on first use, from the helper's language code with no region set, so a later
     * language change does not reach this instance.
     */
    private val locale: Locale by lazy {
        val languageCode = languageCodeHelper.languageCode
        val language = LanguageCodes.toLanguage(languageCode)
        Locale.Builder()
            .setLanguage(language)
            .build()
    }

    /**
     * Builds the expiration label shown for a SIM that is not active yet.
     *
     * @param activateUntil the date until which the SIM can be activated
     * @param simStatus     the eSIM's activation status
     * @return the user-visible expiration label, or null when it should not be shown
     */
    fun buildExpirationLabel(activateUntil: ActivateUntil?, simStatus: SimStatus?): String? {
        if (activateUntil == null) {
            return null
        }
        // UNKNOWN is treated as pending, while null or any other status hides the label.
        val isPendingActivation =
            simStatus == SimStatus.NOT_ACTIVE || simStatus == SimStatus.UNKNOWN
        val daysUntilExpiration = remainingDays(activateUntil)
        val expirationDate = formatDate(activateUntil.a())
        // A date 30 days ahead gives 30 and passes, while one 91 days ahead fails. An unparsable
        // date makes both values null and hides the label.
        val showLabel = isPendingActivation &&
                daysUntilExpiration != null &&
                daysUntilExpiration <= DAYS_BEFORE_EXPIRATION_TO_SHOW_LABEL &&
                expirationDate != null
        return if (showLabel) {
            StringResources.format(ErrorMessageKey.EXPIRATION_LABEL, expirationDate)
        } else {
            null
        }
    }

    private fun remainingDays(expirationDate: ActivateUntil): Int? {
        val expiration = parseDate(expirationDate.a()) ?: return null
        // The instant becomes a date in the device's current time zone, so "today" follows the
        // local calendar even though the default clock is UTC.
        val today = clock.instant().toKotlinInstant().toLocalDateTime(TimeZone.currentSystemDefault()).date
        return today.daysUntil(expiration)
    }

    /** Uses a medium-length date style with the user's language. */
    private fun formatDate(dateString: String): String? {
        val date = parseDate(dateString) ?: return null
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
        return formatter.format(date.toJavaLocalDate())
    }

    /**
     * Expects ISO year-month-day text, and any parse failure becomes null instead of an exception.
     */
    private fun parseDate(value: String): LocalDate? = runCatching {
        LocalDate.parse(value)
    }.getOrNull()

    private companion object {
        private const val DAYS_BEFORE_EXPIRATION_TO_SHOW_LABEL = 90
    }
}

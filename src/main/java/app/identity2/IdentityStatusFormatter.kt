/*
 * Turns identity-verification data from the SDK into display values: time left until expiry in
 * hours or minutes, a reformatted last-update timestamp, and a localized label for each
 * verification status. The date helpers build their formatters on every call from the caller's
 * language identifier. They log and swallow exceptions, so callers get null or a fallback instead
 * of a throw.
 */
package app.identity2

import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus

import app.util.DateLanguageFormatter
import app.util.Identifiable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import app.localization.LocaleHolder
import app.localization.destinationAddressRequiredError
import app.localization.getNotVerifiedStatus
import app.localization.getRejectedStatus
import app.localization.getUnknownStatus
import app.localization.getVerificationExpiredStatus
import app.localization.verificationStatusUsed
import app.localization.verificationStatusVerified
import app.localization.verificationStatusVerifying

import timber.log.Timber

internal object IdentityStatusFormatter {

    fun getExpiryRemainingHours(
        status: IdentityAuthenticationStatus,
        languageCodeHelper: Identifiable
    ): Int? {
        // Expiry is parsed as UTC wall time and compared with the current instant, and the
        // millisecond difference is truncated toward zero. So 2 h 59 min left gives 2, and an
        // expiry in the past gives a negative value. A null expiry returns null, and an unparsable
        // one is logged and returns null.
        return try {
            val display = DateLanguageFormatter.formatLocale(languageCodeHelper.identifier)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(display))
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            status.expiry?.let { expiry ->
                val inputDate = sdf.parse(expiry)
                val diffInMillis =
                    (inputDate?.let { it.time - Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis })
                        ?: 0L
                TimeUnit.MILLISECONDS.toHours(diffInMillis).toInt()
            }
        } catch (e: Exception) {
            Timber.e(e, "getExpiryRemainingHours: ")
            null
        }

    }

    fun getExpiryRemainingMinutes(
        status: IdentityAuthenticationStatus,
        languageCodeHelper: Identifiable
    ): Int? {
        // Same computation as the hours variant, truncated to minutes instead: 2 h 30 min left
        // gives 150.
        return try {
            val display = DateLanguageFormatter.formatLocale(languageCodeHelper.identifier)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(display))
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            status.expiry?.let { expiry ->
                val inputDate = sdf.parse(expiry)
                val diffInMillis =
                    (inputDate?.let { it.time - Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis })
                        ?: 0L
                TimeUnit.MILLISECONDS.toMinutes(diffInMillis).toInt()
            }
        } catch (e: Exception) {
            Timber.e(e, "getExpiryRemainingMinutes: ")
            null
        }

    }

    fun getFormattedUpdatedDate(
        status: IdentityAuthenticationStatus,
        languageCodeHelper: Identifiable
    ): String? {
        // Unlike the expiry helpers, this sets no time zone, so both parsing and formatting use
        // the device default and the wall-clock time passes through unchanged.
        return try {
            val display = DateLanguageFormatter.formatLocale(languageCodeHelper.identifier)
            val sdf = SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(display))
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(display))
            val inputDate = status.updatedAt?.let {
                inputFormat.parse(it)
            }
            // The output pattern puts hyphens between day, month abbreviation and year. Replacing
            // them leaves day, abbreviated month and year separated by spaces, then a comma and
            // HH:mm. Any hyphen inside a locale's month name is replaced as well.
            inputDate?.let {
                sdf.format(it)
            }?.replace("-", " ")
        } catch (e: Exception) {
            // On failure this returns the raw updatedAt string instead of null, so the caller
            // still has something to show.
            Timber.e(e, "getFormattedUpdatedDate: ")
            status.updatedAt
        }

    }

    fun getStatusLabel(status: VerificationStatus): String {
        // There is no else branch, so a status value added to the SDK type stops this from
        // compiling until it is mapped here.
        return when (status) {
            VerificationStatus.PENDING -> LocaleHolder.verificationStatusVerifying()

            VerificationStatus.APPROVED -> LocaleHolder.verificationStatusVerified()

            VerificationStatus.REJECTED -> LocaleHolder.getRejectedStatus()

            VerificationStatus.EXPIRED -> LocaleHolder.getVerificationExpiredStatus()

            VerificationStatus.NOT_VERIFIED -> LocaleHolder.getNotVerifiedStatus()

            VerificationStatus.UNKNOWN -> LocaleHolder.getUnknownStatus()

            VerificationStatus.USED -> LocaleHolder.verificationStatusUsed()

            VerificationStatus.DESTINATION_ADDRESS_MISSING -> LocaleHolder.destinationAddressRequiredError()
        }
    }

}

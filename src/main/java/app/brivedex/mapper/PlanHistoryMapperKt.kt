/*
 * Turns a PackageInfo into one PlanHistoryItemState row for the plan history screen. toPlanHistory
 * is the only public entry point, and each private helper builds one field: the allowance label,
 * the expiry date, the expiry time or the status badge. The expiry string is parsed and formatted
 * with a locale built from the language part of the caller's identifier. Numbers in the labels use
 * the device default locale. Values are wrapped in ** markers.
 */
package app.brivedex.mapper

import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageInfo
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import trek.components.BadgeType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.localization.Babel2
import app.localization.getMinutesLabel
import app.localization.getSmsLabel
import app.localization.statusActiveLabel
import app.localization.statusExpiredLabel
import app.localization.packageStatusNotActive
import app.localization.getUnlimitedLabel
import app.util.Identifiable
import app.localization.LocaleHolder
import app.localization.getFinishedStatus

/**
 * Builds the data part of the label. Unlimited takes priority over amount, and amount is divided
 * by 1024 before it gets the GB unit. If the package has neither, the result is empty, so the
 * detail label then starts directly with the SMS part.
 */
private fun Package.getDataTypeLabel(): String {
    val unlimitedText = Babel2.INSTANCE.getUnlimitedLabel()

    return when {
        unlimited == true -> String.format(
            Locale.getDefault(),
            "**%s** %s", unlimitedText, "GB"
        )

        amount != null -> String.format(
            Locale.getDefault(),
            "**%s** %s", (amount?.div(1024)), "GB"
        )

        else -> ""
    }
}

/**
 * Only the language part of the identifier is kept, so both "pt_BR" and "pt-BR" become
 * Locale("pt"). Ordinary spaces become line breaks, but DATE_FORMAT joins its fields with
 * non-breaking spaces, so those fields stay together.
 */
private fun formatDate(input: Date, languageCodeHelper: Identifiable): String {
    val locale = Locale(languageCodeHelper.identifier.split("_", "-").first())
    return SimpleDateFormat(DATE_FORMAT, locale)
        .format(input)
        .replace(" ", "\n")
}

/**
 * A formatted time such as 14:05 becomes "14:05 (GMT)", using the same language-only locale as
 * formatDate.
 */
private fun formatTime(input: Date, languageCodeHelper: Identifiable): String {
    val locale = Locale(languageCodeHelper.identifier.split("_", "-").first())
    return SimpleDateFormat(TIME_FORMAT, (locale))
        .format(input)
        .replace(" ", "\n")
        .let {
            String.format(
                Locale.getDefault(),
                "%s %s",
                it,
                TIME_DELIMITER
            )
        }
}

@Suppress("CyclomaticComplexMethod")
private fun PackageInfo.getDetailLabel(): String {
    val unlimitedText = Babel2.INSTANCE.getUnlimitedLabel()
    val smsTypeLabel = Babel2.INSTANCE.getSmsLabel()
    val minutesLabel = Babel2.INSTANCE.getMinutesLabel()

    var result = ""
    // Without a package nothing is shown
    with(this.pack ?: return result) {
        // data section
        result += getDataTypeLabel()

        result = when {
            // sms section
            isUnlimitedText == true && unlimited == true -> result + String.format(
                Locale.getDefault(),
                " / %s", smsTypeLabel
            )
            isUnlimitedText == true -> result + String.format(
                Locale.getDefault(),
                " / **%s** %s", unlimitedText, smsTypeLabel
            )
            // Without a limited or unlimited text allowance, the SMS part is left out completely,
            // separator included.
            text == null -> result

            else -> result + String.format(
                Locale.getDefault(),
                " / **%s** %s", text, smsTypeLabel
            )
        }

        // Follows the same precedence as the SMS section but uses the voice flags and the minutes
        // label.
        result = when {
            // voice section
            isUnlimitedVoice == true && unlimited == true -> result + String.format(
                Locale.getDefault(),
                " / %s", minutesLabel
            )
            isUnlimitedVoice == true -> result + String.format(
                Locale.getDefault(),
                " / **%s** %s", unlimitedText, minutesLabel
            )
            voice == null -> result

            else -> result + String.format(
                Locale.getDefault(),
                " / **%s** %s", voice, minutesLabel
            )
        }
    }

    return result
}

/**
 * Status must match one of these exact upper-case strings. Any other value, including null, yields
 * null, so no badge is shown.
 */
private fun PackageInfo.getStatusData(): PlanHistoryItemState.StatusData? = when (status) {
    "ACTIVE" -> PlanHistoryItemState.StatusData(
        LocaleHolder.statusActiveLabel,
        BadgeType.Positive
    )
    "FINISHED" -> PlanHistoryItemState.StatusData(
        LocaleHolder.getFinishedStatus(),
        BadgeType.Warning
    )
    "EXPIRED" -> PlanHistoryItemState.StatusData(
        LocaleHolder.statusExpiredLabel,
        BadgeType.Negative
    )
    "NOT_ACTIVE" -> PlanHistoryItemState.StatusData(
        LocaleHolder.packageStatusNotActive,
        BadgeType.Normal
    )

    else -> null
}

fun PackageInfo.toPlanHistory(languageCodeHelper: Identifiable): PlanHistoryItemState {
    // A missing or unparseable expiry leaves both the date field and the time field as empty
    // strings.
    val date = expiredAt?.parseDate(languageCodeHelper)

    return PlanHistoryItemState(
        validity = pack?.validity ?: "",
        amount = getDetailLabel(),
        expirationDate = date?.let { formatDate(it, languageCodeHelper) } ?: "",
        expirationTime = date?.let { formatTime(it, languageCodeHelper) } ?: "",
        statusData = getStatusData()
    )
}

/**
 * Non-breaking spaces keep the day, month and year from being split by the newline replacement in
 * formatDate.
 */
private const val DATE_FORMAT = "dd\u00A0MMM\u00A0yyyy"
private const val TIME_FORMAT = "HH:mm"
private const val TIME_DELIMITER = "(GMT)"
/**
 * This is the expected input shape of expiredAt, for example "2024-03-01 14:05".
 */
private const val DATE_HISTORY_FORMAT = "yyyy-MM-dd HH:mm"

private fun String.parseDate(languageCodeHelper: Identifiable): Date? {
    val locale = Locale(languageCodeHelper.identifier.split("_", "-").first())
    return try {
        // A ParseException is turned into null, so a malformed expiry does not break the mapping
        // of the whole row.
        SimpleDateFormat(DATE_HISTORY_FORMAT, locale).parse(this)
    } catch (e: ParseException) {
        null
    }
}

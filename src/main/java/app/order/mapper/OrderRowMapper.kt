/*
 * Turns an SDK Order into the OrderRowData shown in an order list. The title joins the operator
 * title with an order-type label. The subtitle concatenates four builders in a fixed order:
 * validity days, data amount, texts and calls, where each part after the first starts with a
 * newline. Every label comes from LocaleHolder. The creation date is reparsed and reformatted in
 * the language taken from the Identifiable's identifier.
 */
package app.order.mapper

import app.localization.LocaleHolder
import app.localization.dataCapitalisedLabel
import app.localization.dataUnlimitedLabel
import app.localization.dayLabel
import app.localization.getGlobalDaysLabel
import app.localization.getGlobalSmsLabel
import app.localization.getMinutesUnit
import app.localization.getOrdersRenewal
import app.localization.getOrdersTopUp
import app.localization.textsCapitalisedLabel
import app.localization.unlimitedLabel
import app.util.Identifiable
import com.calralia.orders.domain.model.OrderRowData
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.Package
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.localization.callsCapitalisedLabel
import app.localization.freemiumTitle
import app.localization.ordersEsimLabel
import app.localization.unlimitedCallsLabel
import app.localization.validityCapitalised

/**
 * Label precedence is renewal, then freemium, then a package of type "sim", otherwise top-up. For
 * example, an order that is both a renewal and freemium shows the renewal label.
 */
fun Order.toOrderRowData(languageCodeHelper: Identifiable) =
    OrderRowData(
        id = id,
        price = getOrderPrice(this),
        title = "${pack?.operator?.title} / ${
            // The order type label is only shown when the order has a package
            if (pack != null) {
                when {
                    isRenewal == true -> LocaleHolder.getOrdersRenewal()
                    isFreemium == true -> LocaleHolder.freemiumTitle
                    pack?.type == "sim" -> LocaleHolder.ordersEsimLabel
                    else -> LocaleHolder.getOrdersTopUp()
                }
            } else ""
        }",
        subtitle = buildDataLabel(pack) + buildPackageTitle(pack) + buildValidityText(
            pack
        ) + buildNoteText(
            pack
        ),
        imageUrl = pack?.operator?.image?.url,
        date = formatDate(this, languageCodeHelper),
        organisationName = companyInvitation?.companyName
    )

private fun formatDate(order: Order, languageCodeHelper: Identifiable): String? {
    // Keeps only the part before the first underscore or hyphen, so "en_US" and "en-US" both give
    // "en", and the locale is built from that language alone.
    val language = languageCodeHelper.getIdentifier().split("_", "-").firstOrNull() ?: return null
    // createdAt must match yyyy-MM-dd HH:mm:ss. It is then re-rendered as day, abbreviated month
    // name in that language, year and 24-hour time.
    val corpDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale(language)
    )
    val dateFormat =
        SimpleDateFormat("dd MMM yyyy, HH:mm",
            Locale(language))
    // A null createdAt returns null. Text that does not match the pattern makes
    // SimpleDateFormat.parse throw ParseException out of this function.
    val date: Date = corpDateFormat.parse(order.createdAt ?: return null) ?: return null
    return dateFormat.format(date)
}

/**
 * A missing price becomes an empty string rather than null, since the row's price is non-null
 * text.
 */
private fun getOrderPrice(order: Order): String {
    return order.price?.formatted ?: ""
}

private fun buildDataLabel(pack: Package?) = buildString {
    append(pack?.day)
    append(" ")
    // The plural label is used only when day is greater than one. For example, day 7 gives "7
    // <days> - <validity>", while 1 or 0 uses the singular day label.
    append(if (pack?.day?.let { it > 1 } == true) LocaleHolder.getGlobalDaysLabel() else LocaleHolder.dayLabel)
    append(" ")
    append("-")
    append(" ")
    append(LocaleHolder.validityCapitalised)
}

private fun buildNoteText(pack: Package?) = buildString {
    // The section appears only when a voice amount exists or voice is unlimited. Either condition
    // implies pack is non-null, which allows the plain pack accesses below.
    if (pack?.voice != null || pack?.isUnlimitedVoice == true) {
        append("\n")
        append(if (pack.isUnlimitedVoice == true) LocaleHolder.unlimitedCallsLabel else pack.voice)
        append(" ")
        // Unlimited voice shows the unlimited-calls label with no minutes unit, so two spaces end
        // up before the dash.
        if (pack.isUnlimitedVoice != true) append(LocaleHolder.getMinutesUnit())
        append(" ")
        append("-")
        append(" ")
        append(LocaleHolder.callsCapitalisedLabel)
    }
}

private fun buildValidityText(pack: Package?) = buildString {
    // Same shape as the calls section: it appears only with a text amount or unlimited texts, and
    // unlimited omits the SMS unit.
    if (pack?.text != null || pack?.isUnlimitedText == true) {
        append("\n")
        append(if (pack.isUnlimitedText == true) LocaleHolder.unlimitedLabel else pack.text)
        append(" ")
        if (pack.isUnlimitedText != true) append(LocaleHolder.getGlobalSmsLabel())
        append(" ")
        append("-")
        append(" ")
        append(LocaleHolder.textsCapitalisedLabel)
    }
}

private fun buildPackageTitle(pack: Package?) = buildString {
    append("\n")
    // Unlike the texts and calls sections, the data section has no presence check, so it always
    // appears. Unlimited data shows the unlimited label instead of the data amount.
    append(if (pack?.unlimited == true) LocaleHolder.dataUnlimitedLabel else pack?.data)
    append(" ")
    append("-")
    append(" ")
    append(LocaleHolder.dataCapitalisedLabel)
}

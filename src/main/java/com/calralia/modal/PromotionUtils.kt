package com.calralia.modal

import androidx.fragment.app.FragmentManager
import com.calralia.sdk.model.Promotion
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.localization.LocaleHolder
import app.localization.promoPromotionEndsText
import app.localization.okButtonText
import app.localization.promoSalePriceTitle

/**
 * The pattern expects three fraction digits and a numeric zone, so microseconds are cut to
 * milliseconds and a trailing "Z" becomes "+0000" first. parse throws on text that does not match.
 */
fun Promotion.parseDate(): Date? =
    SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        Locale.US
    ).parse(
        endDate.replace("Z", "+0000").replace(Regex("(\\.\\d{3})\\d{3}"), "\$1")
    )

fun Promotion.showPromotionDialog(fragmentManager: FragmentManager) {
    // The end date is printed with a fixed "(GMT+0)" label. The formatter uses the GMT time
    // zone, so the label matches the zone used.
    val sdf =
        SimpleDateFormat(
            "dd MMMM yyyy '(GMT+0)'",
            Locale.US
        ).apply { timeZone = TimeZone.getTimeZone("GMT") }
    // When parsing returns null no dialog is shown.
    parseDate()?.run {
        val formattedDate = sdf.format(this)
        CalraliaDialog
            .newInstance(
                DialogModel(
                    style = DialogType.singleActionClosable,
                    title = LocaleHolder.promoSalePriceTitle,
                    subtitle =
                        LocaleHolder.promoPromotionEndsText(
                            formattedDate
                        ),
                    canDismissableOnBackgroundTouch = true,
                    rightButton =
                        DialogButton(
                            style = ButtonStyle.SECONDARY,
                            title = LocaleHolder.okButtonText()
                        )
                )
            ).show(
                fragmentManager,
                null
            )
    }
}

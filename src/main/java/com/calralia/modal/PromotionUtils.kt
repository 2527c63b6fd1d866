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
import app.localization.LocaleHolder
import app.localization.promoPromotionEndsText
import app.localization.okButtonText
import app.localization.promoSalePriceTitle

/**
 * The pattern expects six fraction digits and a numeric zone, so a trailing "Z" becomes "+0000"
 * first. parse throws on text that does not match.
 */
fun Promotion.parseDate(): Date? =
    SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
        Locale.US
    ).parse(
        endDate.replace("Z", "+0000")
    )

fun Promotion.showPromotionDialog(fragmentManager: FragmentManager) {
    // The end date is printed with a fixed "(GMT+0)" label. The formatter keeps its default time
    // zone, so the label may not match the zone used.
    val sdf =
        SimpleDateFormat(
            "dd MMMM yyyy '(GMT+0)'",
            Locale.US
        )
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

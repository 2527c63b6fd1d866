package com.calralia.shared.model

import com.calralia.shared.type.OrderType
import java.text.SimpleDateFormat
import java.util.Locale
import o9.KycStringKeys
import o9.Strings
import ya.LanguageCodeHelper
import ya.PriceFormatter

/**
 * Maps the raw state string to its translated label. A null state, or one matching no OrderType,
 * gives null rather than a fallback text.
 */
fun OrderDetailResponse.getOrderTypeTranslationByTypeEnum(): String? =
    when {
        state == null -> null
        state == OrderType.COMPLETED.type -> Strings.completed(key = KycStringKeys.orderState)
        state == OrderType.FAILED.type -> Strings.failed(key = KycStringKeys.orderState)
        state == OrderType.PAID.type -> Strings.paid(key = KycStringKeys.orderState)
        state == OrderType.REFUNDED.type -> Strings.refunded(key = KycStringKeys.orderState)
        state == OrderType.WAITING.type -> Strings.waiting(key = KycStringKeys.orderState)
        state == OrderType.UNKNOWN.type -> Strings.unknown(key = KycStringKeys.orderState)
        else -> null
    }

/**
 * Parses createdAt as "yyyy-MM-dd HH:mm" and rewrites it as day, short month name in the app
 * language, year, then time. For example, "2024-03-05 14:30" in English becomes "05 Mar 2024,
 * 14:30". The dashes are swapped for spaces only after formatting, so any dash inside a localized
 * month name is replaced as well.
 */
fun OrderDetailResponse.getFormattedDate(languageCodeHelper: LanguageCodeHelper): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(languageCodeHelper.languageCode()))
    val outputFormat = SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(languageCodeHelper.languageCode()))
    // A createdAt that does not match the input pattern makes parse throw, and the exception is
    // not caught here.
    val dateFormat = inputFormat.parse(createdAt)
    return outputFormat.format(dateFormat).replace("-", " ")
}

fun OrderDetailResponse.getFormattedUsedZenvedex() =
    when (this) {
        is OrderDetailResponse.Legacy -> usedZenvedex?.toFloat()?.let { PriceFormatter.format(it, false) }
        is OrderDetailResponse.Multicurrency -> usedZenvedex?.formatted
    }

/**
 * Legacy prices fall back to 0 and are formatted as zero, while a missing Multicurrency price
 * gives an empty string.
 */
fun OrderDetailResponse.getFormattedPrice() =
    when (this) {
        is OrderDetailResponse.Legacy -> PriceFormatter.format(price ?: 0f, false)
        is OrderDetailResponse.Multicurrency -> price?.formatted
    } ?: ""

fun OrderDetailResponse.getFormattedTotal() =
    when (this) {
        is OrderDetailResponse.Legacy -> PriceFormatter.format(total ?: 0f, false)
        is OrderDetailResponse.Multicurrency -> total?.formatted
    } ?: ""

fun OrderDetailResponse.getFormattedDiscountPrice() =
    when (this) {
        is OrderDetailResponse.Legacy -> discount?.let { PriceFormatter.format(it, false) }
        is OrderDetailResponse.Multicurrency -> discount?.formatted
    } ?: ""

/**
 * Only a strictly positive amount counts, so zero or a missing value gives false.
 */
fun OrderDetailResponse.hasZenvedex() =
    when (this) {
        is OrderDetailResponse.Legacy -> usedZenvedex?.let { it > 0 }
        is OrderDetailResponse.Multicurrency -> usedZenvedex?.let { it.minorAmount > 0 }
    } ?: false

/**
 * Unlike getFormattedPrice, a missing Legacy price gives an empty string here rather than a
 * formatted zero.
 */
fun OrderDetailResponse.getFormattedFinalPrice() =
    when (this) {
        is OrderDetailResponse.Legacy -> price?.let { PriceFormatter.format(it, false) }
        is OrderDetailResponse.Multicurrency -> price?.formatted
    } ?: ""

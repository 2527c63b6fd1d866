/*
 * Turns data amounts, package prices and reward amounts into display strings. Legacy variants pass
 * a numeric value to PriceFormatter with the dollar symbol, and Multicurrency variants return a
 * string they already carry. A raw ZenveDex record is first converted to a ZenvedexReward and then
 * formatted like any other reward.
 */
package com.calralia.util

import com.calralia.model.Package
import com.calralia.ui.referrer.model.ZenvedexReward
import com.calralia.ui.referrer.model.ZenvedexRewardConverter
import db.ZenveDex
import numbers.FloatUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import formatting.CurrencySymbol
import formatting.PriceFormatter

fun ZenveDex.displayAmount(): String {
    return ZenvedexRewardConverter.convert(this).displayAmount()
}

fun displayData(data: Float): String {
    return when {
        // Whole values print through toInt with no decimals; for example, if integerPart returns 3
        // for 3f, the result is "3 GB".
        data - FloatUtils.integerPart(data) == 0f -> {
            "${data.toInt()} GB"
        }
        else -> {
            // Fixed US separators keep the output the same on every device locale, so 1234.5f
            // becomes "1,234.50 GB".
            val dfs = DecimalFormatSymbols(Locale.US).apply {
                decimalSeparator = '.'
                groupingSeparator = ','
            }
            val df = DecimalFormat("#,##0.00").apply {
                decimalFormatSymbols = dfs
            }
            "${df.format(data)} GB"
        }
    }
}

fun Package.displayPrice(): String {
    return when (this) {
        is Package.Legacy -> {
            // A missing Legacy price is formatted as 0, not left blank.
            PriceFormatter.format(this.price ?: 0f, false, CurrencySymbol.SYMBOL_DOLLAR_WITHUS)

        }
        is Package.Multicurrency -> {
            // A missing Multicurrency price gives an empty string.
            return this.price?.formatted ?: ""
        }
    }
}

fun ZenvedexReward.displayAmount(): String {
    return when (this) {
        is ZenvedexReward.Legacy -> {
            // Unlike Package.displayPrice, this passes true as PriceFormatter's second argument.
            PriceFormatter.format(this.amount, true, CurrencySymbol.SYMBOL_DOLLAR_WITHUS)
        }
        is ZenvedexReward.Multicurrency -> {
            return this.amount
        }
    }
}

/*
 * Formats floats for display as GB data amounts and as prices, and builds operator labels. Number
 * formatting uses US symbols with '.' as the decimal and ',' as the grouping separator, so output
 * does not depend on the device locale. Whole values print as plain integers. The three money
 * wrappers differ only in the prefix they pass to priceFormat.
 */
package com.calvania.calralia.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import numberextensions.floor

/**
 * Whole values print as an Int, e.g. 5f gives "5 GB"; others get two decimals with grouping, e.g.
 * 1234.5f gives "1,234.50 GB".
 */
fun Float.displayData(): String {
    val dfs = DecimalFormatSymbols(Locale.US).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    val formatter = DecimalFormat("#,##0.00").apply {
        decimalFormatSymbols = dfs
    }
    // toInt() is exact only within Int range; larger whole values clamp to Int.MAX_VALUE.
    return "${if (this.minus(this.floor()) == 0f) this.toInt() else formatter.format(this)} GB"
}

fun Float.displayDataWithDecimal(): String {
    val dfs = DecimalFormatSymbols(Locale.US).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    // No grouping, and trailing zeros are dropped, e.g. 1.5f gives "1.5 GB" and 1234.567f gives
    // "1234.57 GB".
    val formatter = DecimalFormat("##0.##").apply {
        decimalFormatSymbols = dfs
    }
    return "${if (this.minus(this.floor()) == 0f) this.toInt() else formatter.format(this)} GB"
}

/**
 * Both parts are uppercased with US rules, e.g. ("Abc", "esim") gives "ABC - ESIM".
 */
fun displayOperator(operator: String, simType: String): String =
    "${operator} - $simType".uppercase(Locale.US)

fun Float.displayMoney(isZenveDex: Boolean): String {
    return priceFormat(this, isZenveDex, MoneyFormat.SYMBOL_DOLLAR_WITHUS)
}

fun Float.displayMoneyOnlyDollar(isZenveDex: Boolean): String {
    return priceFormat(this, isZenveDex, MoneyFormat.SYMBOL_DOLLAR)
}

fun Float.displayMoneyNotDollar(isZenveDex: Boolean): String {
    return priceFormat(this, isZenveDex, MoneyFormat.SYMBOL_NOT_DOLLAR)
}

fun priceFormat(
    value: Float,
    isZenveDex: Boolean,
    moneyFormat: MoneyFormat,
): String {
    val dfs = DecimalFormatSymbols(Locale.US).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    val formatter = DecimalFormat("#,##0.00").apply {
        decimalFormatSymbols = dfs
    }
    val stringBuilder = StringBuilder()
    // The sign is written first so it precedes the symbol, e.g. -5.5f with SYMBOL_DOLLAR gives
    // "-$5.50".
    val absolutePrice = if(value < 0f){
        stringBuilder.append("-")
        value*-1f
    } else value
    // SYMBOL_NOT_DOLLAR adds no prefix at all.
    when (moneyFormat) {
        MoneyFormat.SYMBOL_NOT_DOLLAR -> {
        }

        MoneyFormat.SYMBOL_DOLLAR -> {
            stringBuilder.append("$")
        }

        MoneyFormat.SYMBOL_DOLLAR_WITHUS -> {
            stringBuilder.append("US$")
        }
    }
    // Whole prices drop their decimals ("US$5") unless isZenveDex is set, which always keeps two
    // ("5.00").
    return stringBuilder.append(
        if (absolutePrice.minus(absolutePrice.floor()) == 0f && !isZenveDex) absolutePrice.toInt() else formatter.format(
            absolutePrice
        )
    ).toString()
}

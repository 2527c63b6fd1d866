/*
 * Extension functions that hide the two OrderSummary variants behind one call each.
 * AmountOrderSummary stores plain Float amounts, which are turned into text through
 * PriceFormatter.format. PriceOrderSummary stores price objects that carry their own formatted
 * text and amount. Each when is exhaustive over both variants, and missing values become "", 0f or
 * null, depending on the function.
 */
package com.calralia.util

import checkout.OrderSummary
import checkout.OrderSummary.AmountOrderSummary
import checkout.OrderSummary.PriceOrderSummary
import pricing.PackagePriceFormatter
import pricing.PriceFormatter

/**
 * Unlike getFormattedFinalPrice, a null finalPrice on the Amount variant is still formatted, as
 * 0f, rather than returning "".
 */
fun OrderSummary.displayPrice(): String = when (this) {
    is AmountOrderSummary -> PriceFormatter.format(amount = finalPrice ?: 0f, false)
    is PriceOrderSummary -> finalPrice?.formatted ?: ""
}

/**
 * Reads total, not finalPrice, and keeps null when it is missing; getPrice reads finalPrice and
 * falls back to 0f.
 */
fun OrderSummary.getFinalPrice(): Float? = when (this) {
    is AmountOrderSummary -> total
    is PriceOrderSummary -> total?.amount?.toFloat()
}

fun OrderSummary.getFormattedDiscountPrice(): String? = when (this) {
    is AmountOrderSummary -> discountAmount?.let { PriceFormatter.format(amount = it, false) }
    is PriceOrderSummary -> discountAmount?.formatted
}

fun OrderSummary.getFormattedFinalPrice(): String = when (this) {
    is AmountOrderSummary -> finalPrice?.let { PriceFormatter.format(amount = it, false) } ?: ""
    is PriceOrderSummary -> finalPrice?.formatted ?: ""
}

fun OrderSummary.getFormattedPrice(): String = getPackage()?.let {
    PackagePriceFormatter.format(it)
} ?: ""

fun OrderSummary.getPrice(): Float = when (this) {
    is AmountOrderSummary -> finalPrice ?: 0f
    is PriceOrderSummary -> finalPrice?.amount?.toFloat() ?: 0f
}

// Empty when no zenvedex was used
fun OrderSummary.getUsedZenvedex(): String = when (this) {
    is AmountOrderSummary -> zenvedex?.let { PriceFormatter.format(amount = it, false) }
    is PriceOrderSummary -> zenvedex?.formatted
} ?: ""

/**
 * The Amount variant formats a missing promotion as 0f, while the Price variant yields "".
 */
fun OrderSummary.promotionalDiscount(): String = when (this) {
    is AmountOrderSummary -> PriceFormatter.format(amount = promotion ?: 0f, false)
    is PriceOrderSummary -> promotion?.formatted
} ?: ""

fun OrderSummary.usedZenvedex(): Float = when (this) {
    is AmountOrderSummary -> zenvedex ?: 0f
    is PriceOrderSummary -> zenvedex?.amount?.toFloat() ?: 0f
}

/*
 * Derives progress numbers and display strings for a Ranking's next ranking. Each function
 * branches on whether nextRanking is absent, Legacy (nullable numeric amounts with dollar
 * formatting) or MultiCurrency (money values that carry a currency and formatted text). Missing
 * data falls back to 0 or "USD".
 */
package com.calralia.util

import com.calralia.model.NextRanking
import com.calralia.model.Ranking
import com.calvania.calralia.util.displayMoney
import com.calvania.calralia.util.displayMoneyNotDollar

private const val PERCENT = 100

/**
 * A Legacy gap needs both amounts: amount 50.0 and paid 20.0 give 30.0, and either one null gives
 * 0.0. The private remainingAmount below instead treats a null paid amount as 0.
 */
internal fun Ranking.amountGap(): Double {
    return when (val next = this.nextRanking) {
        null -> 0.0
        is NextRanking.Legacy -> {
            val amount = next.amount
            val paidAmount = next.paidAmount
            if (amount != null && paidAmount != null) amount - paidAmount else 0.0
        }
        is NextRanking.MultiCurrency -> next.remainingAmount.amount.toDouble()
    }
}

internal fun Ranking.currency(): String {
    return when (val next = this.nextRanking) {
        null -> "USD" // default value
        is NextRanking.MultiCurrency -> next.remainingAmount.currency.code
        is NextRanking.Legacy -> "USD" // default
    }
}

// Paid share of the next ranking in percent; 0 when the ranking or its amounts are missing
internal fun Ranking.determineProgressValues(): Int {
    // Legacy example: paid 30.0 of 120.0 gives 0.25 * 100, which is 25. toInt truncates, so 33.9
    // becomes 33.
    return when (val next = this.nextRanking) {
        null -> 0
        is NextRanking.Legacy -> ((next.paidAmount ?: return 0) / (next.amount ?: return 0) * PERCENT).toInt()
        is NextRanking.MultiCurrency -> (next.paidAmount.amount.toDouble() / next.amount.amount.toDouble() * PERCENT).toInt()
    }
}

/**
 * The two display functions differ only for Legacy, with and without the dollar sign;
 * MultiCurrency uses its formatted text in both.
 */
internal fun NextRanking.displayRemainingAmount(): String =
    when (this) {
        is NextRanking.Legacy -> this.remainingAmount.displayMoney(true)
        is NextRanking.MultiCurrency -> this.remainingAmount.formatted
    }

internal fun NextRanking.displayRemainingAmountWithNoCurrency(): String =
    when (this) {
        is NextRanking.Legacy -> this.remainingAmount.displayMoneyNotDollar(true)
        is NextRanking.MultiCurrency -> this.remainingAmount.formatted
    }

/**
 * Amount 80.0 with paid null gives 80f, and a null amount gives 0f whatever has been paid.
 */
private val NextRanking.Legacy.remainingAmount: Float
    get() {
        val amount = amount
        return if (amount != null) {
            (amount - (paidAmount ?: 0.0)).toFloat()
        } else {
            0f
        }
    }

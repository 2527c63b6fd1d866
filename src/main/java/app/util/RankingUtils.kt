/*
 * Derives progress toward the next ranking, returning zero, "USD" or 0 percent when no next
 * ranking exists.
 */
package app.util

import com.calralia.sdk.model.NextRanking
import com.calralia.sdk.model.Ranking

fun Ranking.getRankingValue() = nextRanking?.defaultRemainingAmount?.toDouble() ?: 0.0

fun Ranking.getRankingCurrency(): String {
    return nextRanking?.remainingAmount?.currency?.code ?: "USD"
}

fun Ranking.getRankingPercent(): Int {
    val nextRanking = nextRanking ?: return 0
    // Ratio of minor amounts: 2500 paid of 10000 gives 25.0, and toInt truncates 33.9 to 33.
    val percent = (nextRanking.paidAmount.minorAmount.toDouble() /
                nextRanking.amount.minorAmount.toDouble()) * 100
    return percent.toInt()
}

fun NextRanking.getRankingLabel() = remainingAmount.formatted

fun NextRanking.getRankingAltLabel() = remainingAmount.formatted

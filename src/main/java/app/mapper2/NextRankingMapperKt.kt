/*
 * Maps a next-ranking entity to NextRanking, converting amount, paid and remaining amounts with
 * toPrice while defaultRemainingAmount is copied without conversion.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.NextRankingEntity
import com.calralia.sdk.model.NextRanking

fun NextRankingEntity.toNextRanking(): NextRanking {
    return NextRanking(
        title = title,
        amount = amount.toPrice(),
        paidAmount = paidAmount.toPrice(),
        remainingAmount = remainingAmount.toPrice(),
        defaultRemainingAmount = defaultRemainingAmount
    )
}

package app.database

import com.calralia.sdk.model.NextRanking
import l9.b_2

/**
 * Ranking row; image_id and next_ranking pass through adapters, while cashback may be absent.
 */
data class RankingDBO(
    val id: Long,
    val code: String,
    val gradient_end: String,
    val gradient_start: String,
    val image_id: Int,
    val next_ranking: NextRanking?,
    val title: String,
    val cashback: Double?,
) {
    class RankingDBOAdapter(
        val image_idAdapter: b_2<Any?, Any?>,
        val next_rankingAdapter: b_2<Any?, Any?>,
    )
}

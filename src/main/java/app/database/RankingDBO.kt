/*
 * Describes one ranking row. RankingDBOAdapter holds the column adapters that store image_id as a
 * Long and next_ranking as a String.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.NextRanking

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
        val imageIdAdapter: ColumnAdapter<Int, Long>,
        val nextRankingAdapter: ColumnAdapter<NextRanking, String>,
    )
}

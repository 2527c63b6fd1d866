/*
 * Builds the SDK Ranking from a ranking row plus its image row. The image row is converted through
 * toImage and the id through toInt().
 */
package app.mapper

import app.database.ImageDBO
import app.database.RankingDBO
import com.calralia.sdk.model.Ranking

fun RankingDBO.toRankingEntry(imageDBO: ImageDBO): Ranking {
    return Ranking(
        id = id.toInt(),
        title = title,
        code = code,
        gradientEnd = gradient_end,
        gradientStart = gradient_start,
        image = imageDBO.toImage(),
        cashback = cashback,
        nextRanking = next_ranking,
    )
}

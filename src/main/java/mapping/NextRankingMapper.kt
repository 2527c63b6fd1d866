package mapping

import arrow.core.raise.Raise
import com.calralia.sdk.model.NextRanking
import config.BaseComponent
import result.ApiError
import result.NotFoundError

/**
 * Resolves a ranking's next rank in the caller's raise scope: the top rank has none, which raises
 * NotFoundError there.
 */
class NextRankingMapper(private val raise: Raise<ApiError>, private val configuration: BaseComponent) {
    fun map(nextRanking: NextRanking?): NextRanking = nextRanking ?: raise.raise(NotFoundError)
}

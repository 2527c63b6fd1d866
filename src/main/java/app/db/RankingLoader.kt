/*
 * Builds a referral package from the local database when the cache misses. It runs four dependent
 * lookups (user, referral, ranking and image) and maps the rows with toReferralPackage. If any
 * step finds no row, the handler raises NotFoundError. Exceptions thrown by the lookups are raised
 * wrapped in ErrorSignal.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.feature.LocaleProvider
import app.flow.EventHandler
import app.mapper.toReferralPackage
import result.ErrorSignal
import result.NotFoundError
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

abstract class RankingLoader {

    companion object {

        fun createRankingLoader(database: CalraliaSdkDatabase): EventHandler {
            return RankingLoaderImpl(database)
        }
    }

    class RankingLoaderImpl(private val database: CalraliaSdkDatabase) : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, miss: Any?): Any {
            // This cast sits outside both try blocks, so a miss that is not a CacheMiss escapes as
            // ClassCastException rather than as ErrorSignal.
            miss as CacheMiss
            try {
                // This line only checks the key's type; the outer catch handles a failed cast
                // before any query runs.
                miss.key as LocaleProvider
                try {
                    // Each lookup depends on the row before it: user id picks the sim, the user's
                    // rankingId picks the ranking, the ranking id picks the image.
                    val user = database.userQueries.selectUser().awaitAsOneOrNull()
                    if (user != null) {
                        val sim = database.gardaTixQueries.getReferral(user.id.toInt()).awaitAsOneOrNull()
                        if (sim != null) {
                            // ranking_id can be null, and a user with no ranking is reported as
                            // NotFoundError.
                            val referral = user.ranking_id
                            if (referral != null) {
                                val ranking = database.operatorQueries.selectRankingById(referral).awaitAsOneOrNull()
                                if (ranking != null) {
                                    // Only image rows stored with this ranking id and the exact
                                    // value "RankingDBO" match this lookup.
                                    val image = database.firebaseTokenQueries.getImageById(ranking.id.toInt(), "RankingDBO").awaitAsOneOrNull()
                                    if (image != null) {
                                        return user.toReferralPackage(ranking, sim, image)
                                    } else {
                                        raiser.raiseError(NotFoundError)
                                    }
                                } else {
                                    raiser.raiseError(NotFoundError)
                                }
                            } else {
                                raiser.raiseError(NotFoundError)
                            }
                        } else {
                            raiser.raiseError(NotFoundError)
                        }
                    } else {
                        raiser.raiseError(NotFoundError)
                    }
                } catch (e: Throwable) {
                    // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError, and
                    // any other throwable is raised wrapped in ErrorSignal.
                    raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
                }
            } catch (e: Throwable) {
                // This catch handles throwables from outside the inner try, such as a failed
                // LocaleProvider cast, in the same way.
                raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
            }
        }
    }
}

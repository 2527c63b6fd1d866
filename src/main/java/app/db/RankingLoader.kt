package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.feature.LocaleBuilder
import app.flow.EventHandler
import app.mapper.ReferralPackageMapper
import result.ErrorSignal
import result.NotFoundError
import app.sqldelight.await
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

abstract class RankingLoader {

    companion object {

        /**
         * Returns the loader typed as an EventHandler, so callers never depend on
         * RankingLoaderImpl directly.
         */
        fun createRankingLoader(database: CalraliaSdkDatabase): EventHandler {
            return RankingLoaderImpl(database)
        }
    }

    class RankingLoaderImpl(private val database: CalraliaSdkDatabase) : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, miss: Any?): Any {
            miss as CacheMiss
            try {
                // The cast result is discarded; it only checks the input type, and a wrong type
                // throws ClassCastException, which the outer catch turns into an ErrorSignal.
                miss.input() as LocaleBuilder
                try {
                    // Each lookup depends on the row before it: user id picks the sim, the user's
                    // referralId picks the ranking, the ranking id picks the image.
                    val user = database.getUserQueries().selectUser().await()
                    if (user != null) {
                        val sim = database.getGardaTixQueries().getReferral(user.id.toInt()).await()
                        if (sim != null) {
                            val referral = user.referralId
                            if (referral != null) {
                                val ranking = database.getOperatorQueries().selectRankingById(referral.toLong()).await()
                                if (ranking != null) {
                                    // The second argument is the owner type string; the image is
                                    // matched by both ranking id and that string.
                                    val image = database.getFirebaseTokenQueries().getImageById(ranking.id.toInt(), "RankingDBO").await()
                                    if (image != null) {
                                        // Only reached when all four rows exist; any missing row
                                        // raises NotFoundError instead.
                                        return ReferralPackageMapper.toReferralPackage(user, ranking, sim, image)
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
                    // Any database or mapping failure is wrapped as an ErrorSignal rather than
                    // propagated to the caller.
                    raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
                }
            } catch (e: Throwable) {
                raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
            }
        }
    }
}

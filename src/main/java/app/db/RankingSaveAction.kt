/*
 * Builds an event handler that saves a User from a cache hit across image, ranking, referral and
 * user rows, all inside one transaction on userQueries. The ranking image is inserted first so
 * that its row id can go into the ranking row. The referral is inserted before the user so that
 * its row id can go into the user row. The transaction yields the same User object, which the
 * handler returns. Any non-fatal throwable from the transaction is wrapped in ErrorSignal and
 * raised.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cash.sqldelight.async.coroutines.awaitAsOne
import app.cache.CacheHit
import app.database.ImageDBOQueries
import app.database.RankingQueries
import app.database.ReferralQueries
import app.database.UserQueries
import app.database.UserRecord
import app.feature.LocaleProvider
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.User
import result.DataEmpty
import result.ErrorSignal

abstract class RankingSaveAction {
    companion object {
        @JvmStatic
        fun newRankingSaveAction(database: CalraliaSdkDatabase): EventHandler {
            return object : EventHandler {
                override suspend fun handle(raiser: ConfiguredRaiser, data: Any?): Any {
                    // The casts run outside the try block, so a wrong data, value or request type
                    // throws ClassCastException straight to the caller and is not raised as
                    // ErrorSignal.
                    data as CacheHit
                    val request: Any? = data.request
                    val value: Any? = data.value
                    if (value == null) {
                        raiser.raiseError(DataEmpty.INSTANCE)
                    }
                    val user: User = value as User
                    val localeProvider: LocaleProvider = request as LocaleProvider
                    try {
                        val userQueries: UserQueries = database.userQueries
                        // transactionWithResult returns the block's last expression, so the user
                        // at the end of the block is what handle returns.
                        return userQueries.transactionWithResult {
                            val imageQueries: ImageDBOQueries = database.firebaseTokenQueries
                            imageQueries.insertImage(user.ranking.image.url, user.ranking.id, "RankingDBO")
                            // row id of the image inserted above
                            val insertedImageId: Long = imageQueries.lastInsertRowId().awaitAsOne()
                            // The image row id must be read right after insertImage and before
                            // this insert, or lastInsertRowId would give a different row; it is
                            // narrowed with toInt for the ranking column.
                            val operatorQueries: RankingQueries = database.operatorQueries
                            operatorQueries.insertRanking(
                                user.ranking.id.toLong(),
                                user.ranking.code,
                                user.ranking.gradientEnd,
                                user.ranking.gradientStart,
                                insertedImageId.toInt(),
                                user.ranking.nextRanking,
                                user.ranking.title,
                                user.ranking.cashback
                            )
                            val gardaTixQueries: ReferralQueries = database.gardaTixQueries
                            val referral = user.referral
                            // The referral row is keyed by the user id, and its own row id is read
                            // back further down for the user row.
                            gardaTixQueries.insertReferral(
                                user.id,
                                referral.code,
                                referral.link,
                                referral.showBanner
                            )
                            val zenvedex: Price = user.zenvedex
                            val canSetPassword: Boolean = user.canSetPassword
                            val email: String = user.email
                            // A missing first or last name is stored as an empty string rather
                            // than null.
                            val firstName: String = user.firstName ?: ""
                            val lastName: String = user.lastName ?: ""
                            val avatar: String = user.name
                            val id: Long = user.id.toLong()
                            val newsletter: Boolean = user.isNewsletter
                            // row id of the referral inserted above
                            val insertedReferralId: Long = gardaTixQueries.lastInsertRowId().awaitAsOne()
                            // The user row points to the referral through insertedReferralId and
                            // to the ranking through the ranking id, so both of those inserts have
                            // to run earlier in this transaction.
                            database.userQueries.insertUser(
                                UserRecord(
                                    id, avatar, firstName, lastName, email, newsletter, canSetPassword,
                                    insertedReferralId, user.ranking.id.toLong(), zenvedex, user.isFreemiumClaimable,
                                )
                            )
                            user
                        }
                    } catch (throwable: Throwable) {
                        // SQLDelight rolls the transaction back when the block throws, so none of
                        // these inserts stay partly applied. nonFatalOrThrow rethrows fatal
                        // throwables, and only non-fatal failures are raised.
                        raiser.raiseError(ErrorSignal(throwable.nonFatalOrThrow()))
                    }
                }
            }
        }
    }
}

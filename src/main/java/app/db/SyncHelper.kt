/*
 * Builds an event handler that refreshes cached login information in two concurrent parts: the
 * user goes through one save action and the token fields through another, each sent via the raiser
 * with a locale built from the request's environment. The results are merged into new login
 * information that keeps the cached first-login flag, voucher and reward.
 */
package app.db

import app.feature.AuthRequestBase
import app.feature.LocaleProvider
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.cache.CacheHit
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.TokenInformation
import com.calralia.sdk.model.User
import app.cards.EmptyCardsException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import result.DataEmpty

object SyncHelper {
    fun createHandler(database: CalraliaSdkDatabase): EventHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            val hit = event as CacheHit
            val request = hit.request as AuthRequestBase
            // Null login information raises DataEmpty and then throws, so neither save action
            // runs.
            val authInfo = hit.value as LoginInformation? ?: run {
                raiser.raiseError(DataEmpty.INSTANCE)
                throw EmptyCardsException()
            }
            val dispatcher: CoroutineDispatcher = Dispatchers.IO
            // Refresh the user and the token in parallel, then merge them into new login information
            return coroutineScope {
                val loadingDeferred = async(dispatcher) {
                    val handler = RankingSaveAction.newRankingSaveAction(database)
                    val locale = LocaleProvider(request.environment)
                    raiser.sendPair(handler, locale, authInfo.user)
                }
                val tokenDeferred = async(dispatcher) {
                    val handler = SimCardSaveAction.newSimCardSaveAction(database)
                    val locale = LocaleProvider(request.environment)
                    // Only the token, refresh token and expiry are copied into the token save
                    // request.
                    val auth = TokenInformation(authInfo.token, authInfo.refreshToken, authInfo.expires)
                    raiser.sendPair(handler, locale, auth)
                }
                // awaitAll returns results in argument order, so index 0 holds the user and index
                // 1 the token information, and the casts below depend on that order.
                val results = awaitAll(loadingDeferred, tokenDeferred)
                val user = results[0] as User
                val auth = results[1] as TokenInformation
                LoginInformation(
                    token = auth.token,
                    refreshToken = auth.refreshToken,
                    expires = auth.expires,
                    user = user,
                    isFirstLogin = authInfo.isFirstLogin,
                    voucher = authInfo.voucher,
                    reward = authInfo.reward,
                )
            }
        }
    }

}

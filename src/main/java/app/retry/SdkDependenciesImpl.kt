/*
 * Processes cache events in a chain of handlers, each of which passes work on to a next handler
 * through a ConfiguredRaiser. On a hit, CachedFetchStep records an expiry instant for the entry's
 * key and forwards the hit. On a miss, it checks whether that stored expiry has passed, then
 * fetches from the next handler and raises Cancellation if the entry had expired.
 * ResultDispatcher2 forwards hit data together with its expiry, and SimIdFetcher fetches a sim and
 * then emits a package request for it. Every CallGuard is completed on both the success path and
 * the catch paths before the method returns or raises.
 */
package app.retry

import arrow.core.nonFatalOrThrow
import cache.CacheKey
import com.calralia.sdk.model.CachedResponse
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.resources.UserRes
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.ExpiryPolicy
import feature.RequestWrapper
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation
import result.DataEmpty
import result.ErrorSignal
import result.FetchError
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

internal class SdkDependenciesImpl() {

    class CachedFetchStep(
        private val expiry: ExpiryPolicy,
        private val next: EventHandler,
    ) : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            event: CacheEvent,
        ): Any? {
            // The hit branch stores the expiry under this key and the miss branch reads it back,
            // so both branches must build the key the same way.
            val key = CacheKey(event.resource.toString(), CachedResponse::class.simpleName.toString())
            return when (val result = event) {
                is CacheHit -> {
                    // Expiry is now plus the policy duration, so a ten-minute duration read at
                    // 12:00 gives 12:10. The cast requires an AfterDuration policy.
                    val expiresAt = Clock.System.now() + (expiry as ExpiryPolicy.AfterDuration).duration
                    with(raiser) {
                        sendPair(cacheConfig(), key, expiresAt)
                    }
                    next.handle(raiser, result)
                }

                is CacheMiss -> {
                    val now = Clock.System.now()
                    // When the raiser is enabled, the expiry lookup is skipped and the entry
                    // counts as fresh.
                    val isNotExpired = if (raiser.enabled) {
                        true
                    } else {
                        val guard = CallGuard(false)
                        try {
                            val cacheExpriredAtRaiser = ConfiguredRaiser(guard, raiser)
                            val cacheExpired: Instant =
                                cacheExpriredAtRaiser.sendToSource(cacheExpriredAtRaiser.policy, key)
                            // A negative difference means the stored instant is still ahead. For
                            // example, now 12:00 and expiry 12:05 give minus five minutes, so the
                            // entry is not expired.
                            val notExpired = (now - cacheExpired).isNegative()
                            guard.complete()
                            notExpired
                        } catch (e: ResourceException) {
                            guard.complete()
                            // a failed expiry lookup counts as expired; foreign errors are rethrown here
                            ErrorMapper.errorFor<FetchError>(e, guard)
                            false
                        } catch (e: Throwable) {
                            guard.complete()
                            throw e.nonFatalOrThrow()
                        }
                    }

                    val guard = CallGuard(false)
                    try {
                        val sourceRaiser = ConfiguredRaiser(guard, raiser)
                        val source = sourceRaiser.sendToSource(next, result.resource)
                        // an expired entry makes the fetched value count as missing
                        val value = source.takeIf { isNotExpired } ?: sourceRaiser.raise(Cancellation)
                        guard.complete()
                        value
                    } catch (e: ResourceException) {
                        guard.complete()
                        val error = ErrorMapper.errorFor<FetchError>(e, guard)
                        // Before the mapped error is raised, the miss is reported to the raiser's
                        // policy under the same key.
                        raiser.policy.handleMiss(raiser, MissRequest(key))
                        raiser.raise(error)
                    } catch (e: Throwable) {
                        guard.complete()
                        throw e.nonFatalOrThrow()
                    }
                }
            }
        }
    }

    class ResultDispatcher2(
        private val next: EventHandler,
    ) : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            event: CacheEvent
        ): Any? {
            return when (val c = event) {
                is CacheHit -> {
                    val data = c.resource
                    // A hit that carries no expiry raises DataEmpty instead of being forwarded.
                    val expiry = c.expiry ?: raiser.raise(DataEmpty.INSTANCE)
                    raiser.sendPair(next, data, expiry)
                }

                is CacheMiss -> raiser.raise(Cancellation)
            }
        }
    }

    class SimIdFetcher(
        private val dependencies: SdkDependenciesImpl,
    ) : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            event: CacheMiss
        ): Any? {
            try {
                // A resource of any other type fails this cast; the catch below wraps that failure
                // in an ErrorSignal.
                val simIdRes = event.resource as UserRes.Me.SimRes.SimIdRes

                val sim = raiser.sendToSource(dependencies.eventHandler(), simIdRes)
                // The package request reuses the same simId, and it is emitted only after the sim
                // fetch succeeds.
                raiser.emitContent(
                    dependencies.packageHandler(),
                    RequestWrapper(PackageRequest(simIdRes.simId))
                )
                return sim
            } catch (e: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables. Every other failure, including a
                // failed fetch or emit, is raised wrapped in an ErrorSignal.
                raiser.raise(ErrorSignal(e.nonFatalOrThrow()))
            }
        }
    }
}

package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.cache.CacheEntry
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.model.GeneralSettings
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.ApiError
import result.Cancellation

/**
 * Expiry handler for [GeneralSettings] entries.
 * On a hit, the expiry instant (now plus the policy's duration) is stored for the entry and the
 * event goes on to [next]. On a miss, the value from [next] is only returned while the stored
 * expiry has not passed; otherwise a [MissRequest] for the entry is sent and the error is raised.
 */
class SettingsRetryHandler(
    private val policy: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {

        event as CacheEvent
        // The type tag is the simple name of GeneralSettings, so all settings keys share it.
        val entry = CacheEntry(event.key.toString(), GeneralSettings::class.simpleName.toString())
        return when (event) {
            is CacheHit -> {
                // The policy must be ExpiryPolicy.AfterDuration; any other policy fails the cast
                // when a hit arrives.
                raiser.sendPair(raiser.policy, entry, Clock.System.now() + (policy as ExpiryPolicy.AfterDuration).duration)
                next.handle(raiser, event)
            }

            is CacheMiss -> {
                // Captured before the expiry lookup so the lookup's own duration is not counted.
                val begin = Clock.System.now()
                // The stored expiry is only checked when the raiser is not enabled; a failed lookup counts as expired.
                val valid = when {
                    !raiser.enabled -> {
                        val guard = CallGuard(false)
                        val proceed = ConfiguredRaiser(guard, raiser)
                        try {
                            val expiry = (proceed.sendToSource(proceed.policy, entry) as Instant)
                            // Negative means the stored expiry is still in the future; equal
                            // instants count as expired.
                            val notExpired = (begin - expiry).isNegative()
                            guard.complete()
                            notExpired
                        } catch (error: ResourceException) {
                            guard.complete()
                            // The mapped error is not kept; a failed lookup only makes valid
                            // false.
                            ErrorMapper.map(error, guard)
                            false
                        } catch (throwable: Throwable) {
                            guard.complete()
                            throw throwable.nonFatalOrThrow()
                        }
                    }

                    else -> true
                }

                val guard = CallGuard(false)
                val proceed = ConfiguredRaiser(guard, raiser)
                val api = try {
                    // The settings are fetched from next even when valid is false, then dropped;
                    // both cases lead to Cancellation.
                    val largeSettings = (proceed.sendToSource(next, event.key) as GeneralSettings).takeIf { valid }
                    if (largeSettings == null) {
                        proceed.raiseError(Cancellation)
                    }
                    guard.complete()
                    // A successful value returns from handle, so the MissRequest below is not
                    // sent.
                    return largeSettings
                } catch (error: ResourceException) {
                    guard.complete()
                    ErrorMapper.map(error, guard)
                } catch (throwable: Throwable) {
                    guard.complete()
                    throw throwable.nonFatalOrThrow()
                }
                // Reached only when a ResourceException was mapped; the miss is reported before
                // that error is raised.
                raiser.policy.handleMiss(raiser, MissRequest(entry))
                raiser.raiseError(api)
            }
        }
    }
}

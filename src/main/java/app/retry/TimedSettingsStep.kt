package app.retry

import arrow.core.nonFatalOrThrow
import app.cache.CacheEntry
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.ExpiryPolicy
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.model.UserSettingsParams
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Cancellation

/**
 * Applies an expiry policy around the source call
 */
internal class TimedSettingsStep(
    private val policy: ExpiryPolicy,
    private val next: EventHandler,
) : EventHandler {

	/** Run the timed step for the incoming event */
	override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

	suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? =
		runTimed(raiser, event)

	/** Stamp the expiry time on a hit or gate the source behind expiry on a miss */
	private suspend fun runTimed(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
		// The same entry is stored with an expiry on a hit and removed on failure, so both paths
		// must build it from the same key string and type name.
		val entry = CacheEntry(event.key().toString(), UserSettingsParams::class.simpleName.toString())

		return when (event) {
			is CacheHit -> {
				val startTime = Clock.System.now()
				// Throws ClassCastException unless the policy is Timed. Example: now 12:00 plus a
				// 5 minute duration stores 12:05.
				val future    = startTime.plus((policy as ExpiryPolicy.AfterDuration).duration)

				raiser.sendPair(raiser.policy, entry, future)

				next.handle(raiser, event)
			}

			is CacheMiss -> {
				val startTime = Clock.System.now()
				// Stays true when the raiser is enabled, so the source call is not gated by a
				// stored expiry.
				var isFresh = true

				if (!raiser.enabled) {
					val guard = CallGuard(false)
					try {
						val lookup = ConfiguredRaiser(guard, raiser)
						val expiresAt: Instant = lookup
							.sendToSource(lookup.policy, entry) as Instant

						// Start 12:00 and expiry 12:05 give -5 min, so the value is fresh. An
						// expiry equal to the start gives zero, which counts as stale.
						isFresh = (startTime - expiresAt).isNegative()
						guard.complete()
					} catch (ex: ResourceException) {
						// An expiry time that cannot be read counts as expired
						guard.complete()
						ErrorMapper.map(ex, guard)
						isFresh = false
					} catch (ex: Throwable) {
						guard.complete()
						throw ex.nonFatalOrThrow()
					}
				}

				val guard = CallGuard(false)
				// Only a ResourceException becomes the failure value. Any other throwable is
				// wrapped and rethrown.
				val failure = try {
					val fetchRaiser = ConfiguredRaiser(guard, raiser)
					val response = fetchRaiser
						.sendToSource(next, event.key())

					// A stale result is dropped even when the source returned a value, so it ends
					// in Cancellation just like a null response.
					val result = if (isFresh) response else null
					if (result == null) {
						fetchRaiser.raiseError(Cancellation)
					}
					guard.complete()
					return result
				} catch (ex: ResourceException) {
					ex
				} catch (ex: Throwable) {
					guard.complete()
					throw ex.nonFatalOrThrow()
				}

				// Drop the stored expiry time before raising the failure again
				guard.complete()
				val error = ErrorMapper.map(failure, guard)
				// The entry is removed only after the error is mapped, and the mapped error is the
				// one raised.
				raiser.policy.handleMiss(raiser, MissRequest(entry))
				raiser.raiseError(error)
			}
		}
	}
}

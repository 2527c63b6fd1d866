/*
 * Wraps an Unleash Android client as a FeatureProvider. initialize builds and starts the client
 * once under a mutex, polling every minute outside Production and every hour in Production, then
 * waits briefly for it to become ready. The flag getters read the nullable client field and fall
 * back to the caller's default when the client is absent or a value is missing. updateContext
 * replaces the client's context properties. Impressions reported by the client are tracked on an
 * IO-backed scope, with at most one pending tracking job per feature name.
 */
package com.calralia.featureflag.providers

import android.content.Context

import arrow.core.raise.fold

import com.calralia.common.io.di.CalraliaDispatchers
import com.calralia.featureflag.R
import com.calralia.mobilytics.event.featureflag.FeatureFlagImpressionEvent
import com.calralia.sdk.model.FeatureFlagContext
import com.m2f.archer.configuration.Configuration

import crm.CleverTapTracker

import featureflags.FeatureProvider

import flavor.AppFlavour
import flavor.AppFlavourProvider

import io.getunleash.android.DefaultUnleash
import io.getunleash.android.Unleash
import io.getunleash.android.UnleashConfig
import io.getunleash.android.data.ImpressionEvent
import io.getunleash.android.data.UnleashContext
import io.getunleash.android.events.UnleashImpressionEventListener

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

import rh0.c_2

import timber.log.Timber

import analytics.Mobilytics

internal class UnleashFeatureProvider(
    context: Context,
    private val dispatcherProvider: CalraliaDispatchers,
    private val appFlavorProvider: AppFlavourProvider,
    private val clevertap: jr0.a_2<CleverTapTracker>,
    private val mobilytics: jr0.a_2<Mobilytics>,
) : FeatureProvider, CalraliaDispatchers by dispatcherProvider {

    /**
     * Written inside initialize and read without the lock by the getters. It stays null until
     * buildUnleash succeeds, so every read before then returns the caller's default.
     */
    @Volatile
    private var unleash: Unleash? = null
    /**
     * Held weakly so the provider does not keep the Context alive.
     */
    private val contextRef = WeakReference(context)
    private val mutex = Mutex()
    /**
     * Completed in the finally block whether setup succeeded or failed. Its completion is what
     * makes later initialize calls return immediately.
     */
    private val initDeferred = CompletableDeferred<Unit>()
    /**
     * SupervisorJob keeps one failed impression job from cancelling the others launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    /**
     * Keyed by feature name. An entry lives from when its job is registered until that job removes
     * it in its finally block.
     */
    private val pendingImpressions = ConcurrentHashMap<String, Job>()
    private val impressionListenerLazy = lazy { ImpressionListener(this) }

    override val name = "Unleash Feature Provider"

    override suspend fun initialize() {
        mutex.withLock {
            // Checked under the mutex, so concurrent callers run one at a time and only the first
            // one builds a client.
            if (initDeferred.isCompleted) return@withLock

            // A non-Production flavour gives 60,000 ms (one minute), and Production gives
            // 3,600,000 ms (one hour). The same value sets both the polling and the metrics
            // intervals.
            val fetchInterval = if (appFlavorProvider.getFlavour() != AppFlavour.Production) {
                1 * 60 * 1000L
            } else {
                60 * 60 * 1000L
            }

            try {
                unleash = withContext(dispatcherProvider.unconfined()) {
                    buildUnleash(fetchInterval)
                }
                // Any exception is logged and swallowed. initialize still returns normally, and
                // the provider keeps serving defaults.
                waitUntilReady(unleash)
            } catch (e: Exception) {
                Timber.e(e, "Failed to initialize Unleash provider")
            } finally {
                initDeferred.complete(Unit)
            }
        }
    }

    override fun defaults(): Map<String, String> = emptyMap()

    override suspend fun updateContext(featureContext: FeatureFlagContext) {
        // Null property values become empty strings, so {"tier": null} is passed on as {"tier":
        // ""}.
        val unleashContext = UnleashContext.newBuilder()
            .properties(featureContext.properties.mapValues { it.value ?: "" }.toMutableMap())
            .build()

        // Does nothing when called before initialize has produced a client.
        unleash?.setContext(unleashContext)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return unleash?.isEnabled(key) ?: defaultValue
    }

    override fun getString(key: String, defaultValue: String): String {
        val configuration = Configuration.Default
        // If the block raises, recover gives null and the trailing elvis returns defaultValue. A
        // missing client, variant or payload also yields defaultValue.
        return fold<c_2, String, String?>(
            block = {
                kh0.a_2(this, configuration)
                unleash?.getVariant(key)?.payload?.value ?: defaultValue
            },
            recover = { null },
            transform = { it },
        ) ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        val configuration = Configuration.Default
        // A payload of "42" gives 42L. A non-numeric payload such as "4x" makes toLongOrNull
        // return null, so defaultValue is returned.
        return fold<c_2, Long, Long?>(
            block = {
                kh0.a_2(this, configuration)
                unleash?.getVariant(key)?.payload?.value?.toLongOrNull() ?: defaultValue
            },
            recover = { null },
            transform = { it },
        ) ?: defaultValue
    }

    /**
     * True only when a client exists and the variant it returns for the key has a non-blank name.
     */
    override fun contains(key: String): Boolean =
        unleash?.getVariant(key)?.name?.isNotBlank() == true

    // Returns null when the context is no longer available.
    private fun buildUnleash(fetchInterval: Long): Unleash? {
        val configuration = Configuration.Default
        return fold<c_2, Unleash, Unleash?>(
            block = {
                with(kh0.a_2(this, configuration)) {
                    val context = g8(contextRef.get())
                    val unleashProxyUrl = context.getString(R.string.unleash_proxy_url)
                    val unleashProxyToken = context.getString(R.string.unleash_proxy_token)

                    val config = UnleashConfig.newBuilder("example-ux-android")
                        .proxyUrl(unleashProxyUrl)
                        .clientKey(unleashProxyToken)
                        .pollingStrategy
                        .interval(fetchInterval)
                        .metricsStrategy
                        .interval(fetchInterval)
                        .build()

                    DefaultUnleash(g8(contextRef.get()), config).apply {
                        addUnleashEventListener(getImpressionListener())
                        start()
                    }
                }
            },
            recover = { null },
            transform = { it },
        )
    }

    /**
     * Substrings are checked in order, so "release-kill-switch" is categorised as "kill-switch". A
     * name matching none of them falls back to "experiment".
     */
    private fun toCategory(name: String): String = when {
        name.contains("experiment") -> "experiment"
        name.contains("kill-switch") -> "kill-switch"
        name.contains("release") -> "release"
        else -> "experiment"
    }

    /**
     * Polls up to 10 times at 200 ms, so it waits at most about two seconds. It returns silently
     * whether or not the client became ready, and at once for null.
     */
    private suspend fun waitUntilReady(unleash: Unleash?) {
        var retries = 0
        while (unleash != null && !unleash.isReady() && retries < 10) {
            delay(200)
            retries++
        }
    }

    private fun getImpressionListener() = impressionListenerLazy.value

    private class ImpressionListener(
        private val provider: UnleashFeatureProvider,
    ) : UnleashImpressionEventListener {

        override fun onImpression(event: ImpressionEvent) {
            val toggleVariant = event.variant
            // Impressions without a variant are not tracked.
            if (toggleVariant.isNullOrBlank()) return

            // Created lazily so it can be discarded unstarted when another job for the same
            // feature is already pending.
            val job = provider.scope.launch(start = CoroutineStart.LAZY) {
                try {
                    val impressionEvent = createImpressionEvent(event, provider)
                    provider.mobilytics.get().track(impressionEvent)
                    provider.clevertap.get().track(impressionEvent)
                } finally {
                    // Runs even if tracking throws or the job is cancelled, which frees the key
                    // for the next impression of that feature.
                    provider.pendingImpressions.remove(event.featureName)
                }
            }

            // Only one impression job per feature is started at a time.
            if (provider.pendingImpressions.putIfAbsent(event.featureName, job) == null) {
                job.start()
            } else {
                // An impression that arrives while an earlier one for the same feature is still
                // pending is dropped, not queued.
                job.cancel()
            }
        }

        private fun createImpressionEvent(
            event: ImpressionEvent,
            provider: UnleashFeatureProvider,
        ): FeatureFlagImpressionEvent {
            // created_at is taken when the job runs, not when the impression was received.
            return FeatureFlagImpressionEvent(
                FeatureFlagImpressionEvent.Params(
                    feature_type = provider.toCategory(event.featureName),
                    feature_flag_name = event.featureName,
                    feature_flag_variant = event.variant.orEmpty(),
                    feature_flag_context = event.context.properties,
                    created_at = Clock.System.now().toEpochMilliseconds(),
                    buildFlavor = provider.appFlavorProvider.getFlavour().value
                )
            )
        }
    }
}

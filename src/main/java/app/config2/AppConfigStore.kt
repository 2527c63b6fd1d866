/*
 * Assembles the feature-flag dependencies on top of one SharedPreferences instance. A Boolean-only
 * JSON serializer feeds a preferences-backed settings store, which is then wrapped twice: once
 * with an event handler into a main-first cached source for the remote flag provider, and once
 * plainly for the flag writer. The handler is chosen from an expiry policy in init. The two nested
 * handlers either track an expiry time per key or turn hits and misses into sent pairs or raised
 * errors. Property initializers run in declaration order, so the stores must exist before the
 * lazies are read.
 */
package app.config2

import android.content.SharedPreferences
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.cache.CacheEntry
import app.datasource.Deferred
import app.datasource.MainFirstDataSource
import app.datasource.wrap
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import arrow.core.nonFatalOrThrow
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.expiry.ExpiryPolicy
import featureflags.FeatureFlagChecker
import app.remoteconfig.KeyValueStore
import flavor.AppFlavorProvider
import app.flow.EventHandler
import app.flow.SharedPreferencesStore
import app.flow.TransactionalMapStore
import app.flow.bijection.Bijection
import remoteconfig.FeatureFlagRefresher
import remoteconfig.FeatureFlagStore
import remoteconfig.FeatureFlagWriter
import remoteconfig.RemoteFeatureFlagProvider
import result.ApiError
import result.Cancellation
import result.DataEmpty
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class AppConfigStore(
    prefs: SharedPreferences,
    appFlavorProvider: AppFlavorProvider,
    firebaseConfigWrapper: KeyValueStore
) : FeatureFlagDeps {

    /**
     * Both cacheStore and localStore are built on this one store, so they read and write the same
     * preferences entries through the Boolean JSON serializer.
     */
    private val settingsStore: CacheConfig =
        SharedPreferencesStore(prefs, "", JsonSerializer())

    private val cacheStore: Deferred

    init {
        var handler: EventHandler = TransactionalMapStore()
        // The policy is fixed to Never, so the when leaves handler as the plain
        // TransactionalMapStore. Always would wrap it in ActionResultDispatcher, and AfterDuration
        // in PollingRetryHandler, which is the only place that handler is built.
        val expiryPolicy: ExpiryPolicy = ExpiryPolicy.Never
        when (expiryPolicy) {
            ExpiryPolicy.Never -> Unit
            ExpiryPolicy.Always -> handler = ActionResultDispatcher(handler)
            is ExpiryPolicy.AfterDuration -> handler = PollingRetryHandler(expiryPolicy, handler)
        }
        // The trailing lambda returns true for every call.
        cacheStore = MainFirstDataSource(settingsStore, handler) { true }
    }

    private val localStore: Deferred = settingsStore.wrap()

    private val configLazy: Lazy<RemoteFeatureFlagProvider> =
        lazy {
            RemoteFeatureFlagProvider(
                firebaseConfigWrapper = firebaseConfigWrapper,
                repository = cacheStore,
                appFlavorProvider = appFlavorProvider
            )
        }
    private val storeLazy: Lazy<FeatureFlagWriter> =
        lazy {
            FeatureFlagStore(
                repository = localStore,
                sharedPreferences = prefs
            )
        }

    /**
     * Reading configLazy.value here builds the provider during construction, so this line must
     * stay below cacheStore and configLazy. featureFlagProvider gets the same instance, because a
     * Lazy returns its first value on every later read.
     */
    override val featureFlagChecker: FeatureFlagChecker = configLazy.value

    /**
     * Delegation defers building FeatureFlagStore until featureFlagStore is first read.
     */
    override val featureFlagStore: FeatureFlagWriter by storeLazy

    override val featureFlagProvider: FeatureFlagRefresher = configLazy.value

    class PollingRetryHandler(
        private val expiryPolicy: ExpiryPolicy,
        private val next: EventHandler
    ) : EventHandler {

        /**
         * Any input that is not a CacheEvent fails this cast with ClassCastException.
         */
        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            raiser.pollWithRetry(input as CacheEvent)

        private suspend fun ConfiguredRaiser.pollWithRetry(event: CacheEvent): Any? {
            // For example, an event key 42 yields CacheEntry(key = "42", type = "Boolean"),
            // because Boolean::class.simpleName is "Boolean". This entry is the key used to send
            // and read the expiry instant through policy.
            val key = CacheEntry(key = event.key.toString(), type = Boolean::class.simpleName.toString())
            return when (event) {
                is CacheHit -> {
                    // The cast holds only because init builds this handler in the AfterDuration
                    // branch. With a one-hour duration, the instant sent is now plus one hour, and
                    // the hit is then passed on to next.
                    val date = Clock.System.now().plus((expiryPolicy as ExpiryPolicy.AfterDuration).duration)
                    sendPair(policy, key, date)
                    next.handle(this, event)
                }

                is CacheMiss -> {
                    val now = Clock.System.now()
                    // A forced refresh skips reading the stored expiry time.
                    val shouldRefresh = if (enabled) {
                        true
                    } else {
                        // Each guarded block gets its own CallGuard and completes it on every exit
                        // path (success, mapped failure or rethrow) before leaving the try.
                        val guard = CallGuard(false)
                        try {
                            val scope = ConfiguredRaiser(guard, this)
                            val expiresAt = scope.sendToSource(scope.policy, key) as Instant
                            val expired = (now - expiresAt).isNegative()
                            guard.complete()
                            expired
                        } catch (e: ResourceException) {
                            guard.complete()
                            ErrorMapper.map(e, guard)
                            false
                        } catch (t: Throwable) {
                            guard.complete()
                            // nonFatalOrThrow throws fatal errors itself and returns non-fatal
                            // ones, which are then rethrown here.
                            throw t.nonFatalOrThrow()
                        }
                    }

                    // A value that needs no refresh is reported as a miss.
                    val guard = CallGuard(false)
                    try {
                        val scope = ConfiguredRaiser(guard, this)
                        // The source lookup through next is made even when shouldRefresh is false;
                        // only its result is dropped afterwards.
                        val updated = scope.sendToSource(next, event.key).takeIf { shouldRefresh }
                        if (updated == null) {
                            scope.raise(Cancellation)
                        }
                        guard.complete()
                        updated
                    } catch (e: ResourceException) {
                        guard.complete()
                        val error = ErrorMapper.map(e, guard)
                        // After mapping, the miss is reported to policy with the Boolean-typed
                        // entry, and only then is the mapped error raised.
                        policy.handleMiss(this, MissRequest(key))
                        raise(error)
                    } catch (t: Throwable) {
                        guard.complete()
                        throw t.nonFatalOrThrow()
                    }
                }
            }
        }
    }

    class ActionResultDispatcher(
        private val delegate: EventHandler
    ) : EventHandler {

        override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
            raiser.dispatch(input as CacheEvent)

        /**
         * Hits with a value are forwarded to delegate as a key and value pair, and hits with a
         * null value raise DataEmpty. Every miss raises Cancellation, so this handler never reads
         * a source on a miss.
         */
        private suspend fun ConfiguredRaiser.dispatch(event: CacheEvent): Any? =
            when (event) {
                is CacheHit -> {
                    val key = event.key
                    val value = event.value
                    if (value != null) {
                        sendPair(delegate, key, value)
                    } else {
                        raise(DataEmpty.INSTANCE)
                    }
                }

                is CacheMiss -> {
                    raise(Cancellation)
                }
            }
    }

    class JsonSerializer : Bijection {

        /**
         * Lenient parsing and ignoring unknown keys are set once, when each serializer instance is
         * created.
         */
        private val json: Json = Json { JsonConfig.configure(this) }

        override fun toStored(value: Any): String {
            // Values are encoded with the Boolean serializer, so true is stored as the string
            // "true".
            val serializer = json.serializersModule.serializer(typeOf<Boolean>())
            return json.encodeToString(serializer, value)
        }

        override fun fromStored(value: Any): Boolean {
            val serializer = json.serializersModule.serializer(typeOf<Boolean>())
            // Stored values must be strings or the cast fails, and the decoded result is cast back
            // to Boolean.
            return json.decodeFromString(serializer, value as String) as Boolean
        }

        private object JsonConfig {
            fun configure(builder: JsonBuilder) = builder.run {
                isLenient = true
                ignoreUnknownKeys = true
            }
        }
    }
}

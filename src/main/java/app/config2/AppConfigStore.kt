package app.config2

import android.content.SharedPreferences
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.cachedefaults.CacheDefaults
import app.cache.CacheEntry
import app.datasource.Deferred
import app.datasource.dataSourceOf
import app.env.Env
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
import app.storebuilder.StoreBuilders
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

    private val settingsStore: EventHandler<CacheEvent> =
        SharedPreferencesStore(prefs, "", serialization = JsonSerializer())

    private val cacheStore: Deferred

    init {
        var handler: EventHandler<CacheEvent> = TransactionalMapStore()
        val expiryPolicy: ExpiryPolicy = ExpiryPolicy.Never
        val builder = StoreBuilders.default
        // The policy is fixed to Never just above, so the handler stays the plain
        // TransactionalMapStore and neither wrapper is applied.
        when (expiryPolicy) {
            ExpiryPolicy.Never -> Unit
            ExpiryPolicy.Always -> handler = ActionResultDispatcher(handler)
            is ExpiryPolicy.AfterDuration -> handler = PollingRetryHandler(expiryPolicy, handler)
        }
        // The cache store must be built in init before configLazy reads it, since property
        // initializers and init blocks run in declaration order.
        cacheStore = builder.from(settingsStore, handler).build(CacheDefaults)
    }

    private val localStore: Deferred = dataSourceOf(settingsStore)

    private val configLazy: Lazy<RemoteFeatureFlagProvider> =
        lazy {
            RemoteFeatureFlagProvider(
                firebaseConfigWrapper = firebaseConfigWrapper,
                apiClient = cacheStore,
                appFlavorProvider = appFlavorProvider
            )
        }
    private val storeLazy: Lazy<FeatureFlagWriter> =
        lazy {
            FeatureFlagStore(
                localStorage = localStore,
                initialValues = prefs
            )
        }

    /**
     * Reading configLazy.value here builds the remote provider eagerly during construction, so the
     * laziness does not defer it; both properties share one instance.
     */
    override val featureFlagChecker: FeatureFlagChecker = configLazy.value

    /**
     * The flag store is only created on first access of this property.
     */
    override val featureFlagStore: FeatureFlagWriter by storeLazy

    override val featureFlagProvider: FeatureFlagRefresher = configLazy.value

    /**
     * Only valid with an AfterDuration policy; a hit casts the policy to that type and would throw
     * on any other.
     */
    class PollingRetryHandler(
        private val expiryPolicy: ExpiryPolicy,
        private val next: EventHandler<CacheEvent>
    ) : EventHandler<CacheEvent> {

        override suspend fun Env.handler(event: CacheEvent): Any? =
            pollWithRetry(event)

        private suspend fun Env.pollWithRetry(event: CacheEvent): Any? {
            val key = CacheEntry(key = event.key.toString(), type = Boolean::class.s().toString())
            return when (event) {
                is CacheHit -> {
                    // On every hit the expiry time is reset to now plus the policy duration.
                    val date = Clock.System.now().l((expiryPolicy as ExpiryPolicy.AfterDuration).duration)
                    put(cacheConfig, key, date)
                    with(next) { handler(event) }
                }

                is CacheMiss -> {
                    val now = Clock.System.now()
                    // A forced refresh skips reading the stored expiry time.
                    val shouldRefresh = if (isRefreshForced) {
                        true
                    } else {
                        val guard = v9.a_2(false)
                        try {
                            val scope = Env(guard, this)
                            // The stored expiry is read back as an Instant; a missing or
                            // differently typed entry goes to the failure branches.
                            val expiresAt = scope.fetch(scope.cacheConfig, key) as Instant
                            val expired = (now - expiresAt).E()
                            guard.a()
                            expired
                        } catch (e: v9.d_2) {
                            guard.a()
                            v9.e_2.a(e, guard)
                            false
                        } catch (t: Throwable) {
                            guard.a()
                            throw u9.e_2.a(t)
                        }
                    }

                    // A value that needs no refresh is reported as a miss.
                    val guard = v9.a_2(false)
                    try {
                        val scope = Env(guard, this)
                        // The next handler is always queried, but its result is dropped unless a
                        // refresh is due.
                        val updated = scope.fetch(next, event.key).takeIf { shouldRefresh }
                        if (updated == null) {
                            scope.raise(Cancellation)
                        }
                        guard.a()
                        updated
                    } catch (e: v9.d_2) {
                        guard.a()
                        // On failure the miss is passed to the request handler before the error is
                        // raised again.
                        val error = v9.e_2.a(e, guard) as ApiError
                        requestHandler.handle(this, MissRequest(key))
                        raise(error)
                    } catch (t: Throwable) {
                        guard.a()
                        throw u9.e_2.a(t)
                    }
                }
            }
        }
    }

    class ActionResultDispatcher(
        private val delegate: EventHandler<CacheEvent>
    ) : EventHandler<CacheEvent> {

        override suspend fun Env.handler(event: CacheEvent): Any? =
            dispatch(event)

        private suspend fun Env.dispatch(event: CacheEvent): Any? =
            when (event) {
                is CacheHit -> {
                    val key = event.key
                    val value = event.value
                    // A hit with a null value is raised as DataEmpty instead of being stored.
                    if (value != null) {
                        put(delegate, key, value)
                    } else {
                        raise(DataEmpty)
                    }
                }

                is CacheMiss -> {
                    // Under this handler every miss is cancelled, never fetched.
                    raise(Cancellation)
                }
            }
    }

    /**
     * Booleans are stored as their JSON text, so deserialize must receive the same encoding
     * serialize produced.
     */
    class JsonSerializer : Bijection<Boolean> {

        private val json: Json = Json { JsonConfig.configure(this) }

        override fun serialize(`object`: Boolean): String {
            val serializer = json.serializersModule.serializer(typeOf<Boolean>())
            return json.encodeToString(serializer, `object`)
        }

        override fun deserialize(s: String): Boolean {
            val serializer = json.serializersModule.serializer(typeOf<Boolean>())
            return json.decodeFromString(serializer, s) as Boolean
        }

        private object JsonConfig {
            fun configure(builder: JsonBuilder) = builder.run {
                j(true)
                i(true)
            }
        }
    }
}

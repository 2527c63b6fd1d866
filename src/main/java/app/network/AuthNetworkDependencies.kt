/*
 * Builds the Ktor HTTP client and Json format that the NetworkDependencies contract hands out, and
 * attaches an HttpSend interceptor to every call made through that client to handle 401 responses.
 * Under the shared mutex, the interceptor reads the stored token information, requesting new token
 * information with the auth token when none is stored. If the token is not expired it resends the
 * request with that token; otherwise it refreshes the token and resends. When that fails, it
 * clears the session cache and calls onUnauthorized. All tokens live in storageDependencies stores
 * keyed by the environment's storage key; refreshToken and requestNewToken write there, and
 * configureUrl reads from there to set the default bearer header.
 */
package app.network

import api.remote.isNetworkError
import api.remote.refreshTokenSource
import app.client.baseUrl
import app.client.createHttpClient
import app.client.storageKey
import app.device.manufacturer
import app.device.osVersion
import app.device.platform
import app.environment.AppEnvironment
import result.ApiError
import app.error.ErrorMessage
import app.error.MessageError
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import app.error.ServerError
import app.error.UnauthorizedError
import app.error.UnexpectedError
import app.error.UnhandledStatusError
import app.feature.AllEntries
import app.feature.EnvironmentKey
import app.feature.RefreshTokenParams
import app.headers.FixHeaders
import app.mapper.toTokenInformation
import app.source.SourceRaise
import app.source.api.DataSource
import app.source.scope.RootScope
import arrow.core.Either
import arrow.core.raise.catch
import arrow.core.raise.either
import arrow.core.raise.fold
import arrow.core.raise.recover
import com.calralia.sdk.database.di.StorageDependencies
import com.calralia.sdk.internal.network.contract.NetworkDependencies
import com.calralia.sdk.internal.network.datasource.MessageEntity
import com.calralia.sdk.internal.network.model.NewTokenBody
import com.calralia.sdk.internal.network.model.TokenInformationEntity
import com.calralia.sdk.model.AuthToken
import com.calralia.sdk.model.CertificatePin
import com.calralia.sdk.model.TokenInformation
import com.calralia.sdk.resources.Auth
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.plugin
import app.resources4.Resources
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import app.device.DeviceInfo
import app.environment.SdkEnvironment
import app.environment.environmentName
import app.guard.Guard
import app.policy.Standard
import app.query.CurrencyQuery
import app.query.LocaleQuery
import app.query.TokenQuery
import app.storage.SdkStorage

/**
 * Implements NetworkDependencies for one AppEnvironment. certificatePin is used only while the
 * client is built. onUnauthorized runs from the interceptor, after the session cache is cleared,
 * whenever a 401 cannot be resolved by a retry or a refresh.
 */
class AuthNetworkDependencies(
    private val env: AppEnvironment,
    private val fixHeaders: FixHeaders,
    certificatePin: CertificatePin,
    private val storageDependencies: StorageDependencies,
    private val onUnauthorized: () -> Unit
) : NetworkDependencies {

    /**
     * Created on first use, which happens during client construction through configureClient;
     * tokenStore later reuses the same instance.
     */
    private val json: Json by lazy { createJson() }
    /**
     * Built once with pinning from certificatePin and the plugins from configureClient. The
     * interceptor is attached afterwards, and it reads the mutex declared below only when a
     * request runs, by which time the mutex is initialized.
     */
    private val client: HttpClient =
        createHttpClient(env, certificatePin) {
            configureClient(
                this
            )
        }.also { httpClient ->
            // Retries calls answered with 401 using the stored or a refreshed token
            httpClient.plugin(HttpSend).intercept { request ->
                val call = execute(request)
                // Every non-401 response, and a 401 from a URL containing /refresh, is returned
                // untouched. A 401 on any request sent from inside the locked section must return
                // before withLock, because kotlinx Mutex is not reentrant and waiting on it while
                // it is held would suspend forever.
                if (request.url.toString().contains("/refresh") ||
                    call.response.status != HttpStatusCode.Unauthorized
                ) {
                    return@intercept call
                }
                // hasAuthToken is false on any lookup error, so without a stored auth token the
                // 401 is returned as is.
                if (!hasAuthToken()) {
                    return@intercept call
                }
                // A 401 on a URL containing /new-token clears the whole session cache, ignoring
                // errors from the clear, and returns the original call without calling
                // onUnauthorized.
                if (request.url.toString().contains("/new-token")) {
                    recover({
                        with(SourceRaise(this, RootScope)) {
                            clear(storageDependencies.sessionCache(), AllEntries)
                        }
                    }) { }
                    return@intercept call
                }
                // Example: two requests get a 401 at the same time. The first takes the lock,
                // finds the token expired, then refreshes and stores new token information. The
                // second then reads that stored value, sees it is not expired, and retries with
                // the new access token instead of refreshing again.
                getMutex().withLock {
                    Napier.d("1. Getting Token from request: ${request.url}", tag = "SDK auth Interceptor")
                    // getStoredToken turns every failure into null, and a null token returns the
                    // original 401 call.
                    val token = getStoredToken()
                    Napier.d(
                        "3. Token: ${if (token == null) "null" else "<redacted>"}",
                        tag = "SDK auth Interceptor"
                    )
                    if (token == null) {
                        Napier.d("4. No token", tag = "SDK auth Interceptor")
                        return@withLock call
                    }
                    // A token that has not expired means no refresh is done; the request is resent
                    // once with the stored access token.
                    if (!isTokenExpired()) {
                        // The old Authorization value is removed first because bearerAuth appends
                        // a header value rather than replacing it.
                        request.headers.remove("Authorization")
                        request.bearerAuth(token.accessToken.value)
                        val retriedCall = execute(request)
                        Napier.d("4. Token is not expired", tag = "SDK auth Interceptor")
                        // A second 401 with an unexpired token ends the session: the cache is
                        // cleared, onUnauthorized runs, and the retried call is still returned.
                        if (retriedCall.response.status == HttpStatusCode.Unauthorized) {
                            Napier.e("4.1.2 User unauthorised but token not expire.")
                            recover({
                                with(SourceRaise(this, RootScope)) {
                                    clear(storageDependencies.sessionCache(), AllEntries)
                                }
                            }) { }
                            onUnauthorized()
                        }
                        return@withLock retriedCall
                    }
                    Napier.d("4. Token Expired", tag = "SDK auth Interceptor")
                    // Any ApiError raised by refreshToken becomes null here. The new access token
                    // is placed on this retry only, while refreshToken has already stored it for
                    // later requests.
                    val refreshedCall: HttpClientCall? = recover({
                        with(SourceRaise(this, RootScope)) {
                            Napier.d("4.1 Refreshing Token", tag = "SDK auth Interceptor")
                            val newToken = refreshToken(token.refreshToken).bind()
                            Napier.d("4.2 new token: <redacted>", tag = "SDK auth Interceptor")
                            request.headers.remove("Authorization")
                            request.bearerAuth(newToken.accessToken.value)
                            execute(request)
                        }
                    }) { null }
                    if (refreshedCall != null) {
                        return@withLock refreshedCall
                    }
                    // Refresh failed: drop the session and report the user as unauthorized
                    recover({
                        with(SourceRaise(this, RootScope)) {
                            clear(storageDependencies.sessionCache(), AllEntries)
                        }
                    }) { }
                    // The original 401 call is returned after onUnauthorized, so the caller still
                    // sees the failed response.
                    onUnauthorized()
                    call
                }
            }
        }
    /**
     * Bundles this client, json and the client version; refreshToken passes it to
     * refreshTokenSource.
     */
    private val tokenStore: NetworkConfiguration by lazy { createTokenStore() }

    /**
     * One lock for all 401 handling; the interceptor takes it through getMutex, the same accessor
     * the contract exposes.
     */
    private val mutex = Mutex()

    override fun getMutex(): Mutex = mutex

    override fun getTokenStore(): NetworkConfiguration = tokenStore

    private fun createTokenStore(): NetworkConfiguration =
        NetworkConfiguration(client, json, fixHeaders.clientVersion())

    /**
     * Decoding tolerates fields the model lacks, and turns nulls or unknown enum values for fields
     * that have defaults into those defaults. Encoding omits null properties, and isLenient =
     * false keeps input to strict JSON.
     */
    private fun createJson(): Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        isLenient = false
        coerceInputValues = true
    }

    private fun configureClient(builder: HttpClientConfig<*>) {
        builder.install(Resources)
        builder.install(DefaultRequest)
        builder.install(ContentNegotiation) { json(this@AuthNetworkDependencies.json) }
        builder.install(HttpTimeout) { configureTimeouts(this) }
        // HTTP logging and Napier's debug output are installed only outside Production.
        if (env != AppEnvironment.Production) {
            builder.install(Logging) { configureLogging(this) }
            Napier.base(DebugAntilog())
        }

        builder.defaultRequest { configureDefaultRequest(this) }
    }

    private fun configureTimeouts(builder: HttpTimeoutConfig) {
        // The 100 seconds apply separately to the whole request, to connecting and to socket
        // inactivity.
        val timeoutMillis = 100_000L
        builder.requestTimeoutMillis = timeoutMillis
        builder.connectTimeoutMillis = timeoutMillis
        builder.socketTimeoutMillis = timeoutMillis
    }

    private fun configureLogging(builder: LoggingConfig) {
        builder.level = LogLevel.ALL
        builder.logger = Logger.DEFAULT
        // LogLevel.ALL output, headers and bodies included, is sent to Napier at debug level.
        builder.logger = object : Logger {
            override fun log(message: String) {
                Napier.d(message)
            }
        }
    }

    private fun configureDefaultRequest(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url { configureUrl(builder) }
        builder.header("Content-Type", "application/json")
        // Every request asks for the vendor security media type with version=2.0 unless it sets
        // its own Accept header.
        builder.header("Accept", "application/vnd.vendor.security+json;version=2.0")
    }

    private fun configureUrl(builder: DefaultRequest.DefaultRequestBuilder) {
        // Runs while each request is built: the base URL comes from the environment, followed by
        // fixed device and app headers. The App Check header is sent only when fixHeaders returns
        // a token.
        builder.url(env.baseUrl())
        builder.header("X-Model", fixHeaders.model())
        builder.header("X-Device-Uuid", fixHeaders.deviceUuid())
        builder.header("X-App-Version", fixHeaders.appVersion())
        builder.header("X-Client-Version", fixHeaders.clientVersion().value)
        fixHeaders.appCheckToken()?.let { builder.header("X-Firebase-AppCheck", it) }
        builder.header("X-Brand", manufacturer())
        builder.header("X-OS", platform())
        builder.header("X-Os-Version", osVersion())
        // runBlocking bridges the suspend storage read into this non-suspend builder and blocks
        // the building thread. If no token information is stored, the empty recover leaves the
        // request without a default Authorization header, and the interceptor's 401 handling takes
        // over.
        runBlocking {
            recover({
                with(SourceRaise(this, RootScope)) {
                    val tokenInformation = get(
                        storageDependencies.tokenInformationStore(),
                        EnvironmentKey(env.storageKey())
                    )
                    builder.bearerAuth(tokenInformation.accessToken.value)
                }
            }) { }
        }
    }

    /**
     * fold maps any ApiError from the lookup to false and a found auth token to true; the token
     * itself is discarded.
     */
    private suspend fun hasAuthToken(): Boolean =
        fold<ApiError, AuthToken, Boolean>({
            with(SourceRaise(this, RootScope)) {
                get(storageDependencies.authTokenStore(), EnvironmentKey(env.storageKey()))
            }
        }, { false }, { true })

    // An unreadable expiration counts as expired
    private suspend fun isTokenExpired(): Boolean =
        recover<ApiError, Boolean?>({
            with(SourceRaise(this, RootScope)) {
                val now = Clock.System.now()
                val expiresAt = get(
                    storageDependencies.tokenInformationStore(),
                    EnvironmentKey(env.storageKey())
                ).expiresAt
                // now minus expiresAt is positive only after the expiry moment. An expiresAt five
                // seconds ago gives +5s, so the token is expired. An expiresAt equal to now gives
                // zero, so it is still valid.
                val isExpired = (now - expiresAt).isPositive()
                Napier.d(
                    "Expiration calculation: $isExpired. Now: $now. Expires: $expiresAt",
                    tag = "SDK auth Interceptor"
                )
                isExpired
            }
        }) { null } != false

    /**
     * Fetches new token information through refreshTokenSource with the environment key and the
     * given refresh token. It stores the result under the same key, so later getStoredToken and
     * isTokenExpired calls see it, and returns what put gives back as Right; any raised ApiError
     * becomes Left.
     */
    private suspend fun refreshToken(refreshToken: AuthToken): Either<ApiError, TokenInformation> =
        either {
            with(SourceRaise(this, RootScope)) {
                val tokenInformation = fetch(
                    refreshTokenSource(getTokenStore()),
                    RefreshTokenParams(env.storageKey(), refreshToken)
                )
                Napier.d("4.1.2 Storing Token: <redacted>", tag = "SDK auth Interceptor")
                put(
                    storageDependencies.tokenInformationStore(),
                    EnvironmentKey(env.storageKey()),
                    tokenInformation
                )
            }
        }

    // Reads the stored token; when none is stored a new one is requested with the auth token
    private suspend fun getStoredToken(): TokenInformation? =
        recover({
            with(SourceRaise(this, RootScope)) {
                val outer = this
                // The inner scope nests inside the outer one, so any error other than
                // NotFoundError is re-raised outward and ends as null. A NotFoundError instead
                // reads the auth token and requests new token information, and a failure there
                // also yields null.
                recover({
                    with(SourceRaise(this, outer)) {
                        Napier.d("2. Getting Token from Storage", tag = "SDK auth Interceptor")
                        get(storageDependencies.tokenInformationStore(), EnvironmentKey(env.storageKey()))
                    }
                }) { error ->
                    if (error !is NotFoundError) {
                        raise(error)
                    }
                    Napier.d("2.1 There was no refresh token or expiration", tag = "SDK auth Interceptor")
                    val authToken = get(storageDependencies.authTokenStore(), EnvironmentKey(env.storageKey()))
                    Napier.d("2.2 Auth token is: <redacted>", tag = "SDK auth Interceptor")
                    val generatedToken = requestNewToken(authToken).bind()
                    Napier.d("2.1 Generated Token is: <redacted>", tag = "SDK auth Interceptor")
                    generatedToken
                }
            }
        }) { null }

    /**
     * Posts the auth token's value to the new-token resource and converts the response to token
     * information. It stores that under the environment key and returns it, raising typed errors
     * on failure.
     */
    private suspend fun requestNewToken(authToken: AuthToken): Either<ApiError, TokenInformation> =
        either {
            with(SourceRaise(this, RootScope)) {
                val entity = fetch(object : DataSource<AuthToken, TokenInformationEntity> {
                    override suspend fun SourceRaise.load(params: AuthToken): TokenInformationEntity =
                        catch({
                            val response = client.post(Auth.NewToken()) {
                                setBody(NewTokenBody(params.value))
                            }.body<HttpResponse>()
                            if (response.status.isSuccess()) {
                                response.body<TokenInformationEntity>()
                            } else {
                                // 429, 409, 400, 422 and 403 are read as a MessageEntity body,
                                // which becomes MessageError with its title, message and code.
                                // 401, 404, 503 and 500, and 308, 307 and 302 map to fixed errors;
                                // any other status becomes UnhandledStatusError.
                                when (response.status) {
                                    HttpStatusCode.TooManyRequests,
                                    HttpStatusCode.Conflict,
                                    HttpStatusCode.BadRequest,
                                    HttpStatusCode.UnprocessableEntity,
                                    HttpStatusCode.Forbidden -> {
                                        val message = response.body<MessageEntity>()
                                        raise(
                                            MessageError(
                                                ErrorMessage.Details(message.title, message.message, message.code)
                                            )
                                        )
                                    }
                                    HttpStatusCode.Unauthorized -> raise(UnauthorizedError)
                                    HttpStatusCode.NotFound -> raise(NotFoundError)
                                    HttpStatusCode.ServiceUnavailable,
                                    HttpStatusCode.InternalServerError -> raise(ServerError)
                                    HttpStatusCode.PermanentRedirect,
                                    HttpStatusCode.TemporaryRedirect,
                                    HttpStatusCode.Found -> raise(RedirectError)
                                    else -> raise(UnhandledStatusError)
                                }
                            }
                        }) { error ->
                            if (isNetworkError(error)) {
                                raise(NetworkError)
                            }
                            raise(UnexpectedError(error))
                        }
                }, authToken)
                // Storing before returning lets the interceptor and later lookups read the new
                // token from the token information store.
                val tokenInformation = entity.toTokenInformation()
                put(
                    storageDependencies.tokenInformationStore(),
                    EnvironmentKey(env.storageKey()),
                    tokenInformation
                )
            }
        }

    /**
     * A Ktor Logger that forwards each HTTP log message to Napier at debug level under the SDK
     * HTTP tag.
     */
    class SdkHttpLogger : Logger {
        override fun log(message: String) {
            Napier.d(
                message = message, 
                throwable = null,
                tag = "SDK HTTP"
            )
        }
    }

    /**
     * Sets language, currency and, when available, bearer headers on a default-request builder
     * from stored values, suspending rather than using runBlocking.
     */
    private suspend fun applyLocaleHeaders(
        request: DefaultRequest.DefaultRequestBuilder
    ) {
        // Failed lookups fall back to the device's own language and currency.
        val localeTag = recover<ApiError, String?>({
            Guard(this, Standard).fetch(storage.locale(), LocaleQuery).languageTag
        }) { null } ?: DeviceInfo.getLanguageTag()
        
        val currency = recover<ApiError, String?>({
            Guard(this, Standard).fetch(storage.currency(), CurrencyQuery)
        }) { null } ?: DeviceInfo.getCurrencyCode()

        request.header("Accept-Language", localeTag)
        request.header("Accept-Currency", currency)

        // The Authorization header is added only when the token lookup succeeds.
        recover<ApiError, String?>({
            Guard(this, Standard).fetch(storage.token(), TokenQuery(env.environmentName())).accessToken
        }) { null }?.let { token -> request.bearerAuth(token) }
    }
}

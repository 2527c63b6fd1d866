/*
 * SdkWrapper takes an SdkDependencies instance and passes each request, scope, environment, config
 * and log call straight through to it, and adds SettingsRepository operations built on those
 * calls. Four config-derived values are read once, when the object is built, and are then returned
 * from stored fields. Each repository method creates a ConfiguredRaiser inside an Arrow raise
 * scope and sends a request's result along a route or dispatcher key. An ApiError raised along the
 * way stops the method early: fetchState turns it into a FetchState, fetchLocale and
 * fetchLanguageCode turn it into null, and refreshSettingsCache drops it. The currency, locale and
 * refresh methods finish by writing a User cache key with a DISTANT_PAST timestamp, and only do so
 * if the earlier steps did not raise.
 */
package app.sdk.delegate

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.recover
import config.BaseComponent
import cache.CacheKey
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.FetchRequest
import com.calralia.sdk.model.Locale
import com.calralia.sdk.model.User
import com.calralia.sdk.model.UserSettingsParams
import app.datasource.Deferred
import environment.environmentName
import app.expiry.CacheConfig
import app.feature.CountryKey
import app.feature.DefaultDispatcher
import feature.EnvironmentKey
import app.feature.GeneralKey
import app.feature.IoDispatcher
import app.feature.ListKey
import app.feature.ParamsKey
import app.feature.SettingsKey
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.ContentSource
import app.fetch.flow.FetchState
import kotlinx.datetime.Instant
import mapping.ResultMapper
import model.AppEnvironment
import refresh.RefreshPolicy
import result.ApiError
import result.ApiNoContent
import result.Cancellation

/**
 * Acts as both the SdkDependencies it wraps and a SettingsRepository, so the repository methods
 * below can call the same getters that outside callers use.
 */
class SdkWrapper(sdkDependencies: SdkDependencies) : BaseComponent(), SettingsRepository, SdkDependencies {
    private val delegate = sdkDependencies
    /**
     * No getter stores its result: each call asks the delegate again, so whatever the delegate
     * returns at that moment is what callers get.
     */
    override fun getSettingsScope(): ContentSource = delegate.getSettingsScope()

    override fun getSessionScope(): ContentSource = delegate.getSessionScope()

    override fun getEsimRequest(): Deferred<*> = delegate.getEsimRequest()

    override fun getCountryRequest(): Deferred<*> = delegate.getCountryRequest()

    override fun getPackageRequest(): Deferred<*> = delegate.getPackageRequest()

    override fun getTopupRequest(): Deferred<*> = delegate.getTopupRequest()

    override fun getNetworkRequest(): Deferred<*> = delegate.getNetworkRequest()

    override fun getCouponRequest(): Deferred<*> = delegate.getCouponRequest()

    override fun getReferralRequest(): Deferred<*> = delegate.getReferralRequest()

    override fun getPaymentRequest(): Deferred<*> = delegate.getPaymentRequest()

    override fun getInvoiceRequest(): Deferred<*> = delegate.getInvoiceRequest()

    override fun getInvoiceScope(): ContentSource = delegate.getInvoiceScope()

    override fun getReviewRequest(): Deferred<*> = delegate.getReviewRequest()

    override fun getCartRequest(): Deferred<*> = delegate.getCartRequest()

    override fun getAddressRequest(): Deferred<*> = delegate.getAddressRequest()

    override fun getSupportRequest(): Deferred<*> = delegate.getSupportRequest()

    override fun getFeedbackRequest(): Deferred<*> = delegate.getFeedbackRequest()

    override fun getCurrencyRequest(): Deferred<*> = delegate.getCurrencyRequest()

    override fun getStorageScope(): ContentSource = delegate.getStorageScope()

    override fun getCacheScope(): ContentSource = delegate.getCacheScope()

    override fun getLanguageRequest(): Deferred<*> = delegate.getLanguageRequest()

    override fun getRegionRequest(): Deferred<*> = delegate.getRegionRequest()

    override fun getNetworkScope(): ContentSource = delegate.getNetworkScope()

    override fun getNotificationRequest(): Deferred<*> = delegate.getNotificationRequest()

    override fun getAlertRequest(): Deferred<*> = delegate.getAlertRequest()

    override fun getBannerRequest(): Deferred<*> = delegate.getBannerRequest()

    override fun getBannerScope(): ContentSource = delegate.getBannerScope()

    override fun getListRequest(): Deferred<*> = delegate.getListRequest()

    override fun getRetryScope(): ContentSource = delegate.getRetryScope()

    override fun getDeviceRequest(): Deferred<*> = delegate.getDeviceRequest()

    override fun getTokenRequest(): Deferred<*> = delegate.getTokenRequest()

    override fun getLanguageCodeRequest(): Deferred<*> = delegate.getLanguageCodeRequest()

    override fun getHeaderScope(): ContentSource = delegate.getHeaderScope()

    override fun getSyncRequest(): Deferred<*> = delegate.getSyncRequest()

    override fun getUploadRequest(): Deferred<*> = delegate.getUploadRequest()

    override fun getDownloadRequest(): Deferred<*> = delegate.getDownloadRequest()

    override fun getExportRequest(): Deferred<*> = delegate.getExportRequest()

    override fun getImportRequest(): Deferred<*> = delegate.getImportRequest()

    override fun getSearchRequest(): Deferred<*> = delegate.getSearchRequest()

    override fun getSearchScope(): ContentSource = delegate.getSearchScope()

    override fun getFilterRequest(): Deferred<*> = delegate.getFilterRequest()

    override fun getSortRequest(): Deferred<*> = delegate.getSortRequest()

    override fun getPagingRequest(): Deferred<*> = delegate.getPagingRequest()

    override fun getRatingRequest(): Deferred<*> = delegate.getRatingRequest()

    override fun getWishlistRequest(): Deferred<*> = delegate.getWishlistRequest()

    override fun getHistoryRequest(): Deferred<*> = delegate.getHistoryRequest()

    override fun getProfileImageRequest(): Deferred<*> = delegate.getProfileImageRequest()

    override fun getAccountRequest(): Deferred<*> = delegate.getAccountRequest()

    override fun getSecurityRequest(): Deferred<*> = delegate.getSecurityRequest()

    override fun getPasswordRequest(): Deferred<*> = delegate.getPasswordRequest()

    override fun getEmailRequest(): Deferred<*> = delegate.getEmailRequest()

    override fun getPhoneRequest(): Deferred<*> = delegate.getPhoneRequest()

    override fun getOtpRequest(): Deferred<*> = delegate.getOtpRequest()

    override fun getAnalyticsRequest(): Deferred<*> = delegate.getAnalyticsRequest()

    override fun getCrashRequest(): Deferred<*> = delegate.getCrashRequest()

    override fun getCountryListRequest(): Deferred<*> = delegate.getCountryListRequest()

    override fun getRegionListRequest(): Deferred<*> = delegate.getRegionListRequest()

    override fun getOfferRequest(): Deferred<*> = delegate.getOfferRequest()

    override fun getPromoRequest(): Deferred<*> = delegate.getPromoRequest()

    override fun getTimeoutRequest(): Deferred<*> = delegate.getTimeoutRequest()

    override fun getRetryRequest(): Deferred<*> = delegate.getRetryRequest()

    override fun getBatchRequest(): Deferred<*> = delegate.getBatchRequest()

    override fun getStreamRequest(): Deferred<*> = delegate.getStreamRequest()

    override fun getQueueRequest(): Deferred<*> = delegate.getQueueRequest()

    override fun getBroadcastRequest(): Deferred<*> = delegate.getBroadcastRequest()

    override fun getSubscribeRequest(): Deferred<*> = delegate.getSubscribeRequest()

    override fun getUnsubscribeRequest(): Deferred<*> = delegate.getUnsubscribeRequest()

    override fun getTenantRequest(): Deferred<*> = delegate.getTenantRequest()

    override fun getLocaleRequest(): Deferred<*> = delegate.getLocaleRequest()

    override fun getThemeRequest(): Deferred<*> = delegate.getThemeRequest()

    override fun getSchemaRequest(): Deferred<*> = delegate.getSchemaRequest()

    override fun getConfigRequest(): Deferred<*> = delegate.getConfigRequest()

    override fun getFlagRequest(): Deferred<*> = delegate.getFlagRequest()

    override fun getClientRequest(): Deferred<*> = delegate.getClientRequest()

    override fun getClientScope(): ContentSource = delegate.getClientScope()

    override fun getAuthRequest(): Deferred<*> = delegate.getAuthRequest()

    override fun getSessionRequest(): Deferred<*> = delegate.getSessionRequest()

    override fun getEventRequest(): Deferred<*> = delegate.getEventRequest()

    override fun getPollRequest(): Deferred<*> = delegate.getPollRequest()

    override fun getPollScope(): ContentSource = delegate.getPollScope()

    override fun getLoginRequest(): Deferred<*> = delegate.getLoginRequest()

    override fun getLogoutRequest(): Deferred<*> = delegate.getLogoutRequest()

    override fun getRenewRequest(): Deferred<*> = delegate.getRenewRequest()

    override fun getSignupRequest(): Deferred<*> = delegate.getSignupRequest()

    override fun getRefreshRequest(): Deferred<*> = delegate.getRefreshRequest()

    override fun getVerifyRequest(): Deferred<*> = delegate.getVerifyRequest()

    override fun getResetRequest(): Deferred<*> = delegate.getResetRequest()

    override fun getCurrencyListRequest(): Deferred<*> = delegate.getCurrencyListRequest()

    override fun getCurrencyScope(): ContentSource = delegate.getCurrencyScope()

    override fun getRateRequest(): Deferred<*> = delegate.getRateRequest()

    override fun getTaxRequest(): Deferred<*> = delegate.getTaxRequest()

    override fun getDiscountRequest(): Deferred<*> = delegate.getDiscountRequest()

    override fun getRefundRequest(): Deferred<*> = delegate.getRefundRequest()

    override fun getCancelRequest(): Deferred<*> = delegate.getCancelRequest()

    override fun getConfirmRequest(): Deferred<*> = delegate.getConfirmRequest()

    override fun getResendRequest(): Deferred<*> = delegate.getResendRequest()

    override fun getLocaleListRequest(): Deferred<*> = delegate.getLocaleListRequest()

    override fun getSettingsListRequest(): Deferred<*> =
        delegate.getSettingsListRequest()

    override fun getSettingsListScope(): ContentSource =
        delegate.getSettingsListScope()

    override fun getAvatarRequest(): Deferred<*> = delegate.getAvatarRequest()

    override fun getPreferenceRequest(): Deferred<*> = delegate.getPreferenceRequest()

    override fun getCacheRequest(): Deferred<*> = delegate.getCacheRequest()

    override fun getDeleteRequest(): Deferred<*> = delegate.getDeleteRequest()

    override fun getProfileRequest(): Deferred<*> = delegate.getProfileRequest()

    override fun getOrderRequest(): Deferred<*> = delegate.getOrderRequest()

    override fun getBalanceRequest(): Deferred<*> {
        return delegate.getBalanceRequest()
    }

    override fun getVoucherRequest(): Deferred<*> {
        return delegate.getVoucherRequest()
    }

    override fun getWebhookRequest(): Deferred<*> {
        return delegate.getWebhookRequest()
    }

    override fun getCallbackRequest(): Deferred<*> {
        return delegate.getCallbackRequest()
    }

    override fun getDebugRequest(): Deferred<*> {
        return delegate.getDebugRequest()
    }

    override fun getTraceRequest(): Deferred<*> {
        return delegate.getTraceRequest()
    }

    override fun getMetricsRequest(): Deferred<*> {
        return delegate.getMetricsRequest()
    }

    override fun getMetricsCallRequest(): Deferred<*> {
        return delegate.getMetricsCallRequest()
    }

    override fun getStatusRequest(): Deferred<*> = delegate.getStatusRequest()

    override fun getContentRequest(): Deferred<*> = delegate.getContentRequest()

    override fun getUserSettingsRequest(): Deferred<*> = delegate.getUserSettingsRequest()

    override fun getHttpScope(): ContentSource = delegate.getHttpScope()

    /**
     * Feeds environmentName when the User cache keys are built in the fetch and refresh methods.
     */
    override fun getEnvironment(): AppEnvironment = delegate.getEnvironment()

    /**
     * Called by the four property initializers below while the object is being built, as well as
     * by any outside caller.
     */
    override fun getConfig(): BaseComponent = delegate.getConfig()

    /**
     * Logging adds nothing here and goes entirely to the delegate.
     */
    override fun log(message: String) {
        delegate.log(message)
    }

    /**
     * Kotlin runs property initializers in declaration order during construction, so this and the
     * next three lines query the config exactly once. Moving them above the delegate field would
     * make getConfig() read it before it has been assigned.
     */
    private val cachePolicy: CacheConfig = getConfig().getCachePolicy()
    private val requestMapper = getConfig().getRequestMapper()
    private val responseMapper = getConfig().getResponseMapper()
    private val enabled = getConfig().isEnabled()
    /**
     * Returns the stored policy rather than calling getConfig() again, so a later change inside
     * the config object does not show up here.
     */
    override fun getCachePolicy(): CacheConfig = cachePolicy

    override fun getRequestMapper(): Function1<*, *> = requestMapper

    override fun getResponseMapper(): Function1<*, *> = responseMapper

    override fun isEnabled(): Boolean = enabled

    // Runs the block in a raise scope; a raised no-content error becomes NoContent, any other error a Failure.
    private inline fun <A> fetchState(block: (ConfiguredRaiser) -> A): FetchState<A> = recover({
        // Inside recover, this is the Raise<ApiError> scope. The ConfiguredRaiser gets it, so any
        // raise or bind in the block jumps straight to the handler below, and Success is built
        // only when the block returns normally.
        FetchState.Success(block(ConfiguredRaiser(this, this@SdkWrapper)))
    }) { error: ApiError ->
        if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error)
    }

    /**
     * Sends the given settings parameters through the user settings request on the ParamsKey
     * dispatcher.
     */
    override suspend fun updateUserSettings(params: UserSettingsParams) = fetchState { raiser ->
        raiser.sendPairVia(
            request = getUserSettingsRequest(),
            dispatcher = ParamsKey,
            item = params,
        )
    }

    /**
     * Routes the HTTP scope's content through ResultMapper on the ParamsKey route.
     */
    override suspend fun fetchUserSettings() = fetchState { raiser ->
        raiser.routeByState(
            scope = getHttpScope(),
            mapper = ResultMapper,
            route = ParamsKey
        )
    }

    /**
     * Sends the country list request's result to the SettingsKey route.
     */
    override suspend fun fetchCountries() = fetchState { raiser ->
        raiser.sendTo(
            result = getCountryListRequest(),
            route = SettingsKey,
        )
    }

    /**
     * Does not use fetchState: the value from sendTo is returned as it is, and any ApiError,
     * including ApiNoContent, becomes null, so a caller cannot tell an empty answer from a
     * failure.
     */
    override suspend fun fetchLocale() = recover({
        ConfiguredRaiser(this, this@SdkWrapper).sendTo(
            result = getLocaleListRequest(),
            route = IoDispatcher,
        )
    }) { _: ApiError -> null }

    /**
     * Same shape as fetchLocale, using the language code request on the DefaultDispatcher route;
     * every ApiError again collapses to null.
     */
    override suspend fun fetchLanguageCode() = recover({
        ConfiguredRaiser(this, this@SdkWrapper).sendTo(
            result = getLanguageCodeRequest(),
            route = DefaultDispatcher,
        )
    }) { _: ApiError -> null }

    /**
     * The list is passed as the item of the pair. An empty list goes through unchanged, because
     * nothing here checks its size.
     */
    override suspend fun fetchListItems(list: List<*>) = fetchState { raiser ->
        raiser.sendPairVia(
            request = getListRequest(),
            dispatcher = ListKey,
            item = list,
        )
    }

    /**
     * The mapper is built from the caller's policy on each call, so two calls with different
     * policies can map the same storage scope content differently.
     */
    override suspend fun fetchGeneralSettings(policy: RefreshPolicy) = fetchState { raiser ->
        raiser.routeByState(
            scope = getStorageScope(),
            mapper = toUiState(policy),
            route = GeneralKey
        )
    }

    /**
     * Draws its result from getAuthRequest and sends it to the ListKey route.
     */
    override suspend fun fetchCountryList() = fetchState { raiser ->
        raiser.sendTo(
            result = getAuthRequest(),
            route = ListKey,
        )
    }

    /**
     * Draws its result from getOrderRequest and sends it to the CountryKey route.
     */
    override suspend fun fetchPackageList() = fetchState { raiser ->
        raiser.sendTo(
            result = getOrderRequest(),
            route = CountryKey,
        )
    }

    /**
     * The caller's FetchRequest is used directly as the route for the settings list request.
     */
    override suspend fun fetchResponse(route: FetchRequest) = fetchState { raiser ->
        raiser.sendTo(
            result = getSettingsListRequest(),
            route = route,
        )
    }

    /**
     * The code is checked before anything is sent. If validateCountryCode returns Left, bind
     * raises Cancellation in the outer scope, so the analytics request is never sent and
     * fetchState's handler decides the result.
     */
    override suspend fun fetchCurrencyCode(code: String) = fetchState { raiser ->
        val currencyCode = raiser.sendPairVia(
            request = getAnalyticsRequest(),
            dispatcher = DefaultDispatcher,
            item = with(raiser) { validateCountryCode(code).bind() },
        )
        // Stores the user cache entry with a DISTANT_PAST timestamp
        val key = CacheKey(
            EnvironmentKey(environmentName(getEnvironment())).toString(),
            User::class.simpleName.toString()
        )
        // Runs only after the request above returned without raising. The key combines the current
        // environment's name with the User class name, and if this write raises, the currency code
        // is discarded and the handler's result is returned instead.
        raiser.sendPair(
            request = raiser.policy,
            item = key,
            route = Instant.DISTANT_PAST,
        )
        // Becomes the Success payload that fetchState builds.
        currencyCode
    }

    /**
     * Same flow as fetchCurrencyCode, using locale validation. For example, "en", "en-US" and
     * "en_US" get through, while "EN" or "en-us" raise Cancellation before the metrics call
     * request is sent.
     */
    override suspend fun fetchLocaleByCode(code: String) = fetchState { raiser ->
        val locale = raiser.sendPairVia(
            request = getMetricsCallRequest(),
            dispatcher = IoDispatcher,
            item = with(raiser) { validateLocaleCode(code).bind() }
        )
        // Stores the user cache entry with a DISTANT_PAST timestamp
        val key = CacheKey(
            EnvironmentKey(environmentName(getEnvironment())).toString(),
            User::class.simpleName.toString()
        )
        // Writes the same User cache key with DISTANT_PAST, and is reached only when validation
        // and the request both succeeded.
        raiser.sendPair(
            request = raiser.policy,
            item = key,
            route = Instant.DISTANT_PAST,
        )
        // Returned as the Success payload after the cache write has finished.
        locale
    }

    /**
     * Returns Unit whether or not anything fails, because the empty handler swallows every
     * ApiError. Callers get no signal that the refresh was skipped.
     */
    override suspend fun refreshSettingsCache() {
        recover<ApiError, Unit>({
            // Built inside the recover block so its raise calls use this scope's handler, not one
            // left over from another method.
            val raiser = ConfiguredRaiser(this, this@SdkWrapper)
            raiser.emitContentVia(
                request = getProfileRequest(),
                dispatcher = IoDispatcher,
            )
            // Stores the user cache entry with a DISTANT_PAST timestamp
            val key = CacheKey(
                EnvironmentKey(environmentName(getEnvironment())).toString(),
                User::class.simpleName.toString()
            )
            // Writes the User cache key with DISTANT_PAST, and runs only after emitContentVia
            // returned normally.
            raiser.sendPair(
                request = raiser.policy,
                item = key,
                route = Instant.DISTANT_PAST,
            )
        }) { }
    }

    /**
     * Uses its own either scope, so a rejected code comes back as Left(Cancellation) for the
     * caller to bind, rather than raising directly in the caller's scope.
     */
    private fun validateLocaleCode(
        code: String
    ): Either<ApiError, Locale> = either {
        // Bound to the either scope, so the raise below ends this function with Left instead of
        // throwing.
        val raiser = ConfiguredRaiser(this, this@SdkWrapper)
        // Accepts two lowercase letters, optionally followed by a hyphen or underscore and two
        // uppercase letters. "fr" and "pt_BR" pass, while "fra" or "fr-br" are rejected.
        if (!Regex("^[a-z]{2}([-_][A-Z]{2})?$").matches(code)) {
            raiser.raise(Cancellation)
        }
        // Reached only when the pattern matched. The unchanged string is wrapped as
        // Right(Locale(code)).
        Locale(code)
    }

    private fun validateCountryCode(
        code: String
    ): Either<ApiError, String> = either {
        // Raising through this scope yields Left(Cancellation) from the function.
        val raiser = ConfiguredRaiser(this, this@SdkWrapper)
        // Regex.matches must cover the whole input, so this pattern has no anchors yet still needs
        // exactly three uppercase letters. "EUR" passes, while "eur", "EU" and "EURO" are
        // rejected.
        if (!Regex("[A-Z]{3}").matches(code)) {
            raiser.raise(Cancellation)
        }
        // Returned unchanged as Right(code), with no trimming or case change.
        code
    }
}

package app.sdk.delegate

import api.remote.AccountRequests.Companion.deleteAccount
import api.remote.AccountRequests.Companion.exportSar
import api.remote.AccountRequests.Companion.addKycDestination
import api.remote.AccountRequests.Companion.getCurrencies
import api.remote.AccountRequests.Companion.getCheckout
import api.remote.AccountRequests.Companion.getCompatibleDevice as compatibleDevice
import api.remote.AccountRequests.Companion.getOrder
import api.remote.fetchVersion
import api.remote.AccountRequests.Companion.markOrderRead
import api.remote.fetchCountries as fetchFreemiumCountries
import api.remote.zendeskTokenFetcher
import api.remote.fetchFreemiumPackage
import api.remote.fetchClaimable
import api.remote.AccountRequests.Companion.getIdentities
import api.remote.AccountRequests.Companion.getIdentityStatus
import api.remote.AccountRequests.Companion.getLanguages
import api.remote.AccountRequests.Companion.initiateEmailChange
import api.remote.AccountRequests.Companion.startKycTransaction
import api.remote.AccountRequests.Companion.updateEmail
import api.remote.AccountRequests.Companion.verifyEmailChange
import api.remote.AccountRequests.Companion.verifyNewEmail
import api.remote.fetchPackageInfos
import api.remote.fetchSimId
import api.remote.ssoInit
import api.remote.ssoLogin
import app.feature.SsoInitParams
import app.feature.UpdateEmailFeature
import com.calralia.sdk.internal.network.model.KycDestinationRequestEntity
import com.calralia.sdk.internal.network.model.KycTransactionRequestEntity
import com.calralia.sdk.internal.network.model.VerifyChangeEmailEntity
import api.remote.AccountRequests.Companion.getDeleteReasons
import api.remote.AccountRequests.Companion.getGeneralSettings
import api.remote.AccountRequests.Companion.getUser
import api.remote.AccountRequests.Companion.getUserSettings
import api.remote.AccountRequests.Companion.updateUserSettings
import api.remote.AccountRequests.Companion.getZenvedexList
import api.remote.AccountRequests.Companion.updatePassword
import api.remote.AccountRequests.Companion.requestPasswordReset
import api.remote.AccountRequests.Companion.resetPassword
import api.remote.AccountRequests.Companion.updateUserName
import api.remote.contentFetcher
import api.remote.getInvitations
import api.remote.joinInvitation
import api.remote.leaveInvitation
import api.remote.sendPin
import api.remote.verifyPin
import api.remote.fetchApns
import api.remote.fetchNetworks
import api.remote.claimReferralBenefit
import api.remote.enrollReferral
import api.remote.getZenvedexEarnings
import api.remote.updateRenewalSettings
import api.remote.activatePackage as activateSimPackage
import api.remote.completePayment as completeCheckout
import api.remote.createCheckout as createCheckoutCall
import api.remote.deletePromotion
import api.remote.dorriVo
import api.remote.getGateways
import api.remote.getPrices as getAirmoneys
import api.remote.getSimWithUsage
import api.remote.fetchPackage
import api.remote.fetchOfflineInstallations
import api.remote.fetchGardaTixEntity
import api.remote.payCheckout
import api.remote.putPromotion as putCheckoutPromotion
import api.remote.renameSim as renameSimCall
import api.remote.simUsageRequest
import api.remote.archiveSim as archiveSimCall
import api.remote.dorriVoArchive
import api.remote.updateSimBirthday as updateSimBirthdayCall
import app.feature.KycBirthdayFeature
import api.remote.createSetupIntent
import api.remote.deleteCard
import api.remote.fetchWelcome
import api.remote.deleteOrder
import api.remote.getOrderDetail
import api.remote.getOrders
import api.remote.addReminder as addStockReminder
import api.remote.deleteReminder
import api.remote.fetchRegularPackages
import api.remote.getCountryPackageLocal
import api.remote.getRegionPackages
import api.remote.getStockReminder as fetchStockReminder
import api.remote.simListingSource
import api.remote.getSimsWithUsage
import api.remote.userCountryRequest
import api.remote.countryRegionsRequest
import api.remote.installSim
import api.remote.fetchInstallationInstructions
import api.remote.getRegions as getRegionList
import api.remote.getPopularCountries
import api.remote.getRecentlyVisited
import api.remote.addRecentlyVisited
import api.remote.deleteRecentlyVisited
import api.remote.getUserCards
import api.remote.login
import api.remote.createWhatsNewFetcher
import api.remote.socialLogin
import api.remote.verifyLogin
import api.remote.logout
import api.remote.register
import api.remote.saveCard
import api.remote.search
import api.remote.submitVoucher
import api.remote.updateCard
import app.cache.RefreshPolicy
import app.config.ClientVersion
import app.environment2.Environment2
import app.feature.RefreshTokenParams
import api.remote.refreshToken
import com.calralia.sdk.model.TokenInformation
import app.environment2.ProductionEnvironment
import app.feature.ActivateAccountFeature
import app.feature.AddPackageReminderFeature
import app.feature.AirmoneyQuery
import app.feature.ApiResult
import app.feature.CountryCodeRequest
import app.feature.CountryIdRequest
import app.feature.OfflineInstallationRequestData
import app.feature.GardaTixFeature
import app.feature.RegionsListRequest
import app.fetch.request.FetchRequest as StoreItemsRequest
import api.remote.createStoreItemsFetcher
import app.feature.AuthRequestBase
import app.feature.AutoRenewalSettingsFeature
import app.feature.RenewalSetupIntentFeature
import api.remote.createRenewalSetupIntent
import app.feature.CheckoutFeature
import app.feature.CompletePaymentFeature
import app.feature.PaymentIntentFeature
import app.feature.PinRequest
import app.feature.VerifyOrganisationPinFeature
import app.feature.PutPromotionCheckoutFeature
import app.feature.RenameSimFeature
import app.feature.CountriesRequest
import app.feature.RecentlyListRequest
import app.feature.RecentlyRemoveRequest
import app.feature.SaveCreditCardFeature
import app.feature.SearchESimFeature
import app.feature.UpdateCreditCardFeature
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.flow.EventHandler
import app.headers.FixHeaders
import app.network.NetworkConfiguration
import arrow.core.raise.fold
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.*
import com.calralia.sdk.resources.CompanyModeRes
import com.calralia.sdk.resources.UserRes
import com.calralia.sdk.resources.UsersRes
import app.referral2.RedeemRequest
import com.calralia.sdk.resources.V1
import com.calralia.sdk.resources.VersionRes
import com.calralia.sdk.resources.V2
import api.remote.healthCheck
import api.remote.createRegisterDeviceStep
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.resources.V4
import dispatch.CardsDispatcher
import result.ApiError
import result.NotFoundError
import result.MessageResult
import result.Unknown
import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.user.usecase.SarRequestCode
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import android.content.Context
import app.cache.CacheHit
import app.cache.MissRequest
import app.context.getApplicationContext
import app.datasource.MainFirstDataSource
import app.datasource.StoreFirstDataSource
import app.datasource.wrap
import app.db.DatabaseMaintenance
import app.db.RankingLoader
import app.db.SimCardSaveAction
import app.db.SyncHelper
import app.db.createOperatorListFetcher
import app.db.createSimDeleteTransaction
import app.db.createSimInfoHandler
import app.db.createSyncCallback
import app.db.packageOperator
import app.device.DeviceInfo
import app.feature.FeatureRequest
import app.feature.LocaleProvider
import app.fetch.flow.combine
import app.mapper.NoForceMapper
import app.mapper.OnlyCacheMapper
import app.mapper.ResultMapper
import app.preferences.KeyValueStore
import app.preferences.SharedPreferencesStore
import app.query.CurrencyQuery
import app.query.LanguagesQuery
import app.query.LocaleQuery
import app.storage.LanguageListJsonConverter
import app.storage.LanguageListSettingsStore
import app.storage.LocaleJsonConverter
import app.storage.LocaleSettingsStore
import app.storage.StringJsonConverter
import app.storage.StringSettingsStore
import com.calralia.sdk.database.di.createSdkDatabase
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import result.NetworkError

/**
 * [SdkApi] over the `api/remote` handlers: each call sends its request through its handler with a
 * client on the environment's base URL, and gives the answer as Content or the raised error as
 * Error. The session a sign-in answers is kept, with the eSIMs' installations, in the SDK's database
 * on the device (encrypted with [encryptionKey]) and read back when the app starts again; later calls
 * carry its token. The chosen language and currency are kept in the SDK's settings and sent with each
 * request. A client made without a key (the tests' own) keeps the session in memory only. Each request
 * carries the device [headers], the client pins [pin]'s certificates and logs through [logger];
 * a 401 to a signed-in call refreshes the session's token and retries, and when the refresh fails drops
 * the session and calls [onUnauthorized].
 */
class CalraliaApiImpl(
    private val environment: Environment2,
    private val headers: FixHeaders? = null,
    private val pin: CertificatePin = CertificatePin.None,
    private val logger: Logger = Logger.unit(),
    private val onUnauthorized: () -> Unit = {},
    private val encryptionKey: EncryptionKey? = null,
) : SdkApi {

    @Volatile
    private var session: LoginInformation? = null

    // The SDK's storage: its database (none without a key) and its settings (the "general_settings"
    // preferences; in memory without a key).
    private val database by lazy { encryptionKey?.let { createSdkDatabase(it, logger) } }
    private val settings: KeyValueStore by lazy {
        encryptionKey?.let { SharedPreferencesStore(getApplicationContext().getSharedPreferences("general_settings", Context.MODE_PRIVATE)) }
            ?: MemorySettings()
    }
    private val localeStore by lazy { LocaleSettingsStore(settings, LocaleJsonConverter(json)) }
    private val currencyStore by lazy { StringSettingsStore(settings, StringJsonConverter(json)) }
    private val languagesStore by lazy { LanguageListSettingsStore(settings, LanguageListJsonConverter(json)) }

    private class MemorySettings : KeyValueStore {
        private val values = ConcurrentHashMap<String, String>()
        override fun getBoolean(key: String): Boolean? = null
        override fun getFloat(key: String): Float? = null
        override fun getString(key: String): String? = values[key]
        override fun getLong(key: String): Long? = null
        override fun getInt(key: String): Int? = null
        override fun getDouble(key: String): Double? = null
        override fun putString(key: String, value: String) { values[key] = value }
        override fun remove(key: String) { values.remove(key) }
    }

    // A call to one of the stores; what it raises answers null.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> stored(call: suspend ConfiguredRaiser.() -> Any?): T? =
        fold({ ConfiguredRaiser(this, CardsDispatcher).call() as T? }, { null }, { it })

    // The kept session under the environment's key: its token (SimCardSaveAction) and its user (RankingSaveAction), read
    // back once (the first call of a new process).
    private val environmentKey get() = LocaleProvider(environment.url)
    @Volatile
    private var restored = false

    private suspend fun restore() {
        if (restored) return
        database?.let { db ->
            session = session ?: stored<LoginInformation> {
                val token = sendToSource(createSimInfoHandler(db), environmentKey) as TokenInformation
                val user = sendToSource(RankingLoader.createRankingLoader(db), environmentKey) as User
                LoginInformation(token.token, token.refreshToken, token.expires, user, false, null, null)
            }
        }
        restored = true
    }

    // A sign-in's session, kept as the SDK keeps it (SyncHelper: its user and its token).
    private suspend fun keep(login: LoginInformation) {
        session = login
        restored = true
        val db = database ?: return
        stored<Any?> { sendPair(SyncHelper.createHandler(db), AuthRequestBase.PasswordSignIn(login.user.email, "", environment.url), login) }
    }

    // Signed out (log-out, account deletion, a refused refresh): the session and all the SDK's database keeps are dropped.
    private suspend fun drop() {
        session = null
        restored = true
        val db = database ?: return
        stored<Any?> { DatabaseMaintenance.createClearAllTables(db).handle(this, MissRequest(FeatureRequest)) }
    }

    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    private val network: NetworkConfiguration = NetworkConfiguration(
        httpClient = HttpClient(OkHttp) {
            // Certificates are pinned only when pins are supplied, for the product's hosts.
            engine {
                (pin as? CertificatePin.Pinned)?.let { pinned ->
                    config { certificatePinner(CertificatePinner.Builder().add("**.travelsim.example", *pinned.pins).build()) }
                }
            }
            install(Resources)
            install(ContentNegotiation) { json(json) }
            // Requests are logged in full (headers and bodies) only outside production.
            if (environment !is ProductionEnvironment) install(Logging) {
                level = LogLevel.ALL
                logger = object : io.ktor.client.plugins.logging.Logger {
                    override fun log(message: String) = this@CalraliaApiImpl.logger.log(message)
                }
            }
            defaultRequest {
                url(environment.url.trimEnd('/') + "/")
                contentType(ContentType.Application.Json)
                this@CalraliaApiImpl.headers?.let {
                    header("X-Model", it.model)
                    header("X-Device-Uuid", it.deviceUuid)
                    header("X-App-Version", it.appVersion)
                    header("X-Client-Version", it.clientVersion.value)
                    it.firebaseAppCheckToken()?.let { token -> header("X-Firebase-AppCheck", token) }
                }
                // The chosen language and currency, else the device's (as AuthNetworkDependencies.applyLocaleHeaders).
                runBlocking {
                    header("Accept-Language", getUserLocale()?.locale ?: DeviceInfo.LanguageTag)
                    header("Accept-Currency", stored<String> { sendToSource(currencyStore, CurrencyQuery) } ?: DeviceInfo.CurrencyCode2)
                }
                session?.let { bearerAuth(it.token.value) }
            }
        }.also { client ->
            client.plugin(HttpSend).intercept { request ->
                val call = execute(request)
                val signedIn = session
                // A 401 from the refresh call itself is answered as is, so a refresh never loops.
                if (call.response.status != HttpStatusCode.Unauthorized || !request.headers.contains(HttpHeaders.Authorization) ||
                    signedIn == null || request.url.buildString().contains("/refresh")
                ) return@intercept call
                // The session's refresh token is swapped for new tokens and the call retried with them.
                val token = fold<ApiError, TokenInformation?, TokenInformation?>(
                    { ConfiguredRaiser(this, CardsDispatcher).sendToSource(network.refreshToken(), RefreshTokenParams(environment.url, signedIn.refreshToken)) as TokenInformation },
                    { null },
                    { it },
                )
                if (token == null) {
                    drop()
                    onUnauthorized()
                    return@intercept call
                }
                session = signedIn.copy(token = token.token, refreshToken = token.refreshToken, expires = token.expires)
                database?.let { db -> stored<Any?> { sendPair(SimCardSaveAction.newSimCardSaveAction(db), environmentKey, token) } }
                request.headers.remove(HttpHeaders.Authorization)
                request.bearerAuth(token.token.value)
                execute(request)
            }
        },
        json = json,
        clientVersion = headers?.clientVersion ?: ClientVersion.V2,
    )

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> send(handler: EventHandler, request: Any?): FetchState<T> = restore().let { fold(
        { ConfiguredRaiser(this, CardsDispatcher).sendToSource(handler, request) as T },
        { FetchState.Error(it) },
        { FetchState.Content(it) },
    ) }

    private fun FetchState<*>.unit(): FetchState<Unit> = when (this) {
        is FetchState.Content -> FetchState.Content(Unit)
        is FetchState.Error -> this
        FetchState.Idle -> FetchState.Idle
    }

    private inline fun <T, R> FetchState<T>.then(next: (T) -> FetchState<R>): FetchState<R> = when (this) {
        is FetchState.Content -> next(value)
        is FetchState.Error -> this
        FetchState.Idle -> FetchState.Idle
    }

    // Session and sign-in
    override suspend fun isLoggedIn(): Boolean = restore().let { session != null }
    override suspend fun isUserLoggedIn(): Boolean = isLoggedIn()

    override suspend fun login(email: String, password: String): FetchState<LoginInformation> =
        send<LoginInformation>(network.login(), AuthRequestBase.PasswordSignIn(email, password, environment.url))
            .also { if (it is FetchState.Content) keep(it.value) }

    override suspend fun signInWithEmail(email: String, password: String) = login(email, password)
    // The e-mail form's submit signs in (the view model tracks it as a log-in).
    override suspend fun signUpWithEmail(email: String, password: String) = login(email, password)
    override suspend fun register(register: Register): FetchState<LoginInformation> =
        send<LoginInformation>(network.register(), register).also { if (it is FetchState.Content) keep(it.value) }
    // The code sent to the address on sign-up verifies it and signs the account in.
    override suspend fun verifySignUpCode(email: String, code: String): FetchState<Unit> =
        send<LoginInformation>(network.verifyLogin(), ActivateAccountFeature(email, code, environment.url))
            .also { if (it is FetchState.Content) keep(it.value) }.unit()
    // The activation screen's code: it verifies the address and signs the account in.
    override suspend fun confirmCode(email: String, code: String): FetchState<LoginInformation> =
        send<LoginInformation>(network.verifyLogin(), ActivateAccountFeature(email, code, environment.url))
            .also { if (it is FetchState.Content) keep(it.value) }
    // The forgot-password screen's e-mail: the reset link.
    override suspend fun sendVerificationEmail(email: String): FetchState<Unit> = requestPasswordReset(email)
    // Social sign-in: the vendor's token (Facebook; Google's access token or its ID token) signs in.
    override suspend fun loginWithToken(token: String): FetchState<LoginInformation> =
        social(AuthRequestBase.ExtendedSignInBase.PrimarySignIn(token, null, null, environment.url))
    // Single sign-on: the web log-in's link back carries a token that signs the address in.
    override suspend fun loginWithDeepLink(email: String, token: String, ip: String?): FetchState<LoginInformation> =
        send<LoginInformation>(network.ssoLogin(), AuthRequestBase.TokenSignIn(email, token, ip.orEmpty(), environment.url))
            .also { if (it is FetchState.Content) keep(it.value) }
    override suspend fun loginWithGoogle(accessToken: String): FetchState<LoginInformation> =
        social(AuthRequestBase.ExtendedSignInBase.SecondarySignIn(accessToken, null, null, environment.url))
    override suspend fun loginWithGoogleIdToken(token: String): FetchState<LoginInformation> =
        social(AuthRequestBase.ExtendedSignInBase.TertiarySignIn(token, null, null, environment.url))

    private suspend fun social(request: AuthRequestBase.ExtendedSignInBase): FetchState<LoginInformation> =
        send<LoginInformation>(network.socialLogin(), request).also { if (it is FetchState.Content) keep(it.value) }
    override suspend fun getSsoUrl(email: String): FetchState<SsoLoginResponse> = send(network.ssoInit(), SsoInitParams(email))
    override suspend fun requestPasswordReset(email: String): FetchState<Unit> = send<Any?>(network.requestPasswordReset(), email).unit()
    override suspend fun resetPassword(request: ResetPasswordRequest): FetchState<Unit> = send<Any?>(network.resetPassword(), request).unit()
    override suspend fun updatePassword(request: PasswordUpdateRequest): FetchState<Unit> =
        send<Any?>(network.updatePassword(), request).unit()
    override suspend fun logout(deviceId: String): FetchState<Unit> =
        send<Any?>(network.logout(), restore().let { session }).unit().also { if (it is FetchState.Content) drop() }
    // The device's push token, kept by the device's id (an Android client's).
    override suspend fun registerPushToken(deviceId: String, token: String): FetchState<Unit> = fold(
        { ConfiguredRaiser(this, CardsDispatcher).sendPair(network.createRegisterDeviceStep(), RegisterDeviceFeature.validFeature(deviceId, "android").bind(), AccessToken(token)) },
        { FetchState.Error(it) },
        { FetchState.Content(Unit) },
    )

    // The user
    override suspend fun getUser(refreshPolicy: RefreshPolicy): FetchState<User> = send(network.getUser(), Unit)
    override suspend fun fetch(): FetchState<User> = getUser()
    override suspend fun getUserAccount(): FetchState<User> = getUser()
    override suspend fun fetchUser(refreshPolicy: RefreshPolicy): FetchState<User> = getUser(refreshPolicy)
    // The delete-account screens list these items as the reasons to choose from.
    override suspend fun getUserAccounts(): FetchState<List<DeleteReason>> = getDeleteReasons()
    override suspend fun refreshAccount() = Unit
    override suspend fun refreshProfile() = Unit
    // The update answers no body: the renamed user is fetched after it.
    override suspend fun updateUserName(update: UserNameUpdate): FetchState<User> =
        when (val updated = send<Any?>(network.updateUserName(), update)) {
            is FetchState.Content -> getUser()
            is FetchState.Error -> updated
            FetchState.Idle -> FetchState.Idle
        }
    override suspend fun fetchUserSettings(params: UserSettingsParams): FetchState<UserSettingsParams> =
        send(network.updateUserSettings(), params)
    override suspend fun getDeleteReasons(): FetchState<List<DeleteReason>> = send(network.getDeleteReasons(), Unit)
    override suspend fun deleteUserAccount(request: DeleteUserAccountRequest): FetchState<EmailValidationResponse> =
        send<EmailValidationResponse>(network.deleteAccount(), request).also { if (it is FetchState.Content) drop() }
    // An error carrying the backend's message (429 when the day's requests are used up) still yields a code.
    override suspend fun requestSarCode(): FetchState<SarRequestCode> {
        val entity = when (val sent = send<EmailValidationResponse>(network.exportSar(), Unit)) {
            is FetchState.Error -> (sent.error as? MessageResult)?.let { failure ->
                failure.messageData?.let { ResultEntity(it.message, it.code, it.title) } ?: return FetchState.Error(Unknown.INSTANCE)
            } ?: return sent
            is FetchState.Content -> ResultEntity(sent.value.message, sent.value.code)
            FetchState.Idle -> return FetchState.Idle
        }
        return SarRequestCode(entity).fold({ FetchState.Error(Unknown.INSTANCE) }, { FetchState.Content(it) })
    }
    override suspend fun fetchSettings(deviceId: String): FetchState<Unit> = getUserSettings().unit()
    override suspend fun getGeneralSettings(refreshPolicy: RefreshPolicy): FetchState<GeneralSettings> = send(network.getGeneralSettings(), Unit)
    override suspend fun generalSettings(refreshPolicy: RefreshPolicy): FetchState<GeneralSettings> = getGeneralSettings(refreshPolicy)
    override suspend fun fetchWhatsNew(version: String): FetchState<WhatsNew> = send(network.createWhatsNewFetcher(), V2.Releases.Version(version = version))
    override suspend fun getContent(id: ContentId): FetchState<Content> =
        send(network.contentFetcher(), V2.Contents.Key(key = id.id))

    // Languages, currencies, countries
    override suspend fun fetchLanguages(): FetchState<List<Language>> = send(network.getLanguages(), Unit)
    // The saved languages (see saveLanguages), fetched when none are saved yet.
    override suspend fun getLanguages(): FetchState<List<Language>> =
        stored<List<Language>> { sendToSource(languagesStore, LanguagesQuery) }?.takeIf { it.isNotEmpty() }?.let { FetchState.Content(it) } ?: fetchLanguages()
    // The fetched languages the screens save (the SDK's settings), so a later load needs no remote
    // call; the locale is the device's language.
    override suspend fun saveLanguages(languages: List<Language>) { stored<Any?> { sendPair(languagesStore, LanguagesQuery, languages) } }
    // The language the user chose is kept in the SDK's settings too; until one is chosen (or after a reset) the device's applies.
    override suspend fun fetchLocale(): Locale? = getUserLocale() ?: Locale(java.util.Locale.getDefault().language)
    override suspend fun getUserLocale(): Locale? = stored { sendToSource(localeStore, LocaleQuery) }
    override suspend fun updateLanguage(locale: String): FetchState<Unit> {
        stored<Any?> { sendPair(localeStore, LocaleQuery, Locale(locale)) }
        return FetchState.Content(Unit)
    }
    override suspend fun resetLanguage() { stored<Any?> { emitContent(localeStore, LocaleQuery) } }
    // The currency the user chose, kept the same way.
    override suspend fun updateCurrency(code: String) { stored<Any?> { sendPair(currencyStore, CurrencyQuery, code) } }
    override suspend fun getCurrencies(): FetchState<List<Currency>> = send(network.getCurrencies(), Unit)
    // The currency the user chose; until then the account's, from its settings.
    override suspend fun getCurrencyCode(): FetchState<String> =
        stored<String> { sendToSource(currencyStore, CurrencyQuery) }?.let { FetchState.Content(it) } ?: getUserSettings().then { settings ->
        settings.currency?.let { FetchState.Content(it) } ?: FetchState.Error(NotFoundError)
    }
    override suspend fun getCountryCode(): FetchState<Currency.Code> = send(network.userCountryRequest(), CountryCodeRequest)
    override suspend fun getCountries(): FetchState<List<Country>> = send(network.getPopularCountries(), CountriesRequest)
    // The regions come in the countries' shape (id, slug, title, image); they carry no order.
    override suspend fun getRegions(): FetchState<List<Region>> =
        when (val regions = send<List<Country>>(network.getRegionList(), RegionsListRequest)) {
            is FetchState.Content -> FetchState.Content(regions.value.map { Region(it.id, it.slug, null, it.title, it.image) })
            is FetchState.Error -> regions
            FetchState.Idle -> FetchState.Idle
        }
    // One row of the store: nothing is cached, so the refresh policy changes nothing.
    override suspend fun getStoreItems(category: PackageCategory, refreshPolicy: RefreshPolicy): FetchState<List<StoreItem>> =
        send(network.createStoreItemsFetcher(), when (category) {
            PackageCategory.Popular -> StoreItemsRequest.Popular
            PackageCategory.Global -> StoreItemsRequest.WorldPackages
            PackageCategory.Regional -> StoreItemsRequest.Region
            PackageCategory.Local -> StoreItemsRequest.Countries
        })

    // The store
    // The free packages: the countries that give one, each with its package.
    override suspend fun getFreemiumCountries(): FetchState<List<FreemiumCountry>> =
        send(network.fetchFreemiumCountries(), Unit)
    // The user's claim of a free package (the device's signed fingerprint), answered with the claim's hash.
    override suspend fun claimFreemium(request: FreemiumClaimableRequest): FetchState<FreemiumClaimable> = send(network.fetchClaimable(), request)
    override suspend fun getPackageList(): FetchState<List<PackageLocal>> =
        getFreemiumCountries().then { countries ->
            val locals = countries.map { country ->
                when (val free = getPackage(PackageSlug(country.slug ?: country.id.toString()), RefreshPolicy.NoForce.INSTANCE)) {
                    is FetchState.Content -> PackageLocal(country.id, country.title.orEmpty(), country.image, listOf(free.value), country.slug)
                    is FetchState.Error -> return@then free
                    FetchState.Idle -> return@then FetchState.Idle
                }
            }
            FetchState.Content(locals)
        }
    override suspend fun getPackages(): FetchState<List<Package>> = getPackageList().then { locals -> FetchState.Content(locals.flatMap { it.packages }) }
    override suspend fun getPackages(request: CountryPackagesRequest): FetchState<PackageLocal> = send(network.getCountryPackageLocal(), request)
    // The packages of the first country the store search finds for the query.
    override suspend fun searchPackages(request: SearchPackagesRequest): FetchState<PackageLocal> = search(request.query).then { found ->
        found.countries.firstNotNullOfOrNull { it.slug }?.let { getPackages(CountryPackagesRequest(it)) } ?: FetchState.Error(NotFoundError)
    }
    override suspend fun getLocalPackage(request: SlugRequest): FetchState<PackageLocal> = getPackages(CountryPackagesRequest(request.slug))
    // The regions the country belongs to, each with its cheapest package.
    override suspend fun getCountryRegionPackages(request: SlugRequest, query: PackageQuery): FetchState<List<CountryRegionPackage>> =
        send(network.countryRegionsRequest(), CountryIdRequest(CountryIdRequest.CountryId(request.slug)))
    override suspend fun getRegionalPackage(request: PlanSlugRequest): FetchState<PackageLocal> = send(network.getRegionPackages(), request)
    override suspend fun getPackage(request: PackageIdRequest): FetchState<Package> = send(network.fetchPackage(), request)
    // A country's free package (nothing is cached, so the refresh policy changes nothing).
    override suspend fun getPackage(request: PackageSlug, refreshPolicy: RefreshPolicy): FetchState<Package> = send(network.fetchFreemiumPackage(), request)
    override suspend fun getTopUpPackages(request: PackageRequest): FetchState<List<Package>> =
        send(network.fetchRegularPackages(), V4.UsersRes.Me.SimsRes.SimIdRes.TopupsRes(V4.UsersRes.Me.SimsRes.SimIdRes(simId = request.simId)))
    override suspend fun search(query: String): FetchState<SearchResult> =
        send(network.search(), SearchESimFeature(query, network.clientVersion))
    override suspend fun searchItems(query: String): FetchState<SearchResult> = search(query)
    override suspend fun getRecentlyVisited(): FetchState<List<RecentlyVisitedItem>> =
        send(network.getRecentlyVisited(), RecentlyListRequest)
    override suspend fun addRecentlyVisited(request: RecentlyVisitedAddRequest): FetchState<Unit> =
        send<Any?>(network.addRecentlyVisited(), request).unit()
    override suspend fun clearRecentlyVisited(): FetchState<Unit> =
        send<Any?>(network.deleteRecentlyVisited(), RecentlyRemoveRequest).unit()
    override suspend fun getReminder(request: PackageIdRequest): FetchState<StockReminder> = send(network.fetchStockReminder(), request)
    override suspend fun getStockReminder(request: PackageIdRequest): FetchState<StockReminder> = getReminder(request)
    // The POST answers a result, not the reminder: the reminder is read back after it.
    override suspend fun addReminder(request: PackageIdRequest, isPush: Boolean, isEmail: Boolean): FetchState<StockReminder> =
        when (val added = send<Any?>(network.addStockReminder(), AddPackageReminderFeature(request, isEmail, isPush))) {
            is FetchState.Content -> getReminder(request)
            is FetchState.Error -> added
            FetchState.Idle -> FetchState.Idle
        }
    override suspend fun setStockReminder(request: PackageIdRequest, isPush: Boolean, isEmail: Boolean) = addReminder(request, isPush, isEmail)
    override suspend fun removeReminder(request: PackageIdRequest): FetchState<Unit> = send<Any?>(network.deleteReminder(), request).unit()
    // Whether the device model (the request's key) takes eSIMs: an unknown model is the backend's error.
    override suspend fun getCompatibleDevice(request: FetchRequest): FetchState<Unit> = send<Any?>(network.compatibleDevice(), request).unit()
    override suspend fun fetch(request: FetchRequest): FetchState<Unit> = getCompatibleDevice(request)

    // Checkout and payment
    override suspend fun createCheckout(request: OrderRequest): FetchState<Checkout> =
        send(network.createCheckoutCall(), CheckoutFeature(request, V4.CheckoutRes()))
    override suspend fun createOrder(request: OrderRequest): FetchState<Checkout> = createCheckout(request)
    override suspend fun fetchCheckout(request: CheckoutRequest): FetchState<Checkout> = send(network.getCheckout(), request)
    override suspend fun putPromotion(request: CheckoutRequest, promotion: PutPromotionRequest): FetchState<Checkout> =
        putPromotion(CheckoutId(request.checkoutId), promotion)
    override suspend fun removePromotion(request: RemovePromotionRequest): FetchState<Checkout> =
        send(network.deletePromotion(), V4.CheckoutRes.CheckoutIdRes.PromotionsRes(V4.CheckoutRes.CheckoutIdRes(request.checkoutId)))
    // The payment methods a checkout offers (the promotion screen's gateways).
    override suspend fun getPromotion(): FetchState<List<Gateway>> = getPaymentGateways()
    override suspend fun getPrices(request: PriceRequest): FetchState<List<Price>> = getAppliableAirmoneys(CheckoutId(request.checkoutId))
    override suspend fun createPaymentIntent(request: CheckoutRequest, intent: PaymentIntentRequest): FetchState<CheckoutIntent> =
        send(network.payCheckout(), PaymentIntentFeature(CheckoutId(request.checkoutId), intent))
    override suspend fun completePayment(request: CheckoutRequest, paymentMethodId: String?, alias: String?): FetchState<PaymentComplete> =
        send(network.completeCheckout(), CompletePaymentFeature(CheckoutId(request.checkoutId), paymentMethodId, alias))
    // A renewal's setup intent for the eSIM, on the payment method the vendor's form gave.
    override suspend fun createPayment(request: PackageRequest, paymentMethodId: String): FetchState<RenewalSetupIntent> =
        send(network.createRenewalSetupIntent(), RenewalSetupIntentFeature(paymentMethodId, request))
    // Marks the eSIM installed (its caller is the installed-eSIM use case), answering the server's message.
    override suspend fun submitOrder(request: PackageRequest): FetchState<EmailValidationResponse> = send(network.installSim(), request)
    override suspend fun getSetupIntent(): FetchState<SetupIntent2> = send(network.createSetupIntent(), V2.Users.Me.Cards.Setup())
    override suspend fun getUserCards(refresh: Boolean): FetchState<List<CreditCard>> = send(network.getUserCards(), V2.Users.Me.Cards())
    override suspend fun saveCreditCard(request: SaveCreditCardRequest): FetchState<CreditCard> =
        send(network.saveCard(), SaveCreditCardFeature(request, V2.Users.Me.Cards()))
    override suspend fun updateCreditCard(request: UpdateCreditCardRequest, card: CardReference): FetchState<CreditCard> =
        send(network.updateCard(), UpdateCreditCardFeature(request, V2.Users.Me.Cards.CardId(cardId = card.id)))
    override suspend fun deleteCard(card: CardReference): FetchState<Unit> =
        send(network.deleteCard(), V2.Users.Me.Cards.CardId(cardId = card.id))

    // Vouchers and rewards
    override suspend fun applyVoucher(code: String, params: VoucherParams): FetchState<Voucher> =
        send(network.submitVoucher(), V4.UsersRes.Me.VoucherRes(code = params.code))
    override suspend fun applyReferralCode(code: String): FetchState<Voucher> = send(network.claimReferralBenefit(), RedeemRequest.ReferralCode(code))
    override suspend fun applyWelcomeCode(): FetchState<Voucher> = send(network.fetchWelcome(), Unit)
    override suspend fun getZenvedexTransactions(): FetchState<List<Zenvedex>> = send(network.getZenvedexList(), Unit)
    override suspend fun getReferralEarnings(): FetchState<List<Zenvedex>> = send(network.getZenvedexEarnings(), AirmoneyQuery)

    // Orders
    override suspend fun getOrders(simId: String?, status: OrderStatusFilter?, type: TransactionType?, nextCursor: String?): FetchState<Orders> =
        send(network.getOrders(), V4.UsersRes.Me.OrdersRes(nextCursor = nextCursor, simId = simId, state = status?.value, type = type?.value))
    override suspend fun fetchOrder(orderIdRequest: OrderIdRequest): FetchState<Order> = send(network.getOrder(), orderIdRequest)
    // The list filter is the eSIM lists' (all, archived, normal); orders have no archive, so each
    // filter reads the first page of them all.
    override suspend fun fetchOrders(filter: ListFilter): FetchState<Orders> = getOrders()
    override suspend fun getOrderDetail(request: OrderIdRequest): FetchState<OrderDetail> = send(network.getOrderDetail(), request)
    // Its one caller, the order detail's delete (OrderViewModel.markRead), removes the order: the tree's DELETE handler.
    override suspend fun markOrderAsRead(request: OrderIdRequest): FetchState<Unit> = send<Any?>(network.deleteOrder(), request).unit()
    override suspend fun fetchOrganisations(status: OrganisationStatus): FetchState<List<Organisation>> =
        send(network.getInvitations(), CompanyModeRes.InvitationsRes(status = status.value))

    // The user's eSIMs
    override suspend fun fetchSims(filter: ListFilter, refreshPolicy: RefreshPolicy): FetchState<List<SimItem>> = send(network.simListingSource(), filter)
    override suspend fun simNetworkList(page: Int, size: Int, refreshPolicy: RefreshPolicy): FetchState<List<SimItem>> =
        send(network.getSimsWithUsage(), ApiResult.Paged(page, size))
    override suspend fun fetchSimItem(request: PackageRequest): FetchState<SimItem> = send(network.getSimWithUsage(), request)
    override suspend fun getSimItem(packageId: Int, refreshPolicy: RefreshPolicy): FetchState<SimItem> = fetchSimItem(PackageRequest(packageId))
    override suspend fun fetchItems(request: PackageRequest): FetchState<List<PackageInfo>> = send(network.fetchPackageInfos(), request)
    override suspend fun getSimUsage(request: PackageRequest): FetchState<SimUsage> = send(network.simUsageRequest(), request)
    override suspend fun requestPackage(request: PackageRequest): FetchState<Unit> = send<Any?>(network.fetchSimId(), request).unit()
    // The eSIM lists are read from the backend each time; what is kept is their installations, which
    // an archived, unarchived, renewed or removed eSIM changes: they are fetched and kept again.
    override suspend fun refreshSims(mode: SimDisplayMode) { if (database != null) fetchApnList(RefreshPolicy.Force.INSTANCE) }
    override suspend fun refreshSimCount() = Unit
    override suspend fun refreshSimItem(simId: Int) = Unit
    override suspend fun refreshAll() = Unit
    override suspend fun removeSim(simId: Int): FetchState<Unit> = send<Any?>(network.dorriVo(), UserRes.Me.SimRes.SimIdRes(simId = simId)).unit()
    override suspend fun markSimDeleted(simId: Int) = Unit
    override suspend fun updateAutoRenewal(request: AutoRenewalRequest): FetchState<AutoRenewalSettings> =
        send(network.updateRenewalSettings(), AutoRenewalSettingsFeature(request, UsersRes.Me.Sims.SimIdRes.Renewals(UsersRes.Me.Sims.SimIdRes(simId = request.simId.simId))))
    // A package's installation instructions, by the package's id (only fetched: the answer is not kept).
    override suspend fun getInstallationInstructions(request: PackageIdRequest): FetchState<Unit> =
        send<Any?>(network.fetchInstallationInstructions(), request).unit()
    // The installations of all the user's eSIMs, kept on the device for offline use (a fetch replaces
    // the kept ones), read as the policy says: Force fetches them, with no connection the kept ones;
    // NoForce the kept ones, fetched when none are kept; OnlyCache the kept ones only.
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchApnList(refreshPolicy: RefreshPolicy): FetchState<List<GardaTix>> {
        val db = database ?: return send(network.fetchOfflineInstallations(), OfflineInstallationRequestData)
        restore()
        val list = db.createOperatorListFetcher()
        val kept = EventHandler { raiser, miss -> (list.handle(raiser, miss) as List<GardaTix>).ifEmpty { raiser.raiseError(NotFoundError) } } combine
            EventHandler { raiser, hit ->
                db.createSimDeleteTransaction().handle(raiser, MissRequest(OfflineInstallationRequestData))
                db.createSyncCallback().handle(raiser, hit)
            }
        val fetch = network.fetchOfflineInstallations()
        return fold({
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                when (refreshPolicy.toUiState()) {
                    ResultMapper -> MainFirstDataSource(fetch, kept) { it is NetworkError }
                    NoForceMapper -> StoreFirstDataSource(kept, fetch, { it is NotFoundError }, { it is NetworkError })
                    OnlyCacheMapper -> kept.wrap()
                }.sendTo(OfflineInstallationRequestData) as List<GardaTix>
            }
        }, { FetchState.Error(it) }, { FetchState.Content(it) })
    }
    override suspend fun fetchOperatorApns(request: OperatorIdRequest): FetchState<List<CountryOperator>> = send(network.fetchApns(), request)
    override suspend fun fetchOperatorNetworkApns(request: OperatorIdRequest): FetchState<List<CountryOperator>> = send(network.fetchNetworks(), request)

    // Identity verification: the account's identity check (by default, for a package or by its
    // transaction), starting one, and adding a destination to a verified identity.
    override suspend fun getKycResult(refreshPolicy: RefreshPolicy): FetchState<IdentityAuthenticationStatus> = send(network.getIdentityStatus(), Unit)
    override suspend fun getKycResultByPackage(request: PackageIdRequest, refreshPolicy: RefreshPolicy): FetchState<IdentityAuthenticationStatus> =
        send(network.getIdentityStatus(), V2.Users.Me.Packages.PackageIdRes.Identity(V2.Users.Me.Packages.PackageIdRes(packageId = request.packageId)))
    override suspend fun startKycSession(packageIdRequest: PackageIdRequest?, orderIdRequest: OrderIdRequest?, destinationRequest: DestinationRequest?): FetchState<KycTransaction> =
        send(network.startKycTransaction(), KycTransactionRequestEntity(packageIdRequest?.packageId?.toIntOrNull(), orderIdRequest?.orderId, destinationRequest?.destination))
    override suspend fun getKycTransaction(packageIdRequest: PackageIdRequest?, orderIdRequest: OrderIdRequest?, destinationRequest: DestinationRequest?) =
        startKycSession(packageIdRequest, orderIdRequest, destinationRequest)
    override suspend fun getKycSessionStatus(request: TransactionRequest): FetchState<IdentityAuthenticationStatus> =
        send(network.getIdentityStatus(), V2.Users.Me.Identities.TransactionRes(transactionId = request.transactionId))
    override suspend fun getTransaction(request: TransactionRequest) = getKycSessionStatus(request)
    override suspend fun submitKycIdentity(token: String, packageIdRequest: PackageIdRequest, destinationRequest: DestinationRequest): FetchState<Unit> =
        send<Any?>(network.addKycDestination(), token to KycDestinationRequestEntity(destinationRequest.destination, packageIdRequest.packageId.toIntOrNull())).unit()
    override suspend fun verifyKycIdentity(userIdentity: String, packageId: PackageIdRequest, recipientDestinationRequest: DestinationRequest) =
        submitKycIdentity(userIdentity, packageId, recipientDestinationRequest)
    override suspend fun addDestination(identityId: String, packageId: PackageIdRequest, destination: DestinationRequest) =
        submitKycIdentity(identityId, packageId, destination)

    // SdkApi
    override suspend fun prepare() {
        drop()
    }

    override fun getRefreshing(): Boolean = false
    override suspend fun isHealthy(): Boolean = send<Unit>(network.healthCheck(), V1.HealthCheck()) is FetchState.Content
    // The version check of this Android app's version name (the startup loader's).
    override suspend fun fetchSetting(key: String): FetchState<Version> = send(network.fetchVersion(), VersionRes("android", key))
    override suspend fun getIdentityStatus(refreshPolicy: RefreshPolicy) = getKycResult(refreshPolicy)
    override suspend fun getIdentityStatusById(token: String, refreshPolicy: RefreshPolicy) = getKycSessionStatus(TransactionRequest(token))
    override suspend fun getZendeskToken(refreshPolicy: RefreshPolicy): FetchState<ZendeskToken> = send(network.zendeskTokenFetcher(), Unit)
    override suspend fun fetchEsims(): FetchState<List<IdentityAuthenticationStatus>> = send(network.getIdentities(), Unit)
    // Company mode: leaving (submitOrganisation) or joining an invitation, and joining by the PIN
    // sent to a work address (fetchOrderById sends it, fetchOrderByPair checks it).
    override suspend fun submitOrganisation(request: OrganisationRequest): FetchState<Organisation> =
        send(network.leaveInvitation(), CompanyModeRes.InvitationsRes.InvitationId.Leave(CompanyModeRes.InvitationsRes.InvitationId(id = request.id)))
    override suspend fun joinOrganisation(request: OrganisationRequest): FetchState<Organisation> =
        send(network.joinInvitation(), CompanyModeRes.InvitationsRes.InvitationId.Join(CompanyModeRes.InvitationsRes.InvitationId(id = request.id)))
    override suspend fun fetchOrderById(orderId: String): FetchState<EmailValidationResponse> =
        send(network.sendPin(), PinRequest(orderId))
    override suspend fun fetchOrderByPair(orderId: String, pin: String): FetchState<EmailValidationResponse> =
        send(network.verifyPin(), VerifyOrganisationPinFeature(orderId, pin))
    override suspend fun getAppliableAirmoneys(checkoutId: CheckoutId): FetchState<List<Price>> =
        send(network.getAirmoneys(), V4.CheckoutRes.CheckoutIdRes.AirmoneysRes(V4.CheckoutRes.CheckoutIdRes(checkoutId.value)))
    override suspend fun getPaymentGateways(): FetchState<List<Gateway>> = send(network.getGateways(), V2.GatewaysRes())
    override suspend fun putPromotion(checkoutId: CheckoutId, request: PutPromotionRequest): FetchState<Checkout> =
        send(network.putCheckoutPromotion(), PutPromotionCheckoutFeature(request, V4.CheckoutRes.CheckoutIdRes.PromotionsRes(V4.CheckoutRes.CheckoutIdRes(checkoutId.value))))
    // The activation and the rename answer a result, not the eSIM: the eSIM is read back after them.
    override suspend fun activatePackage(packageRequest: PackageRequest, packageIdRequest: PackageIdRequest): FetchState<SimItem> =
        thenSim(packageRequest, send<Any?>(network.activateSimPackage(), UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes.Activate(
            UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes(UserRes.Me.SimRes.SimIdRes.PackageRes(UserRes.Me.SimRes.SimIdRes(simId = packageRequest.simId)), packageIdRequest.packageId))))
    override suspend fun renameSim(simId: PackageRequest, request: RenameSimRequest): FetchState<SimItem> =
        thenSim(simId, send<Any?>(network.renameSimCall(), RenameSimFeature(request, UserRes.Me.SimRes.SimIdRes(simId = simId.simId))))

    private suspend fun thenSim(sim: PackageRequest, done: FetchState<Any?>): FetchState<SimItem> = when (done) {
        is FetchState.Content -> fetchSimItem(sim)
        is FetchState.Error -> done
        FetchState.Idle -> FetchState.Idle
    }
    // Archiving moves the eSIM to the archived list; unarchiving brings it back.
    override suspend fun archiveSim(request: PackageRequest): FetchState<EmailValidationResponse> =
        send(network.archiveSimCall(), UserRes.Me.SimRes.SimIdRes.Archive(UserRes.Me.SimRes.SimIdRes(simId = request.simId)))
    override suspend fun unarchiveSim(request: PackageRequest): FetchState<EmailValidationResponse> =
        send(network.dorriVoArchive(), UserRes.Me.SimRes.SimIdRes.Archive(UserRes.Me.SimRes.SimIdRes(simId = request.simId)))
    // The birthday an eSIM's identity check asks for (users/me/sims/{id}/birthday).
    override suspend fun updateSimBirthday(simId: PackageRequest, birthday: InputType): FetchState<EmailValidationResponse> =
        send(network.updateSimBirthdayCall(), KycBirthdayFeature(birthday, V2.Users.Me.SimsRes.SimIdRes.Birthday(V2.Users.Me.SimsRes.SimIdRes(simId = simId.simId))))
    // How to install one eSIM: its activation code and the steps, in Markdown when asked; with no
    // connection, its installation kept for offline use.
    override suspend fun getGardaTixInstructions(request: PackageRequest, instructionsAsMarkdown: Boolean): FetchState<GardaTix> {
        val fetched = send<GardaTix>(network.fetchGardaTixEntity(), GardaTixFeature(request, instructionsAsMarkdown))
        val db = database?.takeIf { fetched is FetchState.Error && fetched.error is NetworkError } ?: return fetched
        return stored<GardaTix> { sendToSource(packageOperator(db), request) }?.let { FetchState.Content(it) } ?: fetched
    }
    override suspend fun refreshSim(simId: PackageRequest) = Unit
    override suspend fun refreshOrders() = Unit
    // An e-mail change: a PIN sent to the current address (changeEmail), checked (verifyEmailPin),
    // then the new address confirmed with the password (changePassword, as its screen calls it).
    override suspend fun changeEmail(): FetchState<Unit> = send<Any?>(network.initiateEmailChange(), Unit).unit()
    override suspend fun verifyEmailPin(pin: String): FetchState<Unit> = send<Any?>(network.verifyEmailChange(), pin).unit()
    // The PIN sent to the new address confirms it (user/me/email/verify).
    override suspend fun verifyEmailPin(email: String, pin: String): FetchState<Unit> =
        send<Any?>(network.verifyNewEmail(), VerifyChangeEmailEntity(email, pin)).unit()
    override suspend fun changePassword(email: String, password: String): FetchState<Unit> =
        send<Any?>(network.updateEmail(), UpdateEmailFeature(email, password)).unit()
    override suspend fun getShareCode(): FetchState<Referral> = send(network.enrollReferral(), UserRes.Me.ReferralRes.Enroll())
    override suspend fun getUserSettings(): FetchState<UserSettingsParams> = send(network.getUserSettings(), Unit)
}

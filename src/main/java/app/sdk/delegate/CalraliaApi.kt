/*
 * Declares every backend call the screens and use cases make, grouped by area. All of them
 * suspend. Most answer a FetchState; the others answer a Boolean or a nullable Locale, or answer
 * nothing and only change kept state. CalraliaApiImpl in this package overrides methods of these
 * names, and in it each request first runs restore(), so a session kept by an earlier run is read
 * before the first call. A sign-in that answers Content stores its session, and later requests
 * carry that session's token. Many names below are aliases that CalraliaApiImpl answers with the
 * same request as another method.
 */
package app.sdk.delegate

import app.cache.RefreshPolicy
import app.fetch.flow.FetchState
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.AutoRenewalSettings
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CheckoutIntent
import com.calralia.sdk.model.FreemiumClaimable
import com.calralia.sdk.model.FreemiumClaimableRequest
import com.calralia.sdk.model.FreemiumCountry
import com.calralia.sdk.model.CheckoutRequest
import com.calralia.sdk.model.Content
import com.calralia.sdk.model.ContentId
import com.calralia.sdk.model.Country
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.CountryRegionPackage
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.DeleteReason
import com.calralia.sdk.model.DeleteUserAccountRequest
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.FetchRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.GeneralSettings
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.KycTransaction
import com.calralia.sdk.model.Language
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Locale
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.OrderDetail
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.Orders
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationStatus
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PackageLocal
import com.calralia.sdk.model.PackageQuery
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PackageSlug
import com.calralia.sdk.model.PackageCategory
import com.calralia.sdk.model.StoreItem
import com.calralia.sdk.model.PasswordUpdateRequest
import com.calralia.sdk.model.PaymentComplete
import com.calralia.sdk.model.PaymentIntentRequest
import com.calralia.sdk.model.PlanSlugRequest
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.RenewalSetupIntent
import com.calralia.sdk.model.PutPromotionRequest
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.Region
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.RemovePromotionRequest
import com.calralia.sdk.model.ResetPasswordRequest
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.SearchPackagesRequest
import com.calralia.sdk.model.SearchResult
import com.calralia.sdk.model.SetupIntent2
import com.calralia.sdk.model.SimDisplayMode
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.SlugRequest
import com.calralia.sdk.model.SsoLoginResponse
import com.calralia.sdk.model.StockReminder
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.TransactionType
import com.calralia.sdk.model.UpdateCreditCardRequest
import com.calralia.sdk.model.User
import com.calralia.sdk.model.UserNameUpdate
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.WhatsNew
import com.calralia.sdk.model.Zenvedex
import com.calralia.user.usecase.SarRequestCode

/**
 * The app's calls to its backend. Each call suspends until the answer (or the cache, as the
 * refresh policy allows) is in, and gives the value as Content or the failure as Error.
 */
interface CalraliaApi {

    // Session and sign-in
    suspend fun isLoggedIn(): Boolean
    /**
     * Same answer as isLoggedIn in CalraliaApiImpl: true while a session is held, after the
     * one-time restore from the SDK's database.
     */
    suspend fun isUserLoggedIn(): Boolean
    /**
     * On Content, CalraliaApiImpl keeps the returned LoginInformation as the session, and in the
     * database when it has a key. An Error leaves the previous session as it was.
     */
    suspend fun login(email: String, password: String): FetchState<LoginInformation>
    /**
     * CalraliaApiImpl forwards this and signUpWithEmail to login with the same two arguments, so
     * all three keep the session alike.
     */
    suspend fun signInWithEmail(email: String, password: String): FetchState<LoginInformation>
    suspend fun signUpWithEmail(email: String, password: String): FetchState<LoginInformation>
    /**
     * Sends the whole Register object; a Content answer is kept as the session, as with login.
     */
    suspend fun register(register: Register): FetchState<LoginInformation>
    /**
     * Same request as confirmCode in CalraliaApiImpl. The session is still kept on success; only
     * the returned value is reduced to Unit.
     */
    suspend fun verifySignUpCode(email: String, code: String): FetchState<Unit>
    suspend fun confirmCode(email: String, code: String): FetchState<LoginInformation>
    /**
     * Forwards to requestPasswordReset in CalraliaApiImpl with the same address.
     */
    suspend fun sendVerificationEmail(email: String): FetchState<Unit>
    /**
     * loginWithToken, loginWithGoogle and loginWithGoogleIdToken share one social sign-in request
     * in CalraliaApiImpl. They differ only in which sign-in variant wraps the token, and each
     * keeps the session on Content.
     */
    suspend fun loginWithToken(token: String): FetchState<LoginInformation>
    /**
     * CalraliaApiImpl sends a null ip as an empty string; a Content answer is kept as the session.
     */
    suspend fun loginWithDeepLink(email: String, token: String, ip: String?): FetchState<LoginInformation>
    suspend fun loginWithGoogle(accessToken: String): FetchState<LoginInformation>
    suspend fun loginWithGoogleIdToken(token: String): FetchState<LoginInformation>
    /**
     * Only asks for the single sign-on answer for the address; no session is kept by this call.
     */
    suspend fun getSsoUrl(email: String): FetchState<SsoLoginResponse>
    suspend fun requestPasswordReset(email: String): FetchState<Unit>
    suspend fun resetPassword(request: ResetPasswordRequest): FetchState<Unit>
    suspend fun updatePassword(request: PasswordUpdateRequest): FetchState<Unit>
    /**
     * CalraliaApiImpl sends the held session, not deviceId. Only a Content answer drops the
     * session and clears the SDK's database, so after an Error the user stays signed in on the
     * device.
     */
    suspend fun logout(deviceId: String): FetchState<Unit>
    /**
     * Registers deviceId with the platform "android" and the push token. An error raised while
     * building the device request comes back as an Error too, and success carries Unit.
     */
    suspend fun registerPushToken(deviceId: String, token: String): FetchState<Unit>

    // The user
    suspend fun getUser(refreshPolicy: RefreshPolicy = RefreshPolicy.NoForce.INSTANCE): FetchState<User>
    /**
     * fetch and getUserAccount both answer getUser with its default NoForce policy in
     * CalraliaApiImpl.
     */
    suspend fun fetch(): FetchState<User>
    suspend fun getUserAccount(): FetchState<User>
    /**
     * Answers the account-deletion reasons: CalraliaApiImpl forwards it to getDeleteReasons.
     */
    suspend fun getUserAccounts(): FetchState<List<DeleteReason>>
    /**
     * refreshAccount and refreshProfile do nothing in CalraliaApiImpl; its getUser sends a request
     * on each call.
     */
    suspend fun refreshAccount()
    suspend fun refreshProfile()
    /**
     * Two requests in CalraliaApiImpl. If the update fails, its Error is returned and getUser is
     * not called.
     */
    suspend fun updateUserName(update: UserNameUpdate): FetchState<User>
    /**
     * Writes params: CalraliaApiImpl sends them through the update-settings handler and answers
     * what the backend returns. Reading is getUserSettings there, which fetchSettings uses.
     */
    suspend fun fetchUserSettings(params: UserSettingsParams): FetchState<UserSettingsParams>
    suspend fun getDeleteReasons(): FetchState<List<DeleteReason>>
    /**
     * A Content answer also drops the session and clears the SDK's database; onUnauthorized is not
     * called for it.
     */
    suspend fun deleteUserAccount(request: DeleteUserAccountRequest): FetchState<EmailValidationResponse>
    /**
     * In CalraliaApiImpl, an error that is not a MessageResult is returned as it is. A
     * MessageResult without message data becomes Error(Unknown).
     */
    suspend fun requestSarCode(): FetchState<SarRequestCode>
    /**
     * deviceId is not read: CalraliaApiImpl fetches the user settings and keeps only whether that
     * worked, as Unit.
     */
    suspend fun fetchSettings(deviceId: String): FetchState<Unit>
    suspend fun getGeneralSettings(refreshPolicy: RefreshPolicy): FetchState<GeneralSettings>
    /**
     * Same call as getGeneralSettings in CalraliaApiImpl.
     */
    suspend fun generalSettings(refreshPolicy: RefreshPolicy): FetchState<GeneralSettings>
    /**
     * version is sent as the releases resource's version.
     */
    suspend fun fetchWhatsNew(version: String): FetchState<WhatsNew>
    /**
     * id.id is sent as the content key.
     */
    suspend fun getContent(id: ContentId): FetchState<Content>

    // Languages, currencies, countries
    suspend fun fetchLanguages(): FetchState<List<Language>>
    /**
     * The saved list comes first. An empty or unreadable saved list falls through to
     * fetchLanguages, whose answer is not saved here; callers save it with saveLanguages.
     */
    suspend fun getLanguages(): FetchState<List<Language>>
    /**
     * A failing write is swallowed, since stored answers null, so the next getLanguages may fetch
     * again.
     */
    suspend fun saveLanguages(languages: List<Language>)
    /**
     * Never null in CalraliaApiImpl: with no chosen language it builds a Locale from the JVM
     * default's language code, e.g. "de" on a German-language device.
     */
    suspend fun fetchLocale(): Locale?
    suspend fun getUserLocale(): Locale?
    suspend fun getCurrencies(): FetchState<List<Currency>>
    /**
     * The chosen currency comes first, then the account settings' currency. An account with none
     * gives Error(NotFoundError), and a failing settings call passes its Error through.
     */
    suspend fun getCurrencyCode(): FetchState<String>
    /**
     * Kept only on the device; the Accept-Currency header of later requests in CalraliaApiImpl
     * carries it.
     */
    suspend fun updateCurrency(code: String)
    /**
     * In CalraliaApiImpl this only stores the locale in the SDK's settings and sends no request.
     * It answers Content(Unit) even when the write fails; the Accept-Language header of later
     * requests carries the locale.
     */
    suspend fun updateLanguage(locale: String): FetchState<Unit>
    suspend fun resetLanguage()
    suspend fun getCountryCode(): FetchState<Currency.Code>
    suspend fun getCountries(): FetchState<List<Country>>
    suspend fun getRegions(): FetchState<List<Region>>
    /**
     * Each PackageCategory maps to one store row request: Popular, Global to the world packages,
     * Regional, and Local to the countries.
     */
    suspend fun getStoreItems(category: PackageCategory, refreshPolicy: RefreshPolicy): FetchState<List<StoreItem>>

    // The store
    suspend fun getPackageList(): FetchState<List<PackageLocal>>
    suspend fun getFreemiumCountries(): FetchState<List<FreemiumCountry>>
    suspend fun claimFreemium(request: FreemiumClaimableRequest): FetchState<FreemiumClaimable>
    /**
     * Flattens getPackageList, which makes one free-package request per freemium country after the
     * country list. For example, 3 countries cost 4 requests, and any one failed package lookup
     * fails the whole list.
     */
    suspend fun getPackages(): FetchState<List<Package>>
    suspend fun getPackages(request: CountryPackagesRequest): FetchState<PackageLocal>
    /**
     * Two requests: the store search, then the packages of the first found country that has a
     * slug. Countries without a slug are skipped, and none left gives Error(NotFoundError).
     */
    suspend fun searchPackages(request: SearchPackagesRequest): FetchState<PackageLocal>
    /**
     * Same call as getPackages with a CountryPackagesRequest of the slug.
     */
    suspend fun getLocalPackage(request: SlugRequest): FetchState<PackageLocal>
    /**
     * Only the slug is sent, as the country id; query is not read in CalraliaApiImpl.
     */
    suspend fun getCountryRegionPackages(request: SlugRequest, query: PackageQuery): FetchState<List<CountryRegionPackage>>
    suspend fun getRegionalPackage(request: PlanSlugRequest): FetchState<PackageLocal>
    suspend fun getPackage(request: PackageIdRequest): FetchState<Package>
    /**
     * CalraliaApiImpl answers the slug overload through the freemium package handler and the id
     * overload through the general package handler.
     */
    suspend fun getPackage(request: PackageSlug, refreshPolicy: RefreshPolicy): FetchState<Package>
    /**
     * Only request.simId is sent, as the SIM in the top-ups request.
     */
    suspend fun getTopUpPackages(request: PackageRequest): FetchState<List<Package>>
    suspend fun search(query: String): FetchState<SearchResult>
    /**
     * Same call as search.
     */
    suspend fun searchItems(query: String): FetchState<SearchResult>
    suspend fun getRecentlyVisited(): FetchState<List<RecentlyVisitedItem>>
    suspend fun addRecentlyVisited(request: RecentlyVisitedAddRequest): FetchState<Unit>
    suspend fun clearRecentlyVisited(): FetchState<Unit>
    suspend fun getReminder(request: PackageIdRequest): FetchState<StockReminder>
    suspend fun getStockReminder(request: PackageIdRequest): FetchState<StockReminder>
    /**
     * The flags reach the request in the order isEmail, isPush. A failed POST returns its Error
     * without the read-back.
     */
    suspend fun addReminder(request: PackageIdRequest, isPush: Boolean, isEmail: Boolean): FetchState<StockReminder>
    suspend fun setStockReminder(request: PackageIdRequest, isPush: Boolean, isEmail: Boolean): FetchState<StockReminder>
    suspend fun removeReminder(request: PackageIdRequest): FetchState<Unit>
    suspend fun getCompatibleDevice(request: FetchRequest): FetchState<Unit>
    /**
     * Same call as getCompatibleDevice.
     */
    suspend fun fetch(request: FetchRequest): FetchState<Unit>

    // Checkout and payment
    suspend fun createCheckout(request: OrderRequest): FetchState<Checkout>
    /**
     * Same call as createCheckout.
     */
    suspend fun createOrder(request: OrderRequest): FetchState<Checkout>
    suspend fun fetchCheckout(request: CheckoutRequest): FetchState<Checkout>
    /**
     * Forwards to the CheckoutId overload with request.checkoutId.
     */
    suspend fun putPromotion(request: CheckoutRequest, promotion: PutPromotionRequest): FetchState<Checkout>
    suspend fun removePromotion(request: RemovePromotionRequest): FetchState<Checkout>
    /**
     * Takes no checkout: it lists the payment gateways through getPaymentGateways.
     */
    suspend fun getPromotion(): FetchState<List<Gateway>>
    /**
     * Answers the airmoneys appliable to request.checkoutId, through getAppliableAirmoneys.
     */
    suspend fun getPrices(request: com.calralia.sdk.model.PriceRequest): FetchState<List<Price>>
    suspend fun createPaymentIntent(request: CheckoutRequest, intent: PaymentIntentRequest): FetchState<CheckoutIntent>
    /**
     * paymentMethodId and alias may be null and are passed on as they are.
     */
    suspend fun completePayment(request: CheckoutRequest, paymentMethodId: String?, alias: String?): FetchState<PaymentComplete>
    suspend fun createPayment(request: PackageRequest, paymentMethodId: String): FetchState<RenewalSetupIntent>
    suspend fun submitOrder(request: PackageRequest): FetchState<EmailValidationResponse>
    suspend fun getSetupIntent(): FetchState<SetupIntent2>
    /**
     * refresh is not read; every call fetches the cards.
     */
    suspend fun getUserCards(refresh: Boolean = false): FetchState<List<CreditCard>>
    suspend fun saveCreditCard(request: SaveCreditCardRequest): FetchState<CreditCard>
    suspend fun updateCreditCard(request: UpdateCreditCardRequest, card: CardReference): FetchState<CreditCard>
    /**
     * Only card.id is sent.
     */
    suspend fun deleteCard(card: CardReference): FetchState<Unit>

    // Vouchers and rewards
    suspend fun applyVoucher(code: String, params: VoucherParams): FetchState<Voucher>
    /**
     * The code goes as a referral-code redeem request to the referral-benefit handler.
     */
    suspend fun applyReferralCode(code: String): FetchState<Voucher>
    suspend fun applyWelcomeCode(): FetchState<Voucher>
    suspend fun getZenvedexTransactions(): FetchState<List<Zenvedex>>
    /**
     * Same Zenvedex type as getZenvedexTransactions, but read from the earnings handler.
     */
    suspend fun getReferralEarnings(): FetchState<List<Zenvedex>>

    // Orders
    suspend fun getOrders(
        simId: String? = null,
        status: OrderStatusFilter? = null,
        type: TransactionType? = null,
        nextCursor: String? = null,
    ): FetchState<Orders>
    suspend fun fetchOrder(orderIdRequest: OrderIdRequest): FetchState<Order>
    /**
     * Further pages need getOrders with nextCursor.
     */
    suspend fun fetchOrders(filter: ListFilter): FetchState<Orders>
    suspend fun getOrderDetail(request: OrderIdRequest): FetchState<OrderDetail>
    /**
     * A Content answer means the order was deleted, not only marked.
     */
    suspend fun markOrderAsRead(request: OrderIdRequest): FetchState<Unit>
    /**
     * status.value is sent as the invitations filter.
     */
    suspend fun fetchOrganisations(status: OrganisationStatus): FetchState<List<Organisation>>

    // The user's eSIMs
    suspend fun fetchSims(filter: ListFilter, refreshPolicy: RefreshPolicy): FetchState<List<SimItem>>
    /**
     * page and size are sent as a paged request; refreshPolicy is not read.
     */
    suspend fun simNetworkList(page: Int, size: Int, refreshPolicy: RefreshPolicy): FetchState<List<SimItem>>
    suspend fun fetchSimItem(request: PackageRequest): FetchState<SimItem>
    /**
     * Same request as fetchSimItem with a PackageRequest of packageId; refreshPolicy is not read.
     */
    suspend fun getSimItem(packageId: Int, refreshPolicy: RefreshPolicy): FetchState<SimItem>
    suspend fun fetchItems(request: PackageRequest): FetchState<List<PackageInfo>>
    suspend fun getSimUsage(request: PackageRequest): FetchState<SimUsage>
    suspend fun requestPackage(request: PackageRequest): FetchState<Unit>
    /**
     * mode is not read in CalraliaApiImpl. With a database it refetches the kept installations
     * through fetchApnList with Force and drops the answer; without one it does nothing.
     */
    suspend fun refreshSims(mode: SimDisplayMode = SimDisplayMode.Active)
    /**
     * refreshSimCount, refreshSimItem, refreshAll and markSimDeleted do nothing in
     * CalraliaApiImpl.
     */
    suspend fun refreshSimCount()
    suspend fun refreshSimItem(simId: Int)
    suspend fun refreshAll()
    suspend fun removeSim(simId: Int): FetchState<Unit>
    suspend fun markSimDeleted(simId: Int)
    suspend fun updateAutoRenewal(request: AutoRenewalRequest): FetchState<AutoRenewalSettings>
    suspend fun getInstallationInstructions(request: PackageIdRequest): FetchState<Unit>
    /**
     * Without a database, as when no encryption key is given, every policy fetches from the
     * backend and nothing is kept.
     */
    suspend fun fetchApnList(refreshPolicy: RefreshPolicy): FetchState<List<GardaTix>>
    suspend fun fetchOperatorApns(request: OperatorIdRequest): FetchState<List<CountryOperator>>
    suspend fun fetchOperatorNetworkApns(request: OperatorIdRequest): FetchState<List<CountryOperator>>

    // Identity verification
    suspend fun getKycResult(refreshPolicy: RefreshPolicy): FetchState<IdentityAuthenticationStatus>
    suspend fun getKycResultByPackage(request: PackageIdRequest, refreshPolicy: RefreshPolicy): FetchState<IdentityAuthenticationStatus>
    /**
     * All three inputs may be null. A packageId that is not numeric is sent as null, e.g. "12"
     * gives 12 but "abc" gives null.
     */
    suspend fun startKycSession(
        packageIdRequest: PackageIdRequest?,
        orderIdRequest: OrderIdRequest?,
        destinationRequest: DestinationRequest?,
    ): FetchState<KycTransaction>
    /**
     * Starts a new transaction rather than reading one: it forwards to startKycSession.
     */
    suspend fun getKycTransaction(
        packageIdRequest: PackageIdRequest?,
        orderIdRequest: OrderIdRequest?,
        destinationRequest: DestinationRequest?,
    ): FetchState<KycTransaction>
    suspend fun getKycSessionStatus(request: TransactionRequest): FetchState<IdentityAuthenticationStatus>
    /**
     * Same call as getKycSessionStatus.
     */
    suspend fun getTransaction(request: TransactionRequest): FetchState<IdentityAuthenticationStatus>
    /**
     * token and the destination go to the add-destination handler; a packageId that is not numeric
     * is sent as null.
     */
    suspend fun submitKycIdentity(
        token: String,
        packageIdRequest: PackageIdRequest,
        destinationRequest: DestinationRequest,
    ): FetchState<Unit>
    /**
     * Same call as submitKycIdentity, with userIdentity as the token.
     */
    suspend fun verifyKycIdentity(
        userIdentity: String,
        packageId: PackageIdRequest,
        recipientDestinationRequest: DestinationRequest,
    ): FetchState<Unit>
    /**
     * Same call as submitKycIdentity, with identityId as the token.
     */
    suspend fun addDestination(
        identityId: String,
        packageId: PackageIdRequest,
        destination: DestinationRequest,
    ): FetchState<Unit>
}

/*
 * Exposes one object that implements all of the SDK's API interfaces and answers each call by
 * passing the same arguments, in the same order, to one of twenty-one service objects. The
 * service's CalraliaResult is returned unchanged. All the services are built when this object is
 * constructed, and each gets the same SdkDependencies instance, which is the only state this class
 * hands them in common. Logger calls go to the logger passed in, or to Logger.unit() by default,
 * through Kotlin interface delegation, and the logger is not kept as a separate property. Every
 * method is a suspend function with no try or catch, so a failure or cancellation inside a service
 * reaches the caller as it is, and this class imposes no call order of its own.
 */
package app.sdk.delegate

import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.DeleteUserAccountRequest
import com.calralia.sdk.model.OrganisationStatus
import com.calralia.sdk.model.PutPromotionRequest
import com.calralia.sdk.model.UserNameUpdate
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PasswordUpdateRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PaymentIntentRequest
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.PackageCategory
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.model.SubscriptionRequest
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.UpdateCreditCardRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.ResetPasswordRequest
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.TransactionType
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.FetchRequest
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.FreemiumClaimableRequest
import com.calralia.sdk.model.ContentId
import com.calralia.sdk.model.InputType
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageLookup
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.OrderFilter
import tm.RefreshPolicy

// Single entry point that forwards every API call to the service responsible for it.
public class CalraliaSdkImpl(
    private val deps: SdkDependencies,
    logger: Logger = Logger.unit()
) : CalraliaApi,
    UserAccountApi,
    AccountApi,
    PasswordApi,
    CountryApi,
    ForgotPasswordApi,
    ReferralApi,
    ProfileImageApi,
    PaymentApi,
    CardApi,
    OrderListApi,
    UserApi,
    OrdersApi,
    OrganisationApi,
    PromotionApi,
    ProfileApi,
    SessionApi,
    AuthApi,
    Logger by logger,
    CheckoutApi,
    SimApi,
    EsimApi,
    SettingsApi {
    /**
     * Properties initialise in declaration order during construction, so each service constructor
     * runs once here, before any API call can be made, and every service lives as long as this
     * object. accountService answers syncUserProfile, registerDeviceFeature, loadAccountDetails,
     * isDeviceRegistered, listPackages, listOrders, deleteUserAccount, requestSarCode,
     * loadCatalog, updateUserName and createOrder.
     */
    private val accountService = AccountService(deps)
    /**
     * Handles fetchCountries, fetchPackages, fetchProfiles, fetchPackageBySlug,
     * fetchPackagesByFilter, the no-argument fetchOrders, fetchOrder and fetchVouchers, so a
     * change to its constructor or behaviour reaches all of these.
     */
    private val esimService = EsimService(deps)
    /**
     * Reached only through fetchProfileFor.
     */
    private val profileService = ProfileService(deps)
    /**
     * Reached only through checkHealth.
     */
    private val organisationService = OrganisationService(deps)
    /**
     * Reached only through fetchReleaseVersion; the order lookups by OrderIdRequest go to
     * settingsService instead.
     */
    private val orderService = OrderService(deps)
    /**
     * Reached only through fetchContent, which returns a CheckoutPackageResponse.
     */
    private val paymentService = PaymentService(deps)
    /**
     * Reached only through fetchToken.
     */
    private val promotionService = PromotionService(deps)
    /**
     * Serves getSimRenewals and findUserByKey.
     */
    private val companyService = CompanyService(deps)
    /**
     * Every card call (saveCreditCard, getUserCards, fetchCardList, updateCreditCard and
     * deleteCard) lands on this service.
     */
    private val notificationService = NotificationService(deps)
    /**
     * Serves fetchOrderById, fetchOrderByIdStatus and getOrders.
     */
    private val settingsService = SettingsService(deps)
    /**
     * Serves the settings, locale and country-list calls: fetchCountriesCached, fetchLocale,
     * fetchGeneralSettings, fetchResponse, fetchCountryList, fetchUserSettings,
     * updateUserSettings, refreshSettingsCache, requestEmailVerification, fetchCurrencyCode,
     * fetchListItems, fetchPackageListAll and fetchLanguageCode.
     */
    private val userService = UserService(deps)
    /**
     * Receives the largest group of forwarded calls in this class, mostly the per-SIM operations
     * that take a PackageRequest, plus the operator, order-list and paging calls. Changes to it
     * therefore affect the most entry points.
     */
    private val ratingService = RatingService(deps)
    /**
     * Serves submitRequest and the organisation calls fetchInvitations, fetchCompany,
     * joinInvitation and leaveInvitation.
     */
    private val voucherService = VoucherService(deps)
    /**
     * Serves the checkout and order-payment flow: submitCheckout, fetchOrderDetails,
     * fetchOrderStatus, fetchPaymentDetails, fetchPromotions, putPromotion, fetchAirmoneys and
     * fetchGateways.
     */
    private val supportService = SupportService(deps)
    /**
     * Serves fetchProfile and fetchVoucher.
     */
    private val topUpService = TopUpService(deps)
    /**
     * Serves fetchWallet, fetchWalletItem and fetchWalletBalance.
     */
    private val walletService = WalletService(deps)
    /**
     * Every login, registration, password, email and session call is routed here, along with
     * fetchAccountInfo and fetchLocaleByCode.
     */
    private val searchService = SearchService(deps)
    /**
     * Serves createFreemiumOrder, fetchItems and fetchSimDetailsByRef, each under a service method
     * name that differs from the facade name.
     */
    private val reviewService = ReviewService(deps)
    /**
     * Serves fetchPackageSubscription, fetchSubscription, checkSubscription, createSubscription,
     * fetchPackageLookup and fetchPackageLookupByRef.
     */
    private val subscriptionService = SubscriptionService(deps)
    /**
     * Serves fetchPackagesForDestination, fetchSimsCached, fetchPackageDetails,
     * createPackageOrder, fetchSimStatuses and submitTransaction.
     */
    private val simService = SimService(deps)
    /**
     * Reached only through fetchCountriesCachedList.
     */
    private val countryService = CountryService(deps)

    /**
     * Routed to settingsService rather than orderService, and fetchOrderByIdStatus follows the
     * same route with the same OrderIdRequest.
     */
    public override suspend fun fetchOrderById(orderId: OrderIdRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.OrderResponse> = settingsService.fetchOrderById(orderId)

    public override suspend fun submitCheckout(orderRequest: OrderRequest): com.calralia.sdk.CalraliaResult<OrderStatusResponse> = supportService.submitCheckout(orderRequest)

    /**
     * Three country calls take different routes. This one goes to esimService and yields
     * MobileDataCountryResponse items, while fetchCountriesCached (userService) and
     * fetchCountriesCachedList (countryService) both yield CountryResponse items.
     */
    public override suspend fun fetchCountries(): com.calralia.sdk.CalraliaResult<List<MobileDataCountryResponse>> = esimService.fetchCountries()

    /**
     * Arguments are positional Strings, so a caller that swaps email and name still compiles but
     * sends the wrong values. The Unit payload gives callers only the outcome, with no returned
     * value.
     */
    public override suspend fun loginGoogleV2(
        email: String,
        name: String,
        token: String
    ): com.calralia.sdk.CalraliaResult<Unit> = searchService.loginGoogleV2(email, name, token)

    /**
     * The facade name adds "Cached" but the call is userService.fetchCountries, which has no cache
     * flag or RefreshPolicy in its signature here.
     */
    public override suspend fun fetchCountriesCached(): com.calralia.sdk.CalraliaResult<List<CountryResponse>> = userService.fetchCountries()

    public override suspend fun fetchWallet(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.WalletResponse> = walletService.fetchWallet()

    /**
     * cached and refresh are adjacent Booleans forwarded in the same positions, so swapping them
     * at a call site compiles yet changes which flag the service sees. The service method is named
     * fetchSubscriptionPackage, not fetchPackageSubscription.
     */
    public override suspend fun fetchPackageSubscription(
        packageId: PackageIdRequest,
        cached: Boolean,
        refresh: Boolean
    ): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.StoredResponse> = subscriptionService.fetchSubscriptionPackage(packageId, cached, refresh)

    public override suspend fun fetchProfileFor(key: String): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<ProfileResponse>> = profileService.fetchProfileFor(key)

    public override suspend fun fetchLocale(): com.calralia.sdk.CalraliaResult<Locale> = userService.fetchLocale()

    /**
     * The RefreshPolicy is passed through untouched. This class never inspects it or supplies a
     * default, so any choice it drives is made inside userService.
     */
    public override suspend fun fetchGeneralSettings(refreshPolicy: RefreshPolicy): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.GeneralSettingsResponse> = userService.fetchGeneralSettings(refreshPolicy)

    public override suspend fun syncUserProfile(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.UserProfileResponse> = accountService.syncUserProfile()

    /**
     * Returns the same paginated ProfileResponse type as fetchProfileFor but goes to topUpService
     * with no key, whereas fetchProfileFor goes to profileService.
     */
    public override suspend fun fetchProfile(): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<ProfileResponse>> = topUpService.fetchProfile()

    public override suspend fun submitRequest(first: String, second: String): com.calralia.sdk.CalraliaResult<OrganisationResponse> = voucherService.submitRequest(first, second)

    public override suspend fun fetchPackages(): com.calralia.sdk.CalraliaResult<List<MobileDataCountryResponse>> = esimService.fetchPackages()

    public override suspend fun fetchReleaseVersion(version: String): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.ReleaseVersionResponse> = orderService.fetchReleaseVersion(version)

    public override suspend fun fetchResponse(request: FetchRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.RawResponse> = userService.fetchResponse(request)

    public override suspend fun fetchPackagesForDestination(
        countryCode: String,
        packageId: PackageIdRequest,
        destination: DestinationRequest
    ): com.calralia.sdk.CalraliaResult<TopUpPackageResponse> = simService.fetchPackagesForDestination(countryCode, packageId, destination)

    /**
     * The plural facade name forwards to esimService.fetchProfile. It returns the same
     * List<MobileSubscriptionResponse> type as refreshAllSims, which goes to ratingService.
     */
    public override suspend fun fetchProfiles(): com.calralia.sdk.CalraliaResult<List<MobileSubscriptionResponse>> = esimService.fetchProfile()

    public override suspend fun loginWithEmail(
        email: String,
        password: String
    ): com.calralia.sdk.CalraliaResult<LoginResponse> = searchService.loginWithEmail(email, password)

    /**
     * fetchOrderDetails and fetchOrderStatus share the same three parameters and return type and
     * both reach supportService, so only the method name selects the service call.
     */
    public override suspend fun fetchOrderDetails(
        orderFilter: OrderFilter,
        first: String,
        second: String
    ): com.calralia.sdk.CalraliaResult<OrderResponse> = supportService.fetchOrderDetails(orderFilter, first, second)

    public override suspend fun fetchVoucher(code: String, params: VoucherParams): com.calralia.sdk.CalraliaResult<VoucherResponse> = topUpService.fetchVoucher(code, params)

    public override suspend fun fetchOperatorList(request: OperatorIdRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.OperatorListResponse> = ratingService.fetchOperatorList(request)

    public override suspend fun fetchCountryList(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.CountryListResponse> = userService.fetchCountryList()

    /**
     * ListFilter and RefreshPolicy are forwarded as given. The paged result wraps
     * MobileOrderResponse items in a PagedResponse, a different wrapper from the
     * CalraliaPaginatedResponse used by fetchPagedItems.
     */
    public override suspend fun fetchOrderList(filter: ListFilter, refresh: RefreshPolicy): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.PagedResponse<MobileOrderResponse>> = ratingService.fetchOrderList(filter, refresh)

    public override suspend fun fetchSimList(request: PackageRequest): com.calralia.sdk.CalraliaResult<MobileSimResponse> = ratingService.fetchSimList(request)

    public override suspend fun fetchSimTopups(request: PackageRequest): com.calralia.sdk.CalraliaResult<TopUpPackageResponse> = ratingService.fetchSimTopups(request)

    public override suspend fun refreshAllSims(): com.calralia.sdk.CalraliaResult<List<MobileSubscriptionResponse>> = ratingService.refreshAllSims()

    public override suspend fun fetchPackageBySlug(slug: String): com.calralia.sdk.CalraliaResult<ListedPackageResponse> = esimService.fetchPackageBySlug(slug)

    /**
     * Only the RefreshPolicy is passed; whether a cached list is used is up to simService.
     */
    public override suspend fun fetchSimsCached(refresh: RefreshPolicy): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<MobileSubscriptionResponse>> = simService.fetchSimsCached(refresh)

    public override suspend fun fetchContent(contentId: ContentId): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.CheckoutPackageResponse> = paymentService.fetchContent(contentId)

    public override suspend fun fetchSubscription(packageId: PackageIdRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.SubscriptionResponse> = subscriptionService.fetchSubscription(packageId)

    public override suspend fun fetchInvitations(status: OrganisationStatus): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<OrganisationResponse>> = voucherService.fetchInvitations(status)

    /**
     * A token fetch routed to promotionService, with the RefreshPolicy handed over unchanged.
     */
    public override suspend fun fetchToken(refresh: RefreshPolicy): com.calralia.sdk.CalraliaResult<AuthResponse> = promotionService.fetchToken(refresh)

    public override suspend fun fetchPaymentDetails(orderFilter: OrderFilter, request: PaymentIntentRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.OrderPaymentResponse> = supportService.fetchPaymentDetails(orderFilter, request)

    public override suspend fun fetchSimUsage(request: PackageRequest): com.calralia.sdk.CalraliaResult<SimUsageResponse> = ratingService.fetchSimUsage(request)

    /**
     * loginGoogle takes three unnamed Strings, while loginGoogleV2 takes email, name and token.
     * loginApple and loginFacebook use the same three-String shape, and all of them reach
     * searchService in argument order.
     */
    public override suspend fun loginGoogle(
        first: String,
        second: String,
        third: String
    ): com.calralia.sdk.CalraliaResult<Unit> = searchService.loginGoogle(first, second, third)

    /**
     * Calls reviewService.createOrder. The facade's own createOrder is a different call that takes
     * a PasswordUpdateRequest and goes to accountService.
     */
    public override suspend fun createFreemiumOrder(request: FreemiumClaimableRequest): com.calralia.sdk.CalraliaResult<OrderResponse> = reviewService.createOrder(request)

    public override suspend fun loginApple(
        first: String,
        second: String,
        third: String
    ): com.calralia.sdk.CalraliaResult<Unit> = searchService.loginApple(first, second, third)

    public override suspend fun registerDeviceFeature(first: String, second: String): com.calralia.sdk.CalraliaResult<DeviceResponse> = accountService.registerDeviceFeature(first, second)

    public override suspend fun fetchPackagesByFilter(
        category: PackageCategory,
        refresh: RefreshPolicy
    ): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.ListResponse<ListedPackageResponse>> = esimService.fetchPackagesByFilter(category, refresh)

    /**
     * The RefreshPolicy overload of account loading; unlike the Boolean refresh flags elsewhere,
     * it is forwarded as a policy object.
     */
    public override suspend fun loadAccountDetails(refresh: RefreshPolicy): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.AccountDetailsResponse> = accountService.loadAccountDetails(refresh)

    public override suspend fun getSimRenewals(request: AutoRenewalRequest): com.calralia.sdk.CalraliaResult<TransactionListResponse<AutoRenewalResponse>> = companyService.getSimRenewals(request)

    public override suspend fun fetchCompany(key: String): com.calralia.sdk.CalraliaResult<CalraliaApiResponse<CompanyResponse>> = voucherService.fetchCompany(key)

    /**
     * The payload is an Int, not a list. fetchPackageListAll is a separate call to userService
     * that returns the list itself.
     */
    public override suspend fun fetchPackageList(refresh: RefreshPolicy): com.calralia.sdk.CalraliaResult<Int> = ratingService.fetchPackageList(refresh)

    public override suspend fun fetchPromotions(orderFilter: OrderFilter): com.calralia.sdk.CalraliaResult<OrderPromotionResponse> = supportService.fetchPromotions(orderFilter)

    /**
     * Two fetchOrders overloads exist, and Kotlin chooses between them by argument list. The
     * no-argument form reaches esimService, and the OperatorIdRequest form reaches ratingService,
     * so adding or removing a parameter at a call site changes the destination service.
     */
    public override suspend fun fetchOrders(): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<MobileOrderResponse>> = esimService.fetchOrders()

    public override suspend fun fetchOrderStatus(
        orderFilter: OrderFilter,
        first: String,
        second: String
    ): com.calralia.sdk.CalraliaResult<OrderResponse> = supportService.fetchOrderStatus(orderFilter, first, second)

    public override suspend fun fetchUserSettings(): com.calralia.sdk.CalraliaResult<UserSettingsResponse> = userService.fetchUserSettings()

    public override suspend fun fetchOperatorPackages(request: PackageIdRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.NetworkResponse> = ratingService.fetchOperatorPackages(request)

    public override suspend fun fetchAirmoneys(orderFilter: OrderFilter): com.calralia.sdk.CalraliaResult<OrderResponse> = supportService.fetchAirmoneys(orderFilter)

    /**
     * The four arguments (two Strings, then status and type) are forwarded in this exact order to
     * settingsService, which returns a plain list rather than a paginated response.
     */
    public override suspend fun getOrders(
        first: String,
        second: String,
        status: OrderStatusFilter,
        type: TransactionType
    ): com.calralia.sdk.CalraliaResult<List<MobileOrderResponse>> = settingsService.getOrders(first, second, status, type)

    public override suspend fun saveCreditCard(request: SaveCreditCardRequest): com.calralia.sdk.CalraliaResult<SavedCardResponse> = notificationService.saveCreditCard(request)

    public override suspend fun fetchWalletItem(key: String): com.calralia.sdk.CalraliaResult<TransactionListResponse<WalletTransactionResponse>> = walletService.fetchWalletItem(key)

    public override suspend fun fetchSim(request: PackageRequest): com.calralia.sdk.CalraliaResult<Boolean> = ratingService.fetchSim(request)

    /**
     * Takes a Boolean refresh instead of a RefreshPolicy, as do fetchPackageSubscription and
     * fetchSimStatus, so the two refresh styles cannot be swapped without changing signatures.
     */
    public override suspend fun getUserCards(refresh: Boolean): com.calralia.sdk.CalraliaResult<List<CardResponse>> = notificationService.getUserCards(refresh)

    public override suspend fun fetchOrderByIdStatus(orderId: OrderIdRequest): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.OrderStatusResponse> = settingsService.fetchOrderByIdStatus(orderId)

    public override suspend fun refreshSettingsCache(): com.calralia.sdk.CalraliaResult<List<CatalogueResponse>> = userService.refreshSettingsCache()

    public override suspend fun archiveSim(request: PackageRequest): com.calralia.sdk.CalraliaResult<BasicInfoResponse> = ratingService.archiveSim(request)

    public override suspend fun fetchLocaleByCode(code: String): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.TranslationResponse> = searchService.fetchLocaleByCode(code)

    /**
     * The Map<String, Boolean> comes back exactly as userService produced it, empty or not. This
     * class adds no keys and no defaults.
     */
    public override suspend fun requestEmailVerification(key: String): com.calralia.sdk.CalraliaResult<Map<String, Boolean>> = userService.requestEmailVerification(key)

    /**
     * The RenameSimRequest is passed as the second argument, after the PackageRequest that
     * identifies the SIM. The result type is SimSecretsResponse.
     */
    public override suspend fun sendSimEvent(
        request: PackageRequest,
        event: RenameSimRequest
    ): com.calralia.sdk.CalraliaResult<SimSecretsResponse> = ratingService.sendSimEvent(request, event)

    public override suspend fun findUserByKey(
        request: PackageRequest,
        key: String
    ): com.calralia.sdk.CalraliaResult<BasicInfoResponse> = companyService.findUserByKey(request, key)

    public override suspend fun activatePackage(
        request: PackageRequest,
        packageId: PackageIdRequest
    ): com.calralia.sdk.CalraliaResult<MobileBusinessResponse> = ratingService.activatePackage(request, packageId)

    public override suspend fun fetchSimArchive(request: PackageRequest): com.calralia.sdk.CalraliaResult<SimArchiveResponse> = ratingService.fetchSimArchive(request)

    /**
     * Takes a PackageIdRequest but returns paginated MobileOrderResponse items from ratingService.
     * fetchPackageDetails uses the same request type and goes to simService.
     */
    public override suspend fun fetchPackage(packageId: PackageIdRequest): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<MobileOrderResponse>> = ratingService.fetchPackage(packageId)

    public override suspend fun fetchOrder(request: RecentlyVisitedAddRequest): com.calralia.sdk.CalraliaResult<List<MobileOrderResponse>> = esimService.fetchOrder(request)

    public override suspend fun fetchPackageLookup(lookup: PackageLookup): com.calralia.sdk.CalraliaResult<List<MobileOrderResponse>> = subscriptionService.fetchPackageLookup(lookup)

    public override suspend fun fetchItems(): com.calralia.sdk.CalraliaResult<MobileOrderResponse> = reviewService.fetchItems()

    public override suspend fun fetchAccountInfo(key: String): com.calralia.sdk.CalraliaResult<LoginResponse> = searchService.fetchAccountInfo(key)

    public override suspend fun fetchCardList(): com.calralia.sdk.CalraliaResult<TransactionListResponse<CardResponse>> = notificationService.fetchCardList()

    public override suspend fun fetchCurrencyCode(code: String): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<MobileOrderResponse>> = userService.fetchCurrencyCode(code)

    public override suspend fun joinInvitation(request: OrganisationRequest): com.calralia.sdk.CalraliaResult<CalraliaApiResponse<CompanyResponse>> = voucherService.joinInvitation(request)

    public override suspend fun fetchWalletBalance(): com.calralia.sdk.CalraliaResult<CalraliaApiResponse<WalletBalance>> = walletService.fetchWalletBalance()

    public override suspend fun isDeviceRegistered(): com.calralia.sdk.CalraliaResult<Boolean> = accountService.isDeviceRegistered()

    public override suspend fun resetPassword(request: ResetPasswordRequest): com.calralia.sdk.CalraliaResult<Unit> = searchService.resetPassword(request)

    public override suspend fun fetchListItems(list: List<String>): com.calralia.sdk.CalraliaResult<List<LocaleResponse>> = userService.fetchListItems(list)

    public override suspend fun loginFacebook(
        first: String,
        second: String,
        third: String
    ): com.calralia.sdk.CalraliaResult<Unit> = searchService.loginFacebook(first, second, third)

    public override suspend fun updateCreditCard(
        request: UpdateCreditCardRequest,
        card: CardReference
    ): com.calralia.sdk.CalraliaResult<TransactionListResponse<CardResponse>> = notificationService.updateCreditCard(request, card)

    public override suspend fun listPackages(): com.calralia.sdk.CalraliaResult<ListResponse<UserPackage>> = accountService.listPackages()

    public override suspend fun checkSubscription(packageId: PackageIdRequest): com.calralia.sdk.CalraliaResult<SubscriptionCheckResponse> = subscriptionService.checkSubscription(packageId)

    public override suspend fun register(request: Register): com.calralia.sdk.CalraliaResult<Unit> = searchService.register(request)

    /**
     * The one-argument fetchOrders overload. Its result type, CalraliaOrderListResponse, differs
     * from the no-argument form's paginated MobileOrderResponse.
     */
    public override suspend fun fetchOrders(request: OperatorIdRequest): com.calralia.sdk.CalraliaResult<CalraliaOrderListResponse> = ratingService.fetchOrders(request)

    /**
     * Routed to reviewService.fetchPackage. fetchPackageLookupByRef takes the same PackageLookup
     * and RefreshPolicy but goes to subscriptionService and returns a list of MobileOrderResponse
     * instead.
     */
    public override suspend fun fetchSimDetailsByRef(
        lookup: PackageLookup,
        refresh: RefreshPolicy
    ): com.calralia.sdk.CalraliaResult<CalraliaOrderListResponse> = reviewService.fetchPackage(lookup, refresh)

    /**
     * The result is wrapped in ApiResponse, unlike the CalraliaApiResponse wrappers used by the
     * organisation calls.
     */
    public override suspend fun deleteCard(card: CardReference): com.calralia.sdk.CalraliaResult<ApiResponse<CardResponse>> = notificationService.deleteCard(card)

    public override suspend fun leaveInvitation(request: OrganisationRequest): com.calralia.sdk.CalraliaResult<CalraliaApiResponse<CompanyResponse>> = voucherService.leaveInvitation(request)

    public override suspend fun updateUserSettings(params: UserSettingsParams): com.calralia.sdk.CalraliaResult<UserSettingsResponse> = userService.updateUserSettings(params)

    public override suspend fun logoutSession(key: String): com.calralia.sdk.CalraliaResult<Unit> = searchService.logoutSession(key)

    public override suspend fun fetchCurrentUser(): com.calralia.sdk.CalraliaResult<LoginResponse> = searchService.fetchCurrentUser()

    public override suspend fun fetchSimHistory(request: PackageRequest): com.calralia.sdk.CalraliaResult<SimHistoryResponse> = ratingService.fetchSimHistory(request)

    /**
     * page, size and refresh are forwarded untouched, so a call with page = 2 and size = 20
     * reaches ratingService as (2, 20, refresh). Ranges are neither checked nor clamped here, and
     * zero or negative values go through as given.
     */
    public override suspend fun fetchPagedItems(
        page: Int,
        size: Int,
        refresh: RefreshPolicy
    ): com.calralia.sdk.CalraliaResult<CalraliaPaginatedResponse<MobileOrderResponse>> = ratingService.fetchPagedItems(page, size, refresh)

    public override suspend fun deleteUserAccount(request: DeleteUserAccountRequest): com.calralia.sdk.CalraliaResult<Unit> = accountService.deleteUserAccount(request)

    public override suspend fun fetchPackageDetails(
        packageId: PackageIdRequest,
        refresh: RefreshPolicy
    ): com.calralia.sdk.CalraliaResult<PackageResponse> = simService.fetchPackageDetails(packageId, refresh)

    /**
     * The only call that reaches countryService.
     */
    public override suspend fun fetchCountriesCachedList(): com.calralia.sdk.CalraliaResult<List<CountryResponse>> = countryService.fetchCountriesCachedList()

    public override suspend fun listOrders(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.ListResponse<MobileOrderResponse>> = accountService.listOrders()

    public override suspend fun putPromotion(
        orderFilter: OrderFilter,
        request: PutPromotionRequest
    ): com.calralia.sdk.CalraliaResult<OrderResponse> = supportService.putPromotion(orderFilter, request)

    public override suspend fun cacheOrderLookup(filter: ListFilter): com.calralia.sdk.CalraliaResult<List<GeneralSettingsResponse>> = ratingService.cacheOrderLookup(filter)

    /**
     * Named ...All on the facade but calls userService.fetchPackageList, which takes no
     * RefreshPolicy, unlike fetchPackageList on ratingService.
     */
    public override suspend fun fetchPackageListAll(): com.calralia.sdk.CalraliaResult<List<MobileDataCountryResponse>> = userService.fetchPackageList()

    public override suspend fun fetchSimItem(request: PackageRequest): com.calralia.sdk.CalraliaResult<MobileSimResponse> = ratingService.fetchSimItem(request)

    public override suspend fun requestSarCode(): com.calralia.sdk.CalraliaResult<Unit> = accountService.requestSarCode()

    /**
     * fetchSimItem and fetchSimItemList both return MobileSimResponse from ratingService; only
     * this one passes a RefreshPolicy.
     */
    public override suspend fun fetchSimItemList(
        request: PackageRequest,
        refresh: RefreshPolicy
    ): com.calralia.sdk.CalraliaResult<MobileSimResponse> = ratingService.fetchSimItemList(request, refresh)

    public override suspend fun fetchVouchers(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.SimVoucherResponse> = esimService.fetchVouchers()

    public override suspend fun cacheSimLookup(request: PackageRequest): com.calralia.sdk.CalraliaResult<SimUsageResponse> = ratingService.cacheSimLookup(request)

    public override suspend fun fetchPackageLookupByRef(
        lookup: PackageLookup,
        refresh: RefreshPolicy
    ): com.calralia.sdk.CalraliaResult<List<MobileOrderResponse>> = subscriptionService.fetchPackageLookupByRef(lookup, refresh)

    /**
     * Two unnamed Strings are forwarded in order to accountService, so their meaning and order are
     * fixed by its loadCatalog signature.
     */
    public override suspend fun loadCatalog(
        first: String,
        second: String
    ): com.calralia.sdk.CalraliaResult<List<EsimPackage>> = accountService.loadCatalog(first, second)

    public override suspend fun fetchLanguageCode(): com.calralia.sdk.CalraliaResult<DeletionOtpResponse> = userService.fetchLanguageCode()

    public override suspend fun fetchSimDetails(request: PackageRequest): com.calralia.sdk.CalraliaResult<MobileSimResponse> = ratingService.fetchSimDetails(request)

    public override suspend fun loginWithSso(key: String): com.calralia.sdk.CalraliaResult<LoginResponse> = searchService.loginWithSso(key)

    public override suspend fun createSubscription(request: SubscriptionRequest): com.calralia.sdk.CalraliaResult<MobileVoucherPassportResponse> = subscriptionService.createSubscription(request)

    public override suspend fun authenticate(
        first: String,
        second: String
    ): com.calralia.sdk.CalraliaResult<TopUpTokenResponse> = searchService.authenticate(first, second)

    public override suspend fun fetchGateways(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.PaymentGateways> = supportService.fetchGateways()

    /**
     * Forwards the SIM's PackageRequest and an InputType to ratingService.updateBirthday and
     * returns a SimAuthResponse.
     */
    public override suspend fun updateBirthday(
        request: PackageRequest,
        input: InputType
    ): com.calralia.sdk.CalraliaResult<SimAuthResponse> = ratingService.updateBirthday(request, input)

    public override suspend fun syncOperators(): com.calralia.sdk.CalraliaResult<CreditCardResponse> = ratingService.syncOperators()

    public override suspend fun verifyAccount(key: String): com.calralia.sdk.CalraliaResult<CreateUserResponse> = searchService.verifyAccount(key)

    public override suspend fun updateUserName(update: UserNameUpdate): com.calralia.sdk.CalraliaResult<Unit> = accountService.updateUserName(update)

    public override suspend fun updateEmail(first: String, second: String): com.calralia.sdk.CalraliaResult<Unit> = searchService.updateEmail(first, second)

    /**
     * The only call that reaches organisationService.
     */
    public override suspend fun checkHealth(): com.calralia.sdk.CalraliaResult<Unit> = organisationService.checkHealth()

    public override suspend fun fetchSessionStatus(): com.calralia.sdk.CalraliaResult<Unit> = searchService.fetchSessionStatus()

    /**
     * Three request objects, each of a different type, are forwarded in order, so mixing them up
     * at a call site fails to compile rather than sending wrong data.
     */
    public override suspend fun createPackageOrder(
        packageId: PackageIdRequest,
        orderId: OrderIdRequest,
        request: DestinationRequest
    ): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.OrderStatusResponse> = simService.createPackageOrder(packageId, orderId, request)

    public override suspend fun createOrder(request: PasswordUpdateRequest): com.calralia.sdk.CalraliaResult<OrderResponse> = accountService.createOrder(request)

    public override suspend fun fetchSimStatuses(): com.calralia.sdk.CalraliaResult<com.calralia.sdk.model.SimStatusesResponse> = simService.fetchSimStatuses()

    public override suspend fun submitTransaction(request: TransactionRequest):
        com.calralia.sdk.CalraliaResult<TransactionResponse> = simService.submitTransaction(request)

    /**
     * The refresh flag here is a Boolean, so callers holding a RefreshPolicy must map it
     * themselves before calling. The request and flag reach ratingService.fetchSimStatus
     * unchanged.
     */
    public override suspend fun fetchSimStatus(request: PackageRequest, refresh: Boolean):
        com.calralia.sdk.CalraliaResult<OrderResponse> = ratingService.fetchSimStatus(request, refresh)
}

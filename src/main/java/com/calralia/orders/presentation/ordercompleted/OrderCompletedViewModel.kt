/*
 * Drives the order-completed screen. On creation it loads one order by the id in the navigation
 * arguments and exposes it through `orderFlow`. It maps the order's renewal data to a
 * `RenewalUiState`. It sends purchase analytics once per transaction code, using the code stored
 * in `PreferenceStorage` to skip repeats. `activateRenewal` sends a renewal request, and the
 * result goes either to `onOrderError` or to `onSettingsLoaded`, which may fetch the order detail
 * again through `loadSettings`. One-off messages, loading flags and card errors reach the UI
 * through shared flows, load failures through `orderLiveData`, and currency-dependent analytics
 * run inside `execute`, supplied by the `CoroutineRunner` delegate built by
 * `createCurrencyLoader`.
 */
package com.calralia.orders.presentation.ordercompleted

import app.analytics4.packageCoverage
import app.analytics4.statusOf
import analytics.toPackageItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import autorenewal.ui.RenewalUiState
import app.base.StateViewModel
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.AutoRenewalSettings
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.VoucherStatus
import app.ecommerce.AccountType
import app.ecommerce.CoverageScope
import app.ecommerce.EcommercePurchaseEvent
import app.ecommerce.PaymentMethodType
import app.ecommerce.PlanKind
import app.event.Event
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.kyc.KycProviderMapper
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.localization.renewalDisabledText
import app.localization.renewalEnabledText
import app.localization.renewalsIncompatibleAltMethodDescription
import app.localization.renewalsIncompatibleDescription
import com.calralia.mobilytics.event.useraccount.LoyaltyChangeEvent
import app.order.mapper.toOrderUiModel
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import analytics.events.CtaOrderCompletedClickEvent
import com.calvania.calralia.shared.type.PackageType
import preferences.PreferenceStorage
import pricing.getPriceAccordingDiscount
import app.purchase.PurchaseService
import com.calralia.mobilytics.event.renewal.RenewalStatusEvent
import renewalmapping.RenewalUiStateMapper
import app.resources.PaymentErrorType
import app.sdk.delegate.CalraliaApi
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag
import app.util.CoroutineRunner
import app.util.Identifiable
import app.util.createCurrencyLoader
import app.util.getRankingValue

/**
 * The `execute` calls below come from the delegate created here from the settings and loyalty use
 * cases; their callback receives `exchangeRateUSD` and `currency`.
 */
class OrderCompletedViewModel(
    private val mobilytics: Mobilytics,
    private var eventManager: EventTracker,
    private val renewalSettingsUseCase: PurchaseService,
    private val preferenceStorage: PreferenceStorage,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val calraliaSDK: CalraliaApi,
    private val languageCodeHelper: Identifiable,
    private val featureFlagUseCase: FeatureFlagChecker,
    savedStateHandle: SavedStateHandle,
) : StateViewModel(), CoroutineRunner by createCurrencyLoader(
    generalSettingsUseCase = generalSettingsUseCase,
    loyaltyOnboardUseCase = loyaltyOnboardUseCase,
) {
    /**
     * Copied from each successfully loaded order and readable but not writable from outside;
     * `activateRenewal` reads the sim id from `_order` rather than from this field.
     */
    var simId: Int? = null
        private set
    /**
     * Set only through `setRenewalEnabled`, read through `isReferralPending`, and reset to false
     * at the start of every `loadOrder`.
     */
    private var referralPending: Boolean = false

    /**
     * The flag is read once on first access and cached for the ViewModel's lifetime, so a flag
     * change after that is not seen by `isAsyncOrdersEnabled`.
     */
    private val asyncOrdersEnabled: Boolean by lazy {
        featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
    }

    val isReferralPending: Boolean
        get() = referralPending

    /**
     * The value lasts only until the next `loadOrder` or `refreshOrder`, which sets it back to
     * false.
     */
    fun setRenewalEnabled(enabled: Boolean) {
        referralPending = enabled
    }

    /**
     * Read once from the saved-state navigation arguments; every order-detail request in this
     * class uses this id.
     */
    private val orderId: Int =
        OrderCompletedFragmentArgs.fromSavedStateHandle(savedStateHandle).orderId

    private val _order = MutableStateFlow<OrderUIModel?>(null)

    /**
     * `WhileSubscribed(0)` stops the upstream collection as soon as the last collector leaves, but
     * the latest order stays in `_order`, so a new collector gets it again; the value is null
     * until the first successful load.
     */
    val orderFlow: StateFlow<OrderUIModel?> =
        _order.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), null)

    /**
     * Null when no order is loaded yet or when any link in the chain from package to single
     * country is missing.
     */
    fun getCountryCode(): String? =
        _order.value?.pkg?.operator?.singleCountry?.slug

    val featureFlags: FeatureFlagChecker
        get() = featureFlagUseCase

    /**
     * Gets a value only when the order-detail request fails; `postValue` allows posting from a
     * coroutine that is not on the main thread.
     */
    val orderLiveData = MutableLiveData<Event>()


    /**
     * Re-runs the full load, including the transaction-code check, so refreshing an already
     * tracked order does not send the purchase analytics again.
     */
    fun refreshOrder() {
        loadOrder()
    }

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and with
     * collectors `emit` suspends until they receive it.
     */
    private val _uiEvents = MutableSharedFlow<InstallationScreenContract>()
    val uiEventsFlow = _uiEvents.asSharedFlow()

    private val _loadingEvents = MutableSharedFlow<Boolean>()
    /**
     * Carries true when a renewal request starts and false when it ends, on the paths that emit
     * it.
     */
    val loadingEventsFlow: SharedFlow<Boolean> = _loadingEvents

    /**
     * Starts as `FeatureDisabled`. It is replaced by the mapped renewal of a non-freemium order,
     * or by `RenewalDisabled` or `RenewalExpired` after a renewal request.
     */
    private val _loadingState = MutableStateFlow<RenewalUiState>(RenewalUiState.FeatureDisabled)
    val loadingStateFlow: StateFlow<RenewalUiState> = _loadingState

    /**
     * Emits only for the `CardInvalid` and `CardNotFound` renewal errors.
     */
    private val _referralEvents = MutableSharedFlow<Unit>()
    val referralEventsFlow: SharedFlow<Unit> = _referralEvents.asSharedFlow()

    /**
     * The flag is checked on every read, so the text follows the current flag value.
     */
    val renewalButtonText: String
        get() =
            if (featureFlagUseCase.isEnabled(FeatureFlag.RenewalsWithGooglePay))
                LocaleHolder.renewalsIncompatibleAltMethodDescription
            else
                LocaleHolder.renewalsIncompatibleDescription()

    /**
     * Property initializers and this block run in declaration order, so every field that
     * `loadOrder` touches must stay declared above this block or it will still be uninitialized
     * when the load starts.
     */
    init {
        loadOrder()
    }

    private fun loadOrder() {
        postSuccess()
        // Cleared before the request so that a value set for a previous load does not carry over.
        referralPending = false
        // Runs in `viewModelScope`, so the request and its follow-up are cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val response = calraliaSDK.getOrderDetail(
                request = OrderIdRequest(orderId)
            )
            when (response) {
                is FetchState.Content -> {
                    // The language helper is passed into the mapping, so localized fields come
                    // from this conversion.
                    val newOrder = response.value.toOrderUiModel(languageCodeHelper)
                    simId = newOrder.simId
                    _order.value = newOrder
                    // For freemium orders the renewal state is left as it was, so on the first
                    // load it stays `FeatureDisabled`.
                    if (!newOrder.isFreemium) {
                        _loadingState.update { RenewalUiStateMapper.map(newOrder.renewal) }
                    }
                    val code = newOrder.code
                    // Purchase analytics go out only for a non-empty code that differs from the
                    // stored one. For example, the first load of code "A1" sends the events and
                    // stores "A1", and a later refresh with the same code sends nothing. The store
                    // happens right after `sendPurchaseEvent` returns, and that method only
                    // launches its tracking, so the code is stored even if the tracking has not
                    // finished.
                    if (!code.isNullOrEmpty()
                        && code != preferenceStorage.lastPurchaseTransactionId
                    ) {
                        sendPurchaseEvent(newOrder)
                        clearReferralEvents()
                        trackLoyaltyNextLevel(newOrder.ranking)
                        preferenceStorage.lastPurchaseTransactionId = code
                    }

                    hideLoading()
                }

                is FetchState.Error -> {
                    // Load failures go only to the LiveData as an `Event` carrying the error type;
                    // `_order` keeps its previous value.
                    orderLiveData.postValue(Event(PaymentErrorType.ORDER_COMPLETED_ERROR))
                    hideLoading()
                }

                // An idle result neither updates state nor calls `hideLoading`.
                FetchState.Idle -> Unit
            }
            // Runs after every outcome of the detail request, including errors; the returned value
            // is not used here.
            calraliaSDK.fetchOrders(
                filter = ListFilter.Normal
            )
        }

    }

    /**
     * Sets both referral user properties to null in both analytics sinks; it runs once per newly
     * seen transaction code.
     */
    private fun clearReferralEvents() {
        mobilytics.setProperty(UserProperty.REFERRAL_CODE, null)
        mobilytics.setProperty(UserProperty.REFERRAL_AMOUNT, null)

        eventManager.logEvent(UserProperty.REFERRAL_CODE, null)
        eventManager.logEvent(UserProperty.REFERRAL_AMOUNT, null)
    }

    /**
     * Called only from `sendPurchaseEvent`, after the purchase event, when the order is freemium.
     */
    private fun trackFreemiumUser() {
        eventManager.logScreenView(
            ProfileEvent(
                flag = UserFlag.FREEMIUM_USER,
                params = mapOf("is_freemium" to "yes"),
            )
        )
        mobilytics.setProperty(UserProperty.FREEMIUM_USER, "yes")
    }

    /**
     * Fetches the order detail again after renewal was enabled and maps the renewal from the raw
     * response, without updating `_order` or `simId`. On success it ends loading and refreshes the
     * order list. On error it ends loading, shows the network error title and marks renewal
     * disabled. An idle result emits nothing, so no loading-false event is sent on that path.
     */
    private suspend fun loadSettings() {
        val response = calraliaSDK.getOrderDetail(
            request = OrderIdRequest(orderId)
        )
        when (response) {
            is FetchState.Content -> {
                val orderDetail = response.value
                _loadingEvents.emit(false)
                _loadingState.update { RenewalUiStateMapper.map(orderDetail.renewal) }
                calraliaSDK.fetchOrders(
                    filter = ListFilter.Normal
                )
            }

            is FetchState.Error -> {
                _loadingEvents.emit(false)
                _uiEvents.emit(
                    InstallationScreenContract.ErrorMessage(LocaleHolder.networkErrorTitle())
                )
                _loadingState.update { RenewalUiState.RenewalDisabled }
            }

            FetchState.Idle -> Unit
        }
    }

    /**
     * Every failure first forces the `RenewalDisabled` state; the error kind then decides which
     * single event the UI receives.
     */
    private suspend fun onOrderError(error: PurchaseService.PurchaseError) {
        _loadingState.update { RenewalUiState.RenewalDisabled }
        when (error) {
            is PurchaseService.PurchaseError.GenericError -> {
                _uiEvents.emit(
                    InstallationScreenContract.ErrorMessage(error.message)
                )
            }

            // Card problems produce no message here; they are signalled only through
            // `referralEventsFlow`.
            PurchaseService.PurchaseError.CardInvalid,
            PurchaseService.PurchaseError.CardNotFound,
                -> {
                _referralEvents.emit(Unit)
            }

            // These two cases show the generic network error title instead of a message specific
            // to the error.
            PurchaseService.PurchaseError.PackageNotFound,
            PurchaseService.PurchaseError.RenewalNotSupported,
                -> {
                _uiEvents.emit(
                    InstallationScreenContract.ErrorMessage(LocaleHolder.networkErrorTitle())
                )
            }
        }
    }

    /**
     * `ENABLED` shows the option message and then calls `loadSettings`, whose success or error
     * branch ends loading and sets the state. `DISABLED` and `EXPIRED` end loading and set the
     * state directly, with no further request.
     */
    private suspend fun onSettingsLoaded(settings: AutoRenewalSettings) {
        when (settings.renewalStatus) {
            VoucherStatus.ENABLED -> {
                _uiEvents.emit(
                    InstallationScreenContract.InstallationMethodOption(
                        LocaleHolder.renewalEnabledText()
                    )
                )
                loadSettings()
            }

            VoucherStatus.DISABLED -> {
                _loadingEvents.emit(false)
                _uiEvents.emit(
                    InstallationScreenContract.InfoMessage(LocaleHolder.renewalDisabledText())
                )
                _loadingState.update { RenewalUiState.RenewalDisabled }
            }

            VoucherStatus.EXPIRED -> {
                _loadingEvents.emit(false)
                _uiEvents.emit(
                    InstallationScreenContract.InfoMessage(LocaleHolder.renewalDisabledText())
                )
                _loadingState.update { RenewalUiState.RenewalExpired }
            }
        }
    }

    /**
     * Returns early when the order has no package, so `trackPurchase`, the ecommerce event and
     * freemium tracking are all skipped for such orders.
     */
    private fun sendPurchaseEvent(orderDetailModel: OrderUIModel) {
        val pkg = orderDetailModel.pkg ?: return

        // A missing discount, final price, used balance or promotion difference counts as 0.0 in
        // the event.
        val discount = orderDetailModel.discount?.amount?.toDouble() ?: 0.0
        val price = orderDetailModel.finalPrice?.amount?.toDouble() ?: 0.0
        val referralCode = orderDetailModel.referrer?.code
        val couponCode = orderDetailModel.coupon?.code
        val orderCode = orderDetailModel.code.orEmpty()
        // Only a package whose type string equals `PackageType.TOPUP.type` counts as a top-up;
        // every other type, including null, is `REGULAR`.
        val purchaseType = if (pkg.type == PackageType.TOPUP.type) {
            PlanKind.TOPUP
        } else {
            PlanKind.REGULAR
        }

        // Takes the first payment detail whose gateway type maps to a payment method; the mapper
        // may return null for an entry, and such entries are skipped.
        val paymentMethod = orderDetailModel.paymentDetailList
            .mapNotNull { it.gatewayModel?.gatewayType?.let(PaymentMappers::toPaymentMethod) }
            .firstOrNull()


        // A card brand from any payment detail takes priority over the gateway method. For
        // example, details with one gateway method and one card give the card brand, and details
        // with neither give `UNKNOWN`.
        val cardBrand = orderDetailModel.paymentDetailList
            .mapNotNull { it.cardModel?.let(PaymentMappers::toCardBrand) }
            .firstOrNull()

        val finalPaymentMethod = cardBrand ?: paymentMethod ?: PaymentMethodType.UNKNOWN

        val zenvedexUsed = orderDetailModel.usedArimoney?.amount?.toDouble() ?: 0.0
        val packagePromotion = orderDetailModel.packagePromotion?.diff?.amount?.toDouble() ?: 0.0
        // The account type comes from the gateway method alone, so a card brand found above never
        // changes it.
        val accountType = mapAccountType(paymentMethod)
        // Tracking waits inside `execute` for the exchange rate; the referral amount is that rate
        // when a referral code exists and 0.0 otherwise.
        viewModelScope.launch {
            execute { exchangeRateUSD, currency ->
                trackPurchase(
                    orderDetailModel,
                    referralCode,
                    if (referralCode != null) exchangeRateUSD else 0.0,
                    zenvedexUsed,
                )
                // A package price without a currency is reported as "USD".
                val currencyCode = pkg.price?.currency?.code ?: "USD"
                mobilytics.track(
                    event = EcommercePurchaseEvent(
                        params = EcommercePurchaseEvent.Params(
                            value = price,
                            currency = currencyCode,
                            locationCoverage = pkg.packageCoverage(),
                            type = pkg.statusOf(),
                            transactionId = orderCode,
                            purchaseType = purchaseType,
                            paymentType = finalPaymentMethod,
                            paymentMode = accountType,
                            details = pkg.title,
                            country = pkg.operator?.region?.slug
                                ?: pkg.operator?.country?.firstOrNull()?.title,
                            coupon = couponCode,
                            referralCode = referralCode,
                            referralAmount = if (referralCode != null) exchangeRateUSD else 0.0,
                            items = listOf(
                                pkg.toPackageItem(
                                    quantity = 1,
                                    campaignName = pkg.packageCoverage(),
                                    influencerShare = discount.toFloat(),
                                )
                            ),
                            remainingAmount = orderDetailModel.ranking?.getRankingValue() ?: 0.0,
                            zenvedexUsed = zenvedexUsed,
                            discountUsed = discount,
                            saleUsed = packagePromotion,
                            isFreemium = orderDetailModel.isFreemium,
                            esimTotalDataMB = pkg.amount ?: 0,
                            esimValidity = pkg.validity.orEmpty(),
                            isAsync = isAsyncOrdersEnabled(),
                            kycProvider = KycProviderMapper.map(orderDetailModel.pkg?.operator?.kycProvider),
                            orderId = orderId,
                        )
                    )
                )

                // Freemium tracking runs inside the same `execute` callback, after the ecommerce
                // event.
                if (orderDetailModel.isFreemium) {
                    trackFreemiumUser()
                }
            }
        }
    }

    /**
     * Writes the loyalty status as a user property and also records it as a change event, both in
     * the same analytics client.
     */
    private fun trackLoyaltyLevel(loyalty: String) {
        mobilytics.setProperty(UserProperty.LOYALTY_STATUS, loyalty)
        mobilytics.track(
            event = LoyaltyChangeEvent(
                LoyaltyChangeEvent.Params(
                    loyaltyStatus = loyalty,
                )
            )
        )
    }

    private fun trackRenewalToggle(renewalEnabled: Boolean) {
        mobilytics.track(
            event = RenewalStatusEvent(
                RenewalStatusEvent.Params(
                    isRenewalEnabled = renewalEnabled,
                )
            )
        )
    }

    /**
     * A missing ranking or next ranking gives a gap of 0 and a local-currency gap of "0", so the
     * property is always written.
     */
    private fun trackLoyaltyNextLevel(ranking: Ranking?) {
        val defaultNextLevelGap = ranking?.nextRanking?.defaultRemainingAmount?.toDouble() ?: 0
        val nextLevelGap = ranking?.nextRanking?.remainingAmount?.formatted ?: "0"
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.loyalty_next_level_purchase_gap,
                params = mapOf(
                    "next_level_purchase_gap" to defaultNextLevelGap,
                    "next_level_purchase_gap_local_currency" to nextLevelGap
                )
            )
        )
    }

    /**
     * The boolean becomes "enabled" or "disabled", and the location is always "Order Complete".
     */
    private fun trackRenewalStatus(renewalEnabled: Boolean) {
        val status = if (renewalEnabled) "enabled" else "disabled"

        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.renewal_status,
                params = mapOf(
                    "status" to status,
                    "location" to "Order Complete"
                )
            )
        )
    }

    /**
     * The date is formatted as two-digit day, two-digit month and four-digit year in the device
     * locale. Without a ranking or a ranking code nothing is tracked, although the date is still
     * formatted first.
     */
    fun saveLoyaltyLevel(ranking: Ranking?) {
        val currentDateTime =
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        val code = ranking?.code ?: return

        trackLoyaltyLevelTimestamp(eventManager, currentDateTime, code)
    }


    /**
     * The `eventManager` parameter hides the field of the same name; the only caller passes that
     * field.
     */
    private fun trackLoyaltyLevelTimestamp(eventManager: EventTracker, timeStamp: String, loyalty: String) {
        trackLoyaltyLevel(loyalty)
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.last_loyalty_level_timestamp,
                params = mapOf(
                    "last_loyalty_level_timestamp" to timeStamp,
                    "loyalty_level_code" to loyalty,
                )
            )
        )
    }

    /**
     * Sends the generic purchase property, then the referral event, then either the top-up or the
     * eSIM purchase event, and finally the first-purchase event when it applies.
     */
    private fun trackPurchase(
        orderDetailModel: OrderUIModel,
        referral: String?,
        amount: Double,
        zenvedexUsed: Double,
    ) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.purchase,
                params = mapOf(
                    "orderDetailModel" to orderDetailModel,
                    "referral_code" to referral,
                    "referral_amount" to if (referral != null) amount else 0.0,
                    "currency" to (orderDetailModel.finalPrice?.currency?.code ?: "USD"),
                    "zenvedex_used" to zenvedexUsed,
                    "is_async" to isAsyncOrdersEnabled(),
                )
            ),
        )
        // An empty referrer code is skipped; a non-empty one starts its own exchange-rate lookup
        // through `trackReferral`.
        orderDetailModel.referrer?.code?.takeIf { it.isNotEmpty() }?.let {
            trackReferral(it)
        }
        // A top-up event needs both a non-empty sim ICCID and a top-up package type; a top-up
        // package without an ICCID is reported as an eSIM purchase.
        if (!orderDetailModel.sim?.iccid.isNullOrEmpty() &&
            orderDetailModel.pkg?.type.equals(PackageType.TOPUP.type)
        ) {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventName.topup_purchase,
                    params = mapOf("orderDetailModel" to orderDetailModel)
                )
            )
        } else {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventName.esimPurchase,
                    params = mapOf(
                        "orderDetailModel" to orderDetailModel,
                        "package" to orderDetailModel.pkg,
                    )
                )
            )
        }
        // A null first-order flag is treated as false.
        if (orderDetailModel.isFirstOrder == true) {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventName.firstTimePurchase,
                    params = mapOf("orderDetailModel" to orderDetailModel)
                )
            )
        }
    }

    /**
     * With no package, the event still goes out with 0 MB, empty validity, `COUNTRY` coverage, a
     * 0.0 value and null title and type.
     */
    fun trackOrderDetails(model: OrderUIModel) {
        val pkg = model.pkg

        val params = CtaOrderCompletedClickEvent.Params(
            isAsync = isAsyncOrdersEnabled(),
            esimTotalDataMB = pkg?.amount ?: 0,
            esimValidity = pkg?.validity.orEmpty(),
            country = pkg?.operator?.regionSlug ?: pkg?.operator?.country?.firstOrNull()?.title,
            locationCoverage = pkg?.packageCoverage() ?: CoverageScope.COUNTRY,
            value = pkg?.getPriceAccordingDiscount() ?: 0.0,
            details = pkg?.title,
            type = pkg?.statusOf(),
        )
        mobilytics.track(
            event = CtaOrderCompletedClickEvent(params = params)
        )
    }

    /**
     * Returns the cached flag, so every event in this class reports the same async value.
     */
    private fun isAsyncOrdersEnabled(): Boolean = asyncOrdersEnabled

    /**
     * Returns at once; the event is logged later, when `execute` delivers the exchange rate and
     * currency.
     */
    fun trackReferral(referrerCode: String) {
        viewModelScope.launch {
            execute { exchangeRateUSD, currency ->
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        event = EventName.referral_code_used,
                        params = mapOf(
                            "code" to referrerCode,
                            "referral_amount" to exchangeRateUSD,
                            "currency" to currency
                        )
                    )
                )
            }
        }
    }

    /**
     * Only `BILL_TO_ORGANIZATION` gives `BUSINESS`; any other method, and null, gives `PERSONAL`.
     */
    fun mapAccountType(paymentMethodType: PaymentMethodType?): AccountType {
        if (paymentMethodType == PaymentMethodType.BILL_TO_ORGANIZATION)
            return AccountType.BUSINESS

        return AccountType.PERSONAL
    }

    /**
     * Sends the renewal request. A failure ends loading and goes to `onOrderError`. A success
     * records the renewal analytics and then passes the settings to `onSettingsLoaded`.
     */
    fun activateRenewal(
        renewalEnabled: Boolean,
        cardId: Int? = null,
        cardAlias: String? = null,
    ) {
        // Throws `IllegalArgumentException` on the caller's thread, before anything is launched,
        // when no order is loaded or the order has no sim id.
        val simId = requireNotNull(_order.value?.simId)
        // An explicit card id wins. Otherwise the card of the last payment detail is used, and
        // without one the request is sent with a null card id.
        val resolvedCardId = cardId
            ?: _order.value?.paymentDetailList?.lastOrNull()?.cardModel?.id
        viewModelScope.launch {
            // Loading is shown before the request; each later branch is responsible for emitting
            // false again.
            _loadingEvents.emit(true)
            // The sim id is sent as `packageId` and the card alias as `iccid`; the result is
            // folded into its failure and success branches.
            renewalSettingsUseCase.purchase(
                packageId = simId,
                isAutoRenew = renewalEnabled,
                cardId = resolvedCardId,
                iccid = cardAlias,
            ).fold(
                ifLeft = {
                    _loadingEvents.emit(false)
                    onOrderError(it)
                },
                ifRight = { settings ->
                    trackRenewalStatus(renewalEnabled)
                    trackRenewalToggle(renewalEnabled)
                    onSettingsLoaded(settings)
                },
            )
        }
    }
}

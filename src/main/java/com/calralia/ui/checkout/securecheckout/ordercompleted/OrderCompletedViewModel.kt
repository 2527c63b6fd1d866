/*
 * The view model for the order-completed screen. On creation it loads the order detail for the
 * order id in the saved state, publishes it, and derives the renewal UI state. It sends purchase
 * analytics once for each new transaction code. Renewal toggles go through applySimSettings, which
 * calls the renewal use case and then either reports the error or applies the returned status,
 * reloading the order when renewal is enabled. Results reach the screen through the order detail
 * state, the error LiveData, one-shot event, loading and retry shared flows, and the renewal UI
 * state flow.
 */
package com.calralia.ui.checkout.securecheckout.ordercompleted

import analytics.Mobilytics
import com.calralia.mobilytics.UserProperty
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.nullable
import base.BaseViewModel
import cachecodec.DefaultCacheCodec
import cacheerror.CacheError
import cachekey.CacheKey
import cachekey.CacheScope
import cacheread.CacheReader
import com.calralia.model.Ranking
import com.calralia.model.SimTypeInput
import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.shared.model.getCurrencyCode
import com.calralia.shared.model.getDiff
import com.calralia.shared.model.getDiscount
import com.calralia.shared.model.getFinalPrice
import com.calralia.shared.model.getUsedZenvedex
import com.calralia.shared.type.PackageType
import com.calralia.ui.auth.CoroutineRunner
import com.calralia.ui.auth.ViewModelDelegateFactory
import com.calralia.util.amountGap
import com.calralia.view.ErrorMessage
import common.ErrorEvent
import ecommerce.locationType
import ecommerce.packageCategory
import ecommerce.toAnalyticsItem
import events.Event
import events.EventManager
import events.EventName
import events.UserPropertiesEvent
import events.UserPropertyName
import helpers.OrderCompletedArgs
import helpers.cardPaymentMethod
import helpers.gatewayPaymentMethod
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
import kotlinx.datetime.Instant
import usecase.LoyaltyOnboardUseCase
import loyaltyevents.LoyaltyLevelEvent
import mappers.toPackage
import mappers.toRanking
import orders.OrdersRepository
import renewal.RenewalSettingsUseCase
import renewal.RenewalSettingsUseCase.RenewalError
import renewal.RenewalUiStateFactory
import renewaldata.RenewalSettings
import renewalevents.RenewalToggledEvent
import renewalstatus.RenewalStatus
import renewalui.UiState
import settings.GeneralSettingsUseCase
import preferences.PreferenceStorage
import strings.AppStrings
import strings.genericError
import strings.success
import strings.warning
import tracking.PackageTypeKind
import tracking.PaymentMethod
import tracking.PurchaseEvent

/**
 * Analytics go to both Mobilytics and EventManager. runInScope comes from the CoroutineRunner
 * delegate, which is built from the general settings and loyalty onboarding use cases; its
 * callback receives the two values used here as referral amount and currency.
 */
class OrderCompletedViewModel(
    private val repository: OrdersRepository,
    private val mobilytics: Mobilytics,
    private var eventManager: EventManager,
    private val renewalSettingsUseCase: RenewalSettingsUseCase,
    private val renewalUiStateFactory: RenewalUiStateFactory,
    private val preferenceStorage: PreferenceStorage,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(), CoroutineRunner by ViewModelDelegateFactory(
    generalSettingsUseCase,
    loyaltyOnboardUseCase,
) {
    /**
     * Stays null until a successful load; getSimId, getCountryName and applySimSettings read this
     * private value directly rather than the shared flow.
     */
    private val orderDetailState = MutableStateFlow<OrderDetailModel?>(null)
    /**
     * WhileSubscribed keeps the upstream collection active only while the screen collects, and
     * null is the initial value subscribers see.
     */
    val orderDetailFlow = orderDetailState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Set only when the initial load or refresh returns Status.ERROR.
     */
    val errorLiveData = MutableLiveData<ErrorEvent>()

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped;
     * with collectors present, emit suspends until each of them has received it.
     */
    private val eventChannel = MutableSharedFlow<OrderCompletedEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    private val loadingChannel = MutableSharedFlow<Boolean>()
    /**
     * Driven only by the renewal flow: true when applySimSettings starts, false on each finishing
     * path. Order loading uses showLoading and hideLoading instead.
     */
    val loadingFlow: SharedFlow<Boolean> = loadingChannel

    /**
     * Read once at construction; every fetch in this class reuses it.
     */
    private val orderId = OrderCompletedArgs.fromSavedStateHandle(savedStateHandle).orderId

    /**
     * Starts Idle; later set to the factory's state for the order's renewal, Disabled, or Expired.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiStateFlow: StateFlow<UiState> = uiState

    /**
     * Emits only for RenewalError.Unknown and RenewalError.None, so the screen can offer a retry.
     */
    private val retryChannel = MutableSharedFlow<Unit>()
    val retryFlow = retryChannel.asSharedFlow()

    /**
     * Starts the fetch as soon as the view model is created.
     */
    init {
        loadOrder()
    }

    /**
     * On SUCCESS, publishes the data even if it is null. It builds the renewal state only for a
     * non-null, non-freemium order. For a null response or the LOADING and REDIRECT statuses it
     * changes nothing, but hideLoading runs in every case.
     */
    private fun handle(response: Resource<OrderDetailModel>?) {
        when (response?.status) {
            Status.SUCCESS -> {
                val orderDetail = response?.data
                orderDetailState.value = orderDetail

                if (orderDetail != null && !orderDetail.isFreemium) {
                    uiState.update { renewalUiStateFactory.create(orderDetail.renewal) }
                }

                val code = orderDetail?.orderInformationModel?.code
                // The persisted last transaction id gates tracking, so a refresh or a reopened
                // screen for the same order does not resend purchase events. For example, a stored
                // "A1" and an order code "A1" skips tracking, while an order code "B2" tracks and
                // then stores "B2". An empty code never tracks.
                if (!code.isNullOrEmpty() && code != preferenceStorage.lastPurchaseTransactionId) {
                    trackPurchase(orderDetail)
                    clearReferralData()
                    trackNextLevelPurchaseGap(orderDetail?.ranking?.toRanking())
                    // Stored after trackPurchase has only launched its coroutine, so the id can be
                    // saved before those events are actually sent.
                    preferenceStorage.lastPurchaseTransactionId = code
                }
            }
            Status.ERROR -> errorLiveData.postValue(ErrorEvent(ErrorMessage.ORDER_COMPLETED_ERROR))
            Status.LOADING, Status.REDIRECT, null -> Unit
        }
        hideLoading()
    }

    /**
     * Clears both referral user properties by setting them to null; it runs right after purchase
     * tracking starts.
     */
    private fun clearReferralData() {
        mobilytics.setProperty(UserProperty.REFERRAL_CODE, null)
        mobilytics.setProperty(UserProperty.REFERRAL_AMOUNT, null)
    }

    /**
     * Reruns the same load; the transaction-id check in handle keeps repeat purchase tracking from
     * happening.
     */
    fun refresh() {
        loadOrder()
    }

    private fun loadOrder() {
        showLoading()
        viewModelScope.launch {
            val response = repository.getOrderDetail(orderId)
            // Cached timestamp lookup; its result is not used here.
            val cacheScope = CacheScope()
            // The key combines the default SIM type's string form with List's qualified class
            // name. Inside either, a raised CacheError becomes a Left instead of propagating, so a
            // failed read still lets handle run.
            val cacheKey = CacheKey(SimTypeInput.Default.toString(), List::class.qualifiedName.toString())
            either<CacheError, Instant> {
                CacheReader(this, DefaultCacheCodec).readTimestamp(cacheScope, cacheKey, Instant.DISTANT_PAST)
            }
            handle(response)
        }
    }

    /**
     * requireNotNull throws if called before an order with a sim id has loaded. Without an
     * explicit card, the first payment's card id is used, and that can be null. On success, the
     * loading flag is turned off by applyRenewalSettings rather than here.
     */
    fun applySimSettings(
        isRenewalEnabled: Boolean,
        cardId: Int? = null,
    ) {
        val simId = requireNotNull(orderDetailState.value?.simId)
        val resolvedCardId = cardId ?: orderDetailState.value?.paymentDetailList?.firstOrNull()?.cardModel?.id
        viewModelScope.launch {
            loadingChannel.emit(true)
            renewalSettingsUseCase.applySimSettings(
                simId,
                isRenewalEnabled,
                resolvedCardId,
            ).fold(
                ifLeft = { error ->
                    loadingChannel.emit(false)
                    emitErrorState(error)
                },
                ifRight = { renewalSettings ->
                    trackRenewalStatus(isRenewalEnabled)
                    sendRenewalEvent(isRenewalEnabled)
                    applyRenewalSettings(renewalSettings)
                },
            )
        }
    }

    /**
     * Returns null as soon as any link from the SIM info to the country is missing.
     */
    fun getCountryName() = orderDetailState.value?.simInfoModel?.pack?.operator?.country?.title

    fun getSimId() = orderDetailState.value?.simId

    /**
     * The UI state is set to Disabled before anything is emitted, so the toggle is already off
     * when the retry or the message arrives. Unknown and None ask for a retry, Message shows its
     * own text, and Other and Generic show the generic error string.
     */
    private suspend fun emitErrorState(error: RenewalError) {
        uiState.update { UiState.Disabled }
        when (error) {
            RenewalError.Unknown,
            RenewalError.None,
            -> retryChannel.emit(Unit)
            is RenewalError.Message -> eventChannel.emit(OrderCompletedEvent.Error(error.message))
            RenewalError.Other,
            RenewalError.Generic,
            -> eventChannel.emit(OrderCompletedEvent.Error(AppStrings.genericError()))
        }
    }

    /**
     * Fetches the order again after renewal is enabled. The loading flag is cleared whatever the
     * result. Unlike handle, this does not update the published order detail, skip freemium orders
     * or track anything. A failed or empty response yields the generic error and Disabled.
     */
    private suspend fun loadOrderDetail() {
        val resource = repository.getOrderDetail(orderId)
        loadingChannel.emit(false)
        val orderDetail = resource?.data
        if (resource?.status == Status.SUCCESS && orderDetail != null) {
            uiState.update { renewalUiStateFactory.create(orderDetail.renewal) }
            return
        }
        eventChannel.emit(OrderCompletedEvent.Error(AppStrings.genericError()))
        uiState.update { UiState.Disabled }
    }

    /**
     * ENABLED keeps loading on until the reload in loadOrderDetail finishes. DISABLED and EXPIRED
     * turn loading off right away and show the same warning, ending in Disabled or Expired
     * respectively.
     */
    private suspend fun applyRenewalSettings(renewalSettings: RenewalSettings) {
        when (renewalSettings.status) {
            RenewalStatus.ENABLED -> {
                eventChannel.emit(OrderCompletedEvent.Info(AppStrings.success()))
                loadOrderDetail()
            }
            RenewalStatus.DISABLED -> {
                loadingChannel.emit(false)
                eventChannel.emit(
                    OrderCompletedEvent.Warning(
                        message = AppStrings.warning(),
                    ),
                )
                uiState.update { UiState.Disabled }
            }
            RenewalStatus.EXPIRED -> {
                loadingChannel.emit(false)
                eventChannel.emit(
                    OrderCompletedEvent.Warning(
                        message = AppStrings.warning(),
                    ),
                )
                uiState.update { UiState.Expired }
            }
        }
    }

    /**
     * Records the freemium flag both as an EventManager user property and as a Mobilytics
     * property.
     */
    private fun markFreemium() {
        eventManager.sendUserProperties(
            UserPropertiesEvent(
                UserPropertyName.FREEMIUM_USER,
                mapOf("is_freemium" to "yes"),
            ),
        )
        mobilytics.setProperty(UserProperty.FREEMIUM_USER, "yes")
    }

    /**
     * Returns without tracking if the order has no SIM info or no pack. All values except those
     * from runInScope are computed before the coroutine starts.
     */
    private fun trackPurchase(model: OrderDetailModel?) {
        if (model == null) return
        val simInfoModel = model.simInfoModel ?: return
        val pack = simInfoModel.pack ?: return
        val finalPrice = model.getFinalPrice()
        val discount = model.getDiscount()
        val referralCode = model.orderInformationModel?.referrer?.code
        val couponCode = model.orderInformationModel?.coupon?.code
        val orderCode = model.orderInformationModel?.code ?: ""
        // TOPUP only when the pack type string equals PackageType.TOPUP's type; any other value,
        // including null, counts as REGULAR.
        val packageType =
            if (pack.type == PackageType.TOPUP.type) {
                PackageTypeKind.TOPUP
            } else {
                PackageTypeKind.REGULAR
            }
        val firstPayment = model.paymentDetailList?.firstOrNull()
        val gateway = firstPayment?.gatewayModel
        val card = model.paymentDetailList?.firstOrNull()?.cardModel
        val zenvedex = model.getUsedZenvedex()
        val diff = model.packagePromotion?.getDiff() ?: 0.0
        // A card on the first payment takes precedence over its gateway. With both present, the
        // card's method is used; with neither, the result is PaymentMethod.UNKNOWN.
        val gatewayType =
            card?.let { cardPaymentMethod(it) }
                ?: gateway?.type?.let { gatewayPaymentMethod(it) }
                ?: PaymentMethod.UNKNOWN
        val calraliaPackage = pack.toPackage()
        viewModelScope.launch {
            runInScope { referralAmount, _ ->
                sendPurchaseEvents(model, referralCode, if (referralCode != null) referralAmount else 0.0)
                val pkgName = pack.toPackage().name
                val locationType = calraliaPackage.locationType()
                val packageCategory = calraliaPackage.packageCategory()
                val provider = pack.provider
                val countryCode =
                    pack.operator?.region?.code
                        ?: pack.operator?.countries?.firstOrNull()?.code
                val items =
                    listOf(
                        calraliaPackage.toAnalyticsItem(
                            position = 0,
                            itemListId = calraliaPackage.locationType(),
                            priceOverride = discount.toFloat(),
                        ),
                    )
                // Defaults to 0.0 without a ranking, whereas trackNextLevelPurchaseGap sends null
                // in that case.
                val nextLevelAmount = model.ranking?.toRanking()?.amountGap() ?: 0.0
                val isFreemium = model.isFreemium
                mobilytics.track(
                    PurchaseEvent(
                        PurchaseEvent.Params(
                            price = finalPrice,
                            packageName = pkgName,
                            location = locationType,
                            category = packageCategory,
                            orderCode = orderCode,
                            packageType = packageType,
                            paymentMethod = gatewayType,
                            provider = provider,
                            countryCode = countryCode,
                            couponCode = couponCode,
                            referralCode = referralCode,
                            referralAmount = if (referralCode != null) referralAmount else 0.0,
                            items = items,
                            nextLevelGap = nextLevelAmount,
                            usedZenvedex = zenvedex,
                            discount = discount,
                            promotionDiff = diff,
                            isFreemium = isFreemium,
                        ),
                    ),
                )
                // The freemium properties are set only after the purchase event has been tracked.
                if (model.isFreemium) {
                    markFreemium()
                }
            }
        }
    }

    /**
     * The date is day, month and four-digit year, separated by dots and formatted with the default
     * locale.
     */
    fun trackLoyaltyOnDate(ranking: Ranking?) {
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        // Skips the tracking when the ranking has no level code.
        nullable {
            trackLoyaltyTimestamp(eventManager, date, ranking?.levelCode.bind())
        }
    }

    /**
     * The gap value is null when no ranking is given.
     */
    private fun trackNextLevelPurchaseGap(ranking: Ranking?) {
        eventManager.sendEvent(
            Event(
                EventName.loyalty_next_level_purchase_gap,
                mapOf(
                    "next_level_purchase_gap" to ranking?.amountGap(),
                ),
            ),
        )
    }

    /**
     * Sets the loyalty status property before tracking the level event for the same level.
     */
    private fun trackLoyaltyLevel(loyaltyLevel: String) {
        mobilytics.setProperty(UserProperty.LOYALTY_STATUS, loyaltyLevel)

        mobilytics.track(
            LoyaltyLevelEvent(
                LoyaltyLevelEvent.Params(
                    loyaltyLevel,
                ),
            ),
        )
    }

    /**
     * The location is always "Order Complete", because this method is only reached from
     * applySimSettings on this screen.
     */
    private fun trackRenewalStatus(isRenewalEnabled: Boolean) {
        val status = if (isRenewalEnabled) "enabled" else "disabled"
        eventManager.sendEvent(
            Event(
                EventName.renewal_status,
                mapOf(
                    "status" to status,
                    "location" to "Order Complete",
                ),
            ),
        )
    }

    private fun sendRenewalEvent(isRenewalEnabled: Boolean) {
        mobilytics.track(
            RenewalToggledEvent(
                RenewalToggledEvent.Params(
                    isRenewalEnabled,
                ),
            ),
        )
    }

    /**
     * Uses the passed-in manager; the only caller passes the class's own eventManager.
     */
    private fun trackLoyaltyTimestamp(
        eventManager: EventManager,
        timeStamp: String,
        loyaltyLevel: String,
    ) {
        trackLoyaltyLevel(loyaltyLevel)
        eventManager.sendEvent(
            Event(
                EventName.last_loyalty_level_timestamp,
                mapOf(
                    "last_loyalty_level_timestamp" to timeStamp,
                    "loyalty_level_code" to loyaltyLevel,
                ),
            ),
        )
    }

    /**
     * Sends the generic purchase event first. Then it sends one of topup_purchase or esimPurchase,
     * and finally firstTimePurchase only when the order is flagged as first.
     */
    private fun sendPurchaseEvents(
        orderDetailModel: OrderDetailModel,
        referral: String?,
        amount: Double,
    ) {
        val params =
            mapOf(
                "orderDetailModel" to orderDetailModel,
                "referral_code" to referral,
                "referral_amount" to if (referral == null) 0.0 else amount,
                "currency" to orderDetailModel.getCurrencyCode(),
            )

        eventManager.sendEvent(Event(EventName.purchase, params))

        // trackReferral launches its own coroutine, so referral_code_used may be sent after the
        // events below.
        orderDetailModel.orderInformationModel?.referrer?.code?.let {
            if (it.isNotEmpty()) {
                trackReferral(it)
            }
        }

        // Both conditions are required: a non-empty iccid and the TOPUP pack type. An empty or
        // missing iccid with a TOPUP pack still sends esimPurchase.
        if (
            orderDetailModel.simInfoModel?.sim?.iccid?.isNotEmpty() ?: false &&
            orderDetailModel.simInfoModel?.pack?.type.equals(PackageType.TOPUP.type)
        ) {
            eventManager.sendEvent(
                Event(
                    EventName.topup_purchase,
                    mapOf("orderDetailModel" to orderDetailModel),
                ),
            )
        } else {
            eventManager.sendEvent(
                Event(
                    EventName.esimPurchase,
                    mapOf("orderDetailModel" to orderDetailModel),
                ),
            )
        }

        if (orderDetailModel.orderInformationModel?.isFirstOrder == true) {
            eventManager.sendEvent(
                Event(EventName.firstTimePurchase, mapOf("orderDetailModel" to orderDetailModel)),
            )
        }
    }

    /**
     * Sends referral_code_used with the amount and currency supplied by runInScope. It is public
     * and launches independently of any purchase flow.
     */
    fun trackReferral(referrerCode: String) {
        viewModelScope.launch {
            runInScope { referralAmount, currency ->
                eventManager.sendEvent(
                    Event(
                        EventName.referral_code_used,
                        mapOf(
                            "code" to referrerCode,
                            "referral_amount" to referralAmount,
                            "currency" to currency,
                        ),
                    ),
                )
            }
        }
    }
}

/*
 * Drives the screen that lists a user's eSIMs, publishing results on shared flows instead of
 * returning them. A load first emits Loading. When signed in, it then fetches the user, the
 * freemium flag, the SIM list and failed orders in parallel and emits a Success or ErrorState;
 * when signed out, it emits an empty Success. The screen copies lists into plain fields through
 * the setters, and removeSim, resetState and applySimUsage then edit those copies according to the
 * list code in _listState. Order views and refund clicks are each reported to both mobilytics and
 * eventManager. Construction starts a load of the normal list at once.
 */
package com.calralia.ui.mysims

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.Orders
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PaymentStatus
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.TransactionType
import com.calralia.sdk.model.User
import com.calralia.sdk.model.VoucherStatus
import dispatch.CardsDispatcher
import errors.errorMessage
import com.calralia.mobilytics.event.esim.EsimCheckStatusEvent
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName as AnalyticsEventName
import app.analytics8.EventTracker
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState as FetchResult
import app.fetch.flow.ConfiguredRaiser as FetchResultRaise
import freemium.FreemiumAvailability
import app.identity.IdentityStatusSource
import app.identity.KycPackageIdResultUseCase
import app.order2.GetGardaTixInstructionListUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.calralia.mobilytics.event.knowyourclient.KycInteractionEvent
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import com.calralia.mobilytics.event.navigation.ViewMyEsimsEvent
import app.packages3.isExpiringSoon
import app.packages3.isRecent
import app.analytics4.packageCoverage
import app.analytics4.statusOf
import app.analytics4.toCoverage
import app.ecommerce.CoverageScope
import app.extensions.parsePrice
import com.calralia.mobilytics.event.click.CtaOrderRefundedClickEvent
import result.ApiError
import result.NetworkError
import app.sdk.delegate.CalraliaApi
import app.calralia.gateway.GetMySimsUseCase
import app.calralia.gateway.GetBriveDexUseCase
import app.calralia.gateway.GetSimUsageUseCase
import storage.AuthStorage
import preferences.PreferenceStorage
import timber.log.Timber
import analytics.Mobilytics

/**
 * Every FeatureFlagChecker call made on this view model is delegated to featureFlagUseCase, so the
 * screen can query flags directly; the methods below still call featureFlagUseCase themselves.
 */
class MySimsViewModel2(
    private val preferenceStorage: PreferenceStorage,
    private val authStorage: AuthStorage,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val getMySimsUseCase: GetMySimsUseCase,
    private val getBriveDexUseCase: GetBriveDexUseCase,
    private val freemiumAvailableUseCase: FreemiumAvailability,
    private val sdk: CalraliaApi,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val kycDefaultResultUseCase: IdentityStatusSource,
    private val kycPackageIdResultUseCase: KycPackageIdResultUseCase,
    private val mobilytics: Mobilytics,
    private val getGardaTixInstructionListUseCase: GetGardaTixInstructionListUseCase,
    private var eventManager: EventTracker
) : ViewModel(), FeatureFlagChecker by featureFlagUseCase {

    /**
     * No load writes this list; it holds what the screen passed to setSecondarySims, later trimmed
     * by removeSim under code 1112, cleared by resetState under code 1111, and patched by
     * applySimUsage.
     */
    private var _secondarySims: List<SimUiData> = emptyList()
    val secondarySims: List<SimUiData> get() = _secondarySims

    /**
     * Like the list above, this is filled only through setMySims; removeSim trims it under code
     * 1111, resetState clears it under code 1112, and applySimUsage patches its usage.
     */
    private var _mySims: List<SimUiData> = emptyList()
    val mySims: List<SimUiData> get() = _mySims

    /**
     * Filled only by setOrderSims, and cleared by resetState when the list code is 1112.
     */
    private var _orderSims: List<Order> = emptyList()
    val orderSims: List<Order> get() = _orderSims

    // 1111 = normal list, 1112 = archived list
    private var _listState: Int = 1111
    /**
     * Only 1111 and 1112 are acted on: for any other value from setListState, resetState and
     * removeSim do nothing.
     */
    val listState: Int get() = _listState

    private var _selectedSimItem: SimItem? = null
    val selectedSimItem: SimItem? get() = _selectedSimItem

    /**
     * Both flags stay false until a load completes. A signed-out load resets isKycRequired and
     * sets isFreemiumAvailable from the freemium check.
     */
    private var isKycRequired: Boolean = false
    private var isFreemiumAvailable: Boolean = false

    // Whether the referral banner and empty-state page show: the signed-in user's own referral setting.
    var isReferralVisible: Boolean = false
        private set

    /**
     * None of these flows replays, so a value emitted while no screen is collecting is lost rather
     * than kept for a later subscriber.
     */
    private val _errorEvents = MutableSharedFlow<String>()
    val errorEventsFlow = _errorEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val _uiState = MutableSharedFlow<MySimsState2>()
    val uiStateFlow = _uiState.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val _simUsageSharedFlow = MutableSharedFlow<SimUsageResponse>()
    val simUsageFlow = _simUsageSharedFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val _briveDexEvents = MutableSharedFlow<SimItem>()
    val briveDexFlow = _briveDexEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val _kycStatusEvents = MutableSharedFlow<IdentityAuthenticationStatus>()
    val kycStatusEvents = _kycStatusEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Starts before the screen can subscribe, so the first Loading and result reach it only if it
     * collects uiStateFlow in time.
     */
    init {
        loadMySims(ListFilter.Normal)
    }

    /**
     * A missing renewal counts as disabled, the same as any status other than ENABLED.
     */
    fun isRenewalEnabled(simItem: SimItem): Boolean = simItem.renewal?.status == VoucherStatus.ENABLED

    fun isQuaroBexEnabled(): Boolean = featureFlagUseCase.isEnabled(FeatureFlag.QuaroBex)
    fun isFreemiumAvailable(): Boolean = isFreemiumAvailable
    fun isKycRequired(): Boolean = isKycRequired
    fun isRemoveWorkersEnabled(): Boolean = featureFlagUseCase.isEnabled(FeatureFlag.RemoveWorkers)

    /**
     * Binding raises on a failed or idle fetch, and getOrNull then gives null, so any failure
     * yields an empty list; filterIsInstance keeps only Order elements of the payload.
     */
    private fun requestSims(orders: FetchResult<Orders>): List<Order> {
        return either<ApiError, List<Order>> {
            with(FetchResultRaise(this, CardsDispatcher)) { orders.bind() }.orders.filterIsInstance<Order>()
        }.getOrNull() ?: emptyList()
    }

    private fun trackOrdersRefunded(size: Int, ids: List<String>) {
        val eventObj = AnalyticsEvent(
            event = AnalyticsEventName.EVENT_CTA_ORDER_REFUNDED,
            params = mapOf(
                "orders_count" to size,
                "order_id" to ids
            )
        )
        // The refunded-orders event goes to setUserProperty with the count and the id list as
        // parameters.
        eventManager.setUserProperty(eventObj)
    }

    private fun trackMySimsViewed(
        isAsync: Boolean,
        hasDelayedOrder: Boolean,
        hasPendingOrder: Boolean,
        hasRefundedOrder: Boolean
    ) {
        // Booleans are sent as 1 or 0; for example, an async load with only a refund gives
        // is_async 1, has_refunded_order 1 and the others 0.
        val eventObj = AnalyticsEvent(
            event = AnalyticsEventName.EVENT_VIEW_MY_ESIMS,
            params = mapOf(
                "is_async" to if (isAsync) 1 else 0,
                "has_pending_order" to if (hasPendingOrder) 1 else 0,
                "has_refunded_order" to if (hasRefundedOrder) 1 else 0,
                "has_delayed_order" to if (hasDelayedOrder) 1 else 0
            )
        )
        eventManager.setUserProperty(eventObj)
    }

    private fun trackOrderStatus(order: Order) {
        val pkg = order.pack
        val isAsync = featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
        // An order counts as delayed when isExpiringSoon holds and as pending otherwise; no other
        // status is reported.
        val orderStatus = if (order.isExpiringSoon()) {
            EsimCheckStatusEvent.OrderStatus.DELAYED
        } else {
            EsimCheckStatusEvent.OrderStatus.PENDING
        }

        // Each missing field falls back to a default so the event can still be built: amount 0,
        // empty validity, price 0.0 and country coverage. The country is the region slug, else the
        // first country's title, else null.
        val packageAmount = pkg?.amount ?: 0
        val packageValidity = pkg?.validity ?: ""
        val packageCountryCode = pkg?.operator?.regionSlug
            ?: pkg?.operator?.country?.firstOrNull()?.title
        val packageCoverage = pkg?.packageCoverage() ?: CoverageScope.COUNTRY
        val packagePrice = pkg?.parsePrice() ?: 0.0
        val packageId = pkg?.title
        val packageStatus = pkg?.statusOf()

        // Both enum conversions match by constant name, and valueOf throws if LocationCoverage or
        // EsimType has no constant with that name.
        mobilytics.track(
            EsimCheckStatusEvent(
                EsimCheckStatusEvent.Params(
                    isAsync = isAsync,
                    orderStatus = orderStatus,
                    esimTotalDataMB = packageAmount,
                    esimValidity = packageValidity,
                    country = packageCountryCode,
                    locationCoverage = LocationCoverage.valueOf(packageCoverage.name),
                    value = packagePrice,
                    details = packageId,
                    type = packageStatus?.let { EsimType.valueOf(it.name) }
                )
            )
        )
    }

    private fun processOrders(orders: List<Order>) {
        // Only PAID and WAITING orders count toward the delayed and pending flags.
        val validOrders = orders.filter {
            it.state in listOf(PaymentStatus.PAID, PaymentStatus.WAITING)
        }

        val isAsync = featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
        val hasDelayedOrder = validOrders.any { it.isExpiringSoon() }
        // Pending and delayed can both be true. Example: one PAID order expiring soon and one
        // WAITING order that is not gives delayed true and pending true.
        val hasPendingOrder = validOrders.isNotEmpty() && validOrders.any { !it.isExpiringSoon() }
        // Refunds are checked over all orders, not just valid ones, and count only when FAILED or
        // REFUNDED and isRecent holds.
        val hasRefundedOrder = orders.any {
            it.state in listOf(PaymentStatus.FAILED, PaymentStatus.REFUNDED) && it.isRecent()
        }

        mobilytics.track(
            ViewMyEsimsEvent(
                ViewMyEsimsEvent.Params(
                    isAsync = isAsync,
                    hasPendingOrder = hasPendingOrder,
                    hasRefundedOrder = hasRefundedOrder,
                    hasDelayedOrder = hasDelayedOrder
                )
            )
        )

        // The same four flags go to the second tracker after the mobilytics event.
        trackMySimsViewed(isAsync, hasDelayedOrder, hasPendingOrder, hasRefundedOrder)
    }

    /**
     * The error is typed Any because loadMySims collects Lefts from several sources. The
     * connection cases are tested before the general GetMySimsError branch, and anything else gets
     * the localized network error title.
     */
    private suspend fun handleFetchError(error: Any): MySimsState2 {
        return when (error) {
            is GetMySimsUseCase.GetMySimsError.NoConnection, is NetworkError -> {
                // The flag in NoConnection is true only when the instruction list loads and is
                // non-empty; a failed or empty fetch gives false.
                val useCase = getGardaTixInstructionListUseCase.execute(false)
                MySimsState2.ErrorState.NoConnection(useCase.getOrNull()?.isNotEmpty() == true)
            }
            is GetMySimsUseCase.GetMySimsError -> MySimsState2.ErrorState.GenericError(error.errorMessage)
            else -> MySimsState2.ErrorState.GenericError(LocaleHolder.networkErrorTitle())
        }
    }

    /**
     * loadMySims only launches a coroutine, so the list is cleared right away, before the reload's
     * Loading or result is emitted. The order, when given, is tracked after the reload starts.
     */
    fun resetState(order: Order? = null) {
        when (_listState) {
            1111 -> {
                loadMySims(ListFilter.Normal)
                _secondarySims = emptyList()
            }
            1112 -> {
                loadMySims(ListFilter.Archived)
                _mySims = emptyList()
                _orderSims = emptyList()
            }
        }
        if (order != null) {
            trackOrderStatus(order)
        }
    }

    fun addDestinationAddress(data: SimUiData, destination: String) {
        // Throws before any coroutine starts if the SIM has no post-KYC package id.
        val eshopPostKycId = checkNotNull(data.simItem.postKycPackageId?.toString())
        viewModelScope.launch {
            kycPackageIdResultUseCase.fetchIdentityStatusById(eshopPostKycId, false)
                .fold(
                    ifLeft =  {
                        _errorEvents.emit(errorMessage(it.error))
                    },
                    ifRight = { identity ->
                        val identityId = identity.id?.toString()
                        if (identityId == null) {
                            // An identity with no id is reported to the screen as a generic
                            // network error and logged. It then ends the coroutine without calling
                            // addDestination.
                            _errorEvents.emit(LocaleHolder.networkErrorTitle())
                            Timber.e("addDestinationAddress Identity id is null")
                            return@launch
                        }
                        when (
                            val result = sdk.addDestination(
                                identityId,
                                PackageIdRequest(eshopPostKycId),
                                DestinationRequest(destination)
                            )
                        ) {
                            is FetchResult.Content -> loadMySims(ListFilter.Normal)
                            is FetchResult.Error -> _errorEvents.emit(errorMessage(result.error))
                            // Idle emits nothing, so the screen gets neither an error nor a
                            // reload.
                            FetchResult.Idle -> Unit
                        }
                    }
                )
        }
    }

    /**
     * Only the list for the current code is trimmed; a SIM with the same id in the other list
     * stays.
     */
    fun removeSim(simId: Int) {
        when (_listState) {
            1111 -> {
                _mySims = _mySims.filter { it.simItem.id != simId }.toList()
            }
            1112 -> {
                _secondarySims = _secondarySims.filter { it.simItem.id != simId }.toList()
            }
        }
    }

    fun loadBriveDex(simId: Int) {
        viewModelScope.launch {
            // A null result is dropped silently, so the screen receives only found items.
            getBriveDexUseCase.fetchSimItem(PackageRequest(simId))?.let {
                _briveDexEvents.emit(it)
            }
        }
    }

    fun loadMySims(type: ListFilter) {
        // Signed-out users get no network fetch, only the empty state from loadLoggedOutState.
        if (!authStorage.isLoggedIn) {
            loadLoggedOutState(type)
            isKycRequired = false
            return
        }
        viewModelScope.launch {
            _uiState.emit(MySimsState2.Loading)
            // Any branch that raises turns the whole block into Left with that error, which
            // handleFetchError maps to an ErrorState. The orders branch is not bound, so a failed
            // orders fetch never fails the load.
            either<Any, Pair<List<SimItem>, FetchResult<Orders>>> {
                parZip(
                    viewModelScope.coroutineContext.minusKey(Job),
                    {
                        // User fetch failures are raised as ApiError through the same
                        // FetchResultRaise bridge that requestSims uses.
                        either<ApiError, User> {
                            with(FetchResultRaise(this, CardsDispatcher)) { sdk.getUser().bind() }
                        }.bind()
                    },
                    { freemiumAvailableUseCase.isFreemiumAvailable() },
                    { getMySimsUseCase.getMySims(type, true).bind() },
                    {
                        // When async orders are off, no order request is made. FetchResult.Idle
                        // is handed on instead, and requestSims turns it into an empty list, so
                        // processOrders still runs and still tracks the view.
                        if (featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)) {
                            sdk.getOrders(
                                status = OrderStatusFilter.FAILED_PROCESSING,
                                type = TransactionType.SIM
                            )
                        } else {
                            FetchResult.Idle
                        }
                    }
                ) { user, isFreemium, mySims, orders ->
                    isFreemiumAvailable = isFreemium
                    // These fields change only when all four branches succeed; after an error they
                    // keep their previous values.
                    isKycRequired = user.settings.isKycRequired
                    isReferralVisible = user.referral.showBanner
                    mySims to orders
                }
            }.fold(
                    ifLeft = { handleFetchError(it) },
                    ifRight = { (mySims, ordersResult) ->
                        val orders = requestSims(ordersResult)
                        processOrders(orders)

                        val simUiDataList = mySims.map { simItem ->
                            SimUiData(
                                simItem = simItem,
                                simType = type,
                                isRenewalEnabled = isRenewalEnabled(simItem),
                                isQuaroBexEnabled = isQuaroBexEnabled()
                            )
                        }
                        MySimsState2.Success(simUiDataList, orders, type)
                    }
                ).let { state ->
                    _uiState.emit(state)
                }
        }
    }

    /**
     * Emits Loading, then an empty Success for the given filter, with no orders, after the
     * freemium check.
     */
    fun loadLoggedOutState(type: ListFilter) {
        viewModelScope.launch {
            _uiState.emit(MySimsState2.Loading)
            isFreemiumAvailable = freemiumAvailableUseCase.isFreemiumAvailable()
            _uiState.emit(MySimsState2.Success(emptyList(), emptyList(), type))
        }
    }

    /**
     * KYC status and errors share kycStatusEvents and errorEventsFlow with fetchKycPackage, so the
     * screen cannot tell which call produced a value.
     */
    fun fetchKycStatus() {
        viewModelScope.launch {
            kycDefaultResultUseCase.fetchIdentityStatus(true)
                .fold(
                    ifLeft = { _errorEvents.emit(errorMessage(it.error)) },
                    ifRight = { _kycStatusEvents.emit(it) }
                )
        }
    }

    fun buildKycSubmissionData(): KycSubmissionData? {
        // Gives null when no SIM is selected. Otherwise it copies the selected SIM's ids, and the
        // destination flag comes from its operator's kycAddrRequired.
        val sim = selectedSimItem ?: return null
        return KycSubmissionData(
            postKycPackageId = sim.postKycPackageId?.toString(),
            orderId = sim.orderId,
            simItem = sim,
            isDestinationRequired = sim.operator.kycAddrRequired
        )
    }

    /**
     * Same as fetchKycStatus but looks up the status by package id, passing true where
     * addDestinationAddress passes false.
     */
    fun fetchKycPackage(packageId: String) {
        viewModelScope.launch {
            kycPackageIdResultUseCase.fetchIdentityStatusById(packageId, true)
                .fold(
                    ifLeft = { _errorEvents.emit(errorMessage(it.error)) },
                    ifRight = { _kycStatusEvents.emit(it) }
                )
        }
    }

    fun setSecondarySims(sims: List<SimUiData>) {
        _secondarySims = sims
    }

    fun setMySims(sims: List<SimUiData>) {
        _mySims = sims
    }

    fun setListState(state: Int) {
        _listState = state
    }

    fun setOrderSims(orders: List<Order>) {
        _orderSims = orders
    }

    fun setSelectedSimItem(simItem: SimItem?) {
        _selectedSimItem = simItem
    }

    fun loadSimUsage(simId: Int) {
        viewModelScope.launch {
            val result = getSimUsageUseCase.fetchPackage(simId)
            // A failed fetch ends the coroutine silently; no error reaches the screen.
            val usage = result.getOrNull() ?: return@launch
            // The usage is emitted before the stored lists are patched, so a collector reading
            // mySims right away may still see the old usage.
            _simUsageSharedFlow.emit(SimUsageResponse(simId, usage))
            applySimUsage(simId, usage)
        }
    }

    /**
     * Replaces the matching SIM in both lists with a copy that holds the new usage. Ids are
     * compared by equality, so a SIM present in both lists is updated in both.
     */
    private fun applySimUsage(simId: Int?, usage: SimUsage) {
        _mySims = _mySims.map { sim ->
            if (sim.simItem.id == simId) sim.copy(usage = usage) else sim
        }.toList()
        _secondarySims = _secondarySims.map { sim ->
            if (sim.simItem.id == simId) sim.copy(usage = usage) else sim
        }.toList()
    }

    fun trackOrderIds(orders: List<Order>) {
        val size = orders.size
        // Orders with a null id are left out of ids, but size counts all orders. Three orders with
        // one null id give ordersCount 3 and two ids.
        val ids = orders.mapNotNull { it.id?.toString() }
        mobilytics.track(
            CtaOrderRefundedClickEvent(
                CtaOrderRefundedClickEvent.Params(
                    ordersCount = size,
                    orderIds = ids
                )
            )
        )
        trackOrdersRefunded(size, ids)
    }

    fun trackSimDetailsView(pack: SimItem) {
        // Operators flagged one-time map to ONE_TIME; all others are REGULAR.
        val kycType = pack.operator.isKycOneTime
            .let { isOneTime -> if (isOneTime) KycInteractionEvent.KycType.ONE_TIME else KycInteractionEvent.KycType.REGULAR }
        val interaction = KycInteractionEvent.Interaction.MY_ESIMS
        val countryOrRegionSlug = pack.operator.regionSlug ?: pack.operator.country.firstOrNull()?.title
        // If no coverage can be derived, the event is sent with a null location.
        val coverage = pack.operator.toCoverage()
        val isDestinationRequired = pack.operator.kycAddrRequired
        val params = KycInteractionEvent.Params(
            interaction = interaction,
            type = kycType,
            location = coverage?.let { LocationCoverage.valueOf(it.name) },
            country = countryOrRegionSlug,
            isDestinationAddressRequired = isDestinationRequired
        )
        mobilytics.track(KycInteractionEvent(params))
    }

    /**
     * Pairs the fetched usage with the id it was requested for, so collectors can match it to the
     * right SIM.
     */
    data class SimUsageResponse(
        val simId: Int,
        val simUsage: SimUsage?
    )

    /**
     * Built only by buildKycSubmissionData from the selected SIM; the package id is null when the
     * SIM has none.
     */
    data class KycSubmissionData(
        val postKycPackageId: String?,
        val orderId: Int?,
        val simItem: SimItem,
        val isDestinationRequired: Boolean
    )
}

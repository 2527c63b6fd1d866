/*
 * Loads the payment gateways and the currency the checkout screen can offer, filters them by
 * renewal mode, slug and feature flags, and publishes the outcome as a Loading, Error or Success
 * state. Gateway loading and currency lookup run concurrently, and their combined result reaches
 * the UI through uiState, with the Google Pay gateway derived from it. A separate path creates a
 * payment for a package and reports the client secret and currency through paymentResult. Tab
 * selection is kept in its own flow, and one-off loading, error and completion signals go out as
 * LiveData events or through the events flow.
 */
package com.calralia.ui.checkout.paymentmethod

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.PackageRequest
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragment.PaymentTab
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import app.event.Event
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.order.GetJoinedOrganisationsUseCase
import app.payment2.GatewayListUseCase
import app.payment2.GooglePayEnvironmentProvider
import result.Cancellation

internal class ViewState(
    private val gatewayListUseCase: GatewayListUseCase,
    private val sdk: CalraliaApi,
    private val googlePayHelper: GooglePayEnvironmentProvider,
    private val joinedOrganisationsUseCase: GetJoinedOrganisationsUseCase,
    private val featureFlagUseCase: FeatureFlagChecker,
) : ViewModel() {
    val loadingLiveData = MutableLiveData<Event>()
    val errorLiveData = MutableLiveData<Event>()
    val completionLiveData = MutableLiveData<Event>()

    private val eventFlow = MutableSharedFlow<Unit>()
    /**
     * Neither eventFlow nor this shared flow replays, so an emission made while nothing collects
     * is lost.
     */
    val events = eventFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val mutableUiState = MutableStateFlow<PaymentMethodState>(PaymentMethodState.Loading)
    /**
     * Starts as Loading and mirrors mutableUiState only while the UI collects it.
     */
    val uiState: StateFlow<PaymentMethodState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PaymentMethodState.Loading)

    // Google Pay gateway of the current success state, or null otherwise.
    val googlePayGatewayState: StateFlow<Gateway?> = uiState.map { state ->
        when (state) {
            is PaymentMethodState.Success -> state.gateways.find { it.gatewayType == GatewayType.GOOGLE_PAY }
            // Only a Success state can carry a Google Pay gateway.
            PaymentMethodState.Loading -> null
            PaymentMethodState.Error -> null
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Stays NONE until selectTab or setSelectedTab runs, which is what lets selectTab tell that no
     * choice exists yet.
     */
    private val mutableSelectedTab = MutableStateFlow(PaymentTab.NONE)
    val selectedTab: StateFlow<PaymentTab> get() = mutableSelectedTab

    /**
     * Stays Idle until createPayment writes a result.
     */
    private val paymentResultState = MutableStateFlow<FetchState<GooglePayRenewalIntentResult>>(FetchState.Idle)
    val paymentResult: StateFlow<FetchState<GooglePayRenewalIntentResult>> = paymentResultState.asStateFlow()

    /**
     * Read from the provider on every access, not cached.
     */
    val googlePayLauncherConfig: GooglePayEnvironment
        get() = googlePayHelper.environment

    // Picks the initial tab only while no tab is selected yet
    fun selectTab(isBillToOrganization: Boolean) {
        // update applies the change atomically, so a tab already chosen, for example BUSINESS, is
        // kept even when isBillToOrganization is false.
        mutableSelectedTab.update { tab ->
            if (tab == PaymentTab.NONE) {
                if (isBillToOrganization) PaymentTab.BUSINESS else PaymentTab.PERSONAL
            } else {
                tab
            }
        }
    }

    fun isRenewalWithGooglePayEnabled(): Boolean = featureFlagUseCase.isEnabled(FeatureFlag.RenewalsWithGooglePay)

    fun isOrganizationModeEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.EnablePXOrganizationModeFeature)

    fun loadPaymentMethods(
        slug: String?,
        isRenewalPayment: Boolean,
    ) {
        viewModelScope.launch {
            // Each call resets to Loading first, so a repeated load never shows stale
            // gateways.
            mutableUiState.value = PaymentMethodState.Loading
            // Removing the Job key keeps the enclosing coroutineScope as parent of both async
            // children, so only the dispatcher and other elements come from viewModelScope.
            val context = viewModelScope.coroutineContext.minusKey(Job)
            coroutineScope {
                // Fetch gateways and currency concurrently
                val gatewaysDeferred = async(context) { gatewayListUseCase.execute() }
                val currencyDeferred = async(context) { sdk.getCurrencyCode() }

                // awaitAll rethrows the first failure of either call, so the await calls below run
                // only when both have completed.
                awaitAll(gatewaysDeferred, currencyDeferred)
                val gatewaysResult = gatewaysDeferred.await()
                // Any non-Content currency result becomes null and later falls back to USD.
                val currencyCode = (currencyDeferred.await() as? FetchState.Content)?.value

                val gateways = when (gatewaysResult) {
                    is Either.Right -> gatewaysResult.value
                    is Either.Left -> {
                        mutableUiState.value = PaymentMethodState.Error
                        // Leaves the state as Error and skips filtering and the Success state.
                        return@coroutineScope
                    }
                }

                // Organisations come from the unfiltered list, because applyGatewayFilters removes
                // BILL_TO_ORGANIZATION gateways and would hide the one that enables business
                // billing.
                val organisations = if (isRenewalPayment) {
                    persistentListOf<Organisation>()
                } else {
                    filterBusinessGateways(gateways)
                }

                val filteredGateways = applyGatewayFilters(slug, isRenewalPayment, gateways)

                // With gateways [STRIPE, GOOGLE_PAY] and the flag on, a renewal yields true. With
                // the flag off, the renewal filter has already dropped GOOGLE_PAY, so it is false.
                val showGooglePayForRenewals = isRenewalPayment && isRenewalWithGooglePayEnabled() &&
                    filteredGateways.any { it.gatewayType == GatewayType.GOOGLE_PAY }

                mutableUiState.value = PaymentMethodState.Success(
                    gateways = filteredGateways,
                    organisations = organisations,
                    showGooglePayForRenewals = showGooglePayForRenewals,
                    // Fall back to USD when the SDK has no currency code
                    currencyCode = currencyCode ?: "USD",
                )
            }
        }
    }

    /**
     * On Content an empty card list posts a completion event and a non-empty one emits on events.
     * In that branch errorLiveData also receives an event, whatever the list holds.
     */
    fun fetchGateways() {
        viewModelScope.launch {
            loadingLiveData.postValue(Event(Unit))
            val result = sdk.getUserCards()
            when (result) {
                is FetchState.Content -> {
                    if (result.value.isEmpty()) {
                        completionLiveData.postValue(Event(Unit))
                    } else {
                        // The emit runs in its own coroutine, so this coroutine goes on to post
                        // without waiting for a collector.
                        viewModelScope.launch { eventFlow.emit(Unit) }
                    }
                    errorLiveData.postValue(Event(Unit))
                }
                is FetchState.Error -> {
                    result.error
                    completionLiveData.postValue(Event(Unit))
                    errorLiveData.postValue(Event(Unit))
                }
                // An Idle result posts nothing beyond the earlier loading event.
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Unlike selectTab, this overwrites any tab already chosen.
     */
    fun setSelectedTab(tab: PaymentTab) {
        mutableSelectedTab.value = tab
    }

    /**
     * Creates a payment for the given package and publishes the result through [paymentResult].
     */
    fun createPayment(
        paymentMethodId: String?,
        packageId: Int?,
    ) {
        viewModelScope.launch {
            loadingLiveData.postValue(Event(Unit))
            // Missing ids end as Error(Cancellation) with no SDK call, after the loading event has
            // already been posted.
            if (paymentMethodId == null || packageId == null) {
                paymentResultState.value = FetchState.Error(Cancellation)
                return@launch
            }

            // Fetch currency and create payment concurrently
            val context = viewModelScope.coroutineContext
            coroutineScope {
                val currencyDeferred = async(context) { sdk.getCurrencyCode() }
                val paymentDeferred = async(context) {
                    sdk.createPayment(PackageRequest(simId = packageId), paymentMethodId)
                }

                awaitAll(currencyDeferred, paymentDeferred)
                val currencyCode = (currencyDeferred.await() as? FetchState.Content)?.value
                // Only a Content result yields a client secret; an error becomes
                // Error(Cancellation), and Idle leaves paymentResult unchanged.
                when (val result = paymentDeferred.await()) {
                    is FetchState.Content -> {
                        paymentResultState.value = FetchState.Content(
                            value = GooglePayRenewalIntentResult(
                                clientSecret = result.value.clientSecret,
                                currencyCode = currencyCode ?: "USD",
                                paymentMethodId = paymentMethodId,
                            ),
                        )
                    }
                    is FetchState.Error -> {
                        result.error
                        paymentResultState.value = FetchState.Error(Cancellation)
                    }
                    FetchState.Idle -> Unit
                }
            }
        }
    }

    /**
     * Applies gateway filtering in this order:
     * 1. Renewal filter (Stripe, plus Google Pay when enabled for renewals)
     * 2. Slug filter (specific gateway)
     * 3. Remove BILL_TO_ORGANIZATION
     */
    private fun applyGatewayFilters(
        slug: String?,
        isRenewalPayment: Boolean,
        gateways: List<Gateway>,
    ): List<Gateway> =
        gateways
            .let { list ->
                if (isRenewalPayment && isRenewalWithGooglePayEnabled()) {
                    // For a renewal with the flag on, [STRIPE, GOOGLE_PAY, PAYPAL] stays [STRIPE,
                    // GOOGLE_PAY]. With the flag off, the branch below keeps only [STRIPE].
                    // Outside renewals all three pass on to the slug filter.
                    list.filter { it.gatewayType == GatewayType.STRIPE || it.gatewayType == GatewayType.GOOGLE_PAY }
                } else if (isRenewalPayment) {
                    list.filter { it.gatewayType == GatewayType.STRIPE }
                } else {
                    list
                }
            }
            .let { list ->
                if (slug != null) gatewayListUseCase.filterBySlug(list, slug) else list
            }
            .filter { it.gatewayType != GatewayType.BILL_TO_ORGANIZATION }

    /**
     * Returns an empty list without calling the use case when no BILL_TO_ORGANIZATION gateway
     * exists. A failed lookup also gives an empty list. Otherwise only organisations whose
     * billToOrg is true are kept, so two joined organisations with one billToOrg yield one.
     */
    private suspend fun filterBusinessGateways(filteredGateways: List<Gateway>): ImmutableList<Organisation> {
        val hasBillToOrgGateway = filteredGateways.any { it.gatewayType == GatewayType.BILL_TO_ORGANIZATION }
        if (!hasBillToOrgGateway) return persistentListOf()

        val organisations = when (val result = joinedOrganisationsUseCase.execute()) {
            is Either.Right -> result.value
            is Either.Left -> emptyList()
        }
        return organisations.filter { it.billToOrg }.toImmutableList()
    }
}

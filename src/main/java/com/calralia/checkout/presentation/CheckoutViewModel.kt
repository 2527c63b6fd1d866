// Written from its callers (LoadCheckoutData, ProcessPaymentFlow, PaymentEventCollector, SendMessageAction and the
// order-summary sheet): the checkout screen's state over the checkout and gateway use cases. Its
// constructor is the one the graph (pa.AppComponent) calls; the screen uses seven of its parameters.
package com.calralia.checkout.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Mobilytics
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.event.Event
import app.fetch.flow.ConfiguredRaiser
import app.order.GetJoinedOrganisationsUseCase
import app.payment2.CreateCheckoutUseCase
import app.payment2.GatewayListUseCase
import app.payment2.GetCheckoutWithPromotionUseCase
import app.payment2.GooglePayEnvironmentProvider
import app.payment2.RemovePromotionsForCheckoutUseCase
import app.payment2.StripePaymentMethodCreator
import app.payment2.discountedPrice
import app.sdk.delegate.SdkApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.offlinemode.download.DownloadInstructionsScheduler
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CheckoutRequest
import com.calralia.sdk.model.FreemiumClaimable
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PaymentIntentRequest
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import freemium.FingerprintRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.ApiError
import sdk.eligibility.BannedUserChecker
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase

class CheckoutViewModel internal constructor(
    private val stripePaymentMethodCreator: StripePaymentMethodCreator,
    private val createCheckoutUseCase: CreateCheckoutUseCase,
    private val getCheckoutWithPromotionUseCase: GetCheckoutWithPromotionUseCase,
    private val removePromotionsForCheckoutUseCase: RemovePromotionsForCheckoutUseCase,
    private val eventManager: EventTracker,
    private val gatewayListUseCase: GatewayListUseCase,
    private val mobilytics: Mobilytics,
    private val featureFlags: FeatureFlagChecker,
    private val googlePayEnvironmentProvider: GooglePayEnvironmentProvider,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val bannedUserChecker: BannedUserChecker,
    private val fingerprintRegistrar: FingerprintRegistrar,
    private val downloadInstructionsScheduler: DownloadInstructionsScheduler,
    private val getJoinedOrganisationsUseCase: GetJoinedOrganisationsUseCase,
    private val calraliaSDK: SdkApi,
) : ViewModel() {

    /** The loaded checkout as the order-summary sheet reads it (a CheckoutUI). */
    val checkoutDataLiveData = MutableLiveData<Event?>()

    /** Messages and failures of the load, each once. */
    val errorLiveData = MutableLiveData<Event>()

    private val _checkout = MutableStateFlow<Checkout?>(null)
    val checkout: StateFlow<Checkout?> = _checkout.asStateFlow()

    private val _gateways = MutableStateFlow<List<Gateway>>(emptyList())
    val gateways: StateFlow<List<Gateway>> = _gateways.asStateFlow()

    private val _checkedPaymentModel = MutableStateFlow<InternalCheckoutPaymentMethodModel?>(null)
    val checkedPaymentModel: StateFlow<InternalCheckoutPaymentMethodModel?> = _checkedPaymentModel.asStateFlow()

    private val _confirmedPaymentModel = MutableStateFlow<InternalCheckoutPaymentMethodModel?>(null)
    val confirmedPaymentModel: StateFlow<InternalCheckoutPaymentMethodModel?> = _confirmedPaymentModel.asStateFlow()

    /** The free package's claim session (the registrar's answer), whose hash pays its checkout. */
    private var sessionInfo: FreemiumClaimable? = null

    /** What the free package's registration answered instead of a session (the screen shows it). */
    private val checkoutEvents = MutableSharedFlow<FingerprintRegistrar.Outcome>()

    private val _completedOrder = MutableSharedFlow<Int>()

    /** The order a purchase completed, once. */
    val completedOrder: SharedFlow<Int> = _completedOrder

    /** The country slug of the checkout's package, which the coupon and gateways are for. */
    var couponCountry: String? = null
        private set

    /** Loads the checkout of a package with its gateways; a failure is posted to errorLiveData. */
    fun load(packageId: Int, quantity: Int, freemium: Boolean) {
        viewModelScope.launch {
            either<Any?, Unit> {
                LoadCheckoutData(Dispatchers.IO, this@CheckoutViewModel, freemium, this, this, packageId, quantity)(this@launch)
            }.onLeft { error -> emitFailureFor(error) }
        }
    }

    /** Buys the package with the checked payment method; a free package registers the device first (ProcessPaymentFlow). */
    fun purchasePackage(packageId: Int, quantity: Int, freemium: Boolean) {
        viewModelScope.launch {
            ProcessPaymentFlow(freemium, this@CheckoutViewModel, packageId, quantity)(this)
        }
    }

    fun getFreemiumClaimableUseCaseFor(): FingerprintRegistrar = fingerprintRegistrar

    fun setSessionInfoFor(session: FreemiumClaimable) {
        sessionInfo = session
    }

    fun getCheckoutEventFlowFor(): MutableSharedFlow<FingerprintRegistrar.Outcome> = checkoutEvents

    /** Pays the checkout (the package's, else a new one) through the checked method's gateway and completes its order. */
    suspend fun purchasePackageFor(packageId: Int, quantity: Int, freemium: Boolean): Either<ApiError, Int> = either {
        val raiser = ConfiguredRaiser(this, CardsDispatcher)
        val checkout = _checkout.value ?: createCheckoutForState(packageId, quantity).bind()
        val request = CheckoutRequest(raiser.nonNullOrRaise(checkout.id))
        val intent = PaymentIntentRequest(
            alias = null,
            channel = "android",
            price = checkout.discountedPrice,
            gatewayId = raiser.nonNullOrRaise(_checkedPaymentModel.value).paymentMethodId.value,
            isAgreeTermsPrivacy = true,
            isOwnerEsimDevice = true,
            freemiumHash = sessionInfo?.hash.takeIf { freemium },
        )
        raiser.bind(calraliaSDK.createPaymentIntent(request, intent))
        val orderId = raiser.nonNullOrRaise(raiser.bind(calraliaSDK.completePayment(request, null, null)).orderId)
        _completedOrder.emit(orderId)
        orderId
    }

    fun getGatewayListUseCaseFor(): GatewayListUseCase = gatewayListUseCase

    fun getIsBannedUseCaseFor(): BannedUserChecker = bannedUserChecker

    suspend fun createCheckoutForState(packageId: Int, quantity: Int): Either<ApiError, Checkout> =
        createCheckoutUseCase.execute(packageId, quantity)

    fun handleCheckoutDataFor(checkout: Checkout) {
        _checkout.value = checkout
    }

    fun setCouponCodeFor(country: String?) {
        couponCountry = country
    }

    fun setCheckedPaymentModel(paymentMethod: InternalCheckoutPaymentMethodModel?) {
        _checkedPaymentModel.value = paymentMethod
    }

    /** An organisation's method needs no choice: it is checked and confirmed at once. */
    fun confirmSelectedPayment(paymentMethod: InternalCheckoutPaymentMethodModel?) {
        _checkedPaymentModel.value = paymentMethod
        _confirmedPaymentModel.value = paymentMethod
    }

    /** The gateways the country may pay with (no list when the gateway request failed). */
    fun loadGatewaysFor(country: String?, gateways: List<Gateway>?, checkout: Checkout) {
        val all = gateways.orEmpty()
        _gateways.value = if (country == null) all else gatewayListUseCase.filterBySlug(all, country)
    }

    fun addPackageToCartFor(pack: Package?) {
        val isAsync = featureFlags.isEnabled(FeatureFlag.EnableAsyncOrders)
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.addtocart, mapOf("package" to pack, "is_async" to if (isAsync) 1 else 0))
        )
    }

    fun emitFailureFor(error: Any?) {
        errorLiveData.postValue(Event(error))
    }

    fun postError(message: String) {
        errorLiveData.postValue(Event(message))
    }
}

/*
 * Applies a promotion to a checkout (a Zenvedex amount, a code or neither) and loads the Zenvedex
 * amounts a checkout can take, reporting results to the screen through Event-wrapped LiveData
 * fields and two flows. applyPromotionCode sends the request and hands a successful checkout to
 * processCheckoutPromotion, which tracks analytics and checks the campaign's card brands against
 * the chosen payment method, removing the promotion again when that method is not covered.
 * loadAppliableAirmoneys fills a state flow and sends failures through showApplyError and
 * handleApplyError, which may emit an insufficient-Zenvedex event built from the user and the
 * general settings. All work runs in viewModelScope, and loadingState is raised at the start of
 * each operation.
 */
package com.calralia.ui.checkout.securecheckout.applycode

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.CalraliaApi
import arrow.core.raise.either
import com.calralia.checkout.presentation.CheckoutUi
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.PutPromotionRequest
import sdk.eligibility.BannedUserChecker
import errors.errorMessage
import com.calvania.calralia.shared.model.Event
import app.fetch.flow.ConfiguredRaiser
import formatting.formatBalance
import dispatch.CardsDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.zenvedexInsufficientInfo
import app.payment2.GetAppliableAirmoneysUseCase
import app.payment2.GetCheckoutWithPromotionUseCase
import app.payment2.RemovePromotionsForCheckoutUseCase
import app.payment2.currencyCode
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase
import app.util.CoroutineRunner
import app.util.createCurrencyLoader

/**
 * CoroutineRunner is delegated to createCurrencyLoader built from the settings and loyalty use
 * cases; its execute supplies the value and currency that referral tracking needs.
 */
class ApplyCodeViewModel(
    private val getAppliableAirmoneysUseCase: GetAppliableAirmoneysUseCase,
    private val removePromotion: RemovePromotionsForCheckoutUseCase,
    private val applyPromotion: GetCheckoutWithPromotionUseCase,
    private val eventManager: EventTracker,
    private val sdk: CalraliaApi,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val isBanned: BannedUserChecker,
) : ViewModel(), CoroutineRunner by createCurrencyLoader(
    generalSettingsUseCase,
    loyaltyOnboardUseCase,
) {
    /**
     * Stays null until a fetch succeeds; only fetchAppliableAirmoneys writes it.
     */
    private val mutableAppliableAirmoneysStateFlow: MutableStateFlow<List<Zenvedex>?> = MutableStateFlow(null)

    /**
     * WhileSubscribed keeps the upstream shared only while collectors exist, and the null initial
     * value is what observers see before a load or after a failed one.
     */
    val appliableAirmoneysStateFlow: StateFlow<List<Zenvedex>?> =
        mutableAppliableAirmoneysStateFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    /**
     * Every LiveData here is written with postValue, so updates may come from any thread; a null
     * checkout is posted as an Event with null content.
     */
    val checkoutState: MutableLiveData<Event<CheckoutUi?>> = MutableLiveData()
    val appliedCodeState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val applyDoneState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val requestState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val promotionErrorState: MutableLiveData<Event<String>> = MutableLiveData()
    val insufficientZenvedexState: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Created without replay or buffer, so an emit made while nothing collects is lost, and an
     * emit with collectors suspends until they take it.
     */
    val insufficientZenvedexEvents = MutableSharedFlow<InsufficientZenvedexError>()
    val fetchDoneState: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Starts as Event(false), so observers see a not-loading state before any operation runs.
     */
    val loadingState: MutableLiveData<Event<Boolean>> = MutableLiveData(Event(false))
    val cardBrandsState: MutableLiveData<Event<List<String>?>> = MutableLiveData()
    val paymentMethodsState: MutableLiveData<Event<Map<String, String?>?>> = MutableLiveData()
    val appliedCardsState: MutableLiveData<Event<List<String>?>> = MutableLiveData()
    /**
     * Chooses one of three outcomes from the checkout's campaign. With no checkout or no card
     * brands, it posts the checkout and a null payment-method map and stops. If cardBrandsEnum has
     * a key equal to paymentMethod.name, the checkout, the map and the brand list are posted.
     * Otherwise only the brand list is posted and the promotion is removed. For example, keys A
     * and B with a payment method named C take the removal path.
     */
    private suspend fun processCheckoutPromotion(
        putPromotionRequest: PutPromotionRequest,
        checkoutData: Checkout?,
        paymentMethod: CalraliaPaymentMethod,
        checkoutId: Int,
    ) {
        // A null Zenvedex amount counts as zero. Applying Zenvedex tracks only the Zenvedex event,
        // and referral and voucher events are tracked only for non-Zenvedex requests.
        if ((putPromotionRequest.zenvedex ?: 0f) > 0) {
            trackZenvedexApplied()
        } else {
            checkoutData?.referrer?.code?.let { trackReferralCodeApplied(it) }
            checkoutData?.let { trackVoucherApplied(it) }
        }

        // isNullOrEmpty on the nullable chain treats a missing campaign, missing brands and an
        // empty list the same way.
        if (checkoutData == null || checkoutData.campaign?.cardBrands.isNullOrEmpty()) {
            checkoutState.postValue(
                Event(
                    checkoutData?.let {
                        CheckoutUi(
                            checkout = checkoutData,
                            showCampaignDisclaimer = isBanned(),
                            isKycAvailable = false,
                        )
                    },
                ),
            )
            paymentMethodsState.postValue(Event(null))
            return
        }

        // The comparison with true is needed because the chain is nullable; a null campaign or map
        // gives false and falls to removal.
        if (checkoutData.campaign?.cardBrandsEnum?.containsKey(paymentMethod.name) == true) {
            checkoutState.postValue(
                Event(
                    CheckoutUi(
                        checkout = checkoutData,
                        showCampaignDisclaimer = isBanned(),
                        isKycAvailable = false,
                    ),
                ),
            )
            paymentMethodsState.postValue(
                Event(
                    checkoutData.campaign?.cardBrandsEnum,
                ),
            )
            appliedCardsState.postValue(Event(checkoutData.campaign?.cardBrands))
        } else {
            // The selected payment method is not covered by the campaign, so the promotion is removed again
            appliedCardsState.postValue(Event(checkoutData.campaign?.cardBrands))
            // Suspends until the removal finishes, so applyDoneState in applyPromotionCode is
            // posted only after this result.
            removeAppliedPromotion(checkoutId, checkoutData.campaign?.cardBrands)
        }
    }

    /**
     * handleApplyError only launches a coroutine, so loading is set back to false before that
     * coroutine's fetches finish.
     */
    private fun showApplyError(previousErrorCode: String?) {
        loadingState.postValue(Event(true))
        handleApplyError(
            previousErrorCode,
        )
        loadingState.postValue(Event(false))
    }

    private fun trackReferralCodeApplied(code: String) {
        // Empty codes are not tracked; a non-empty one is sent from a new coroutine once execute
        // provides value and currency.
        if (code.isNotEmpty()) {
            viewModelScope.launch {
                execute { value, currency ->
                    trackReferralCode(code, value, currency)
                }
            }
        }
    }

    /**
     * The event goes through setUserProperty with "via" fixed to "payment_method".
     */
    private fun trackReferralCode(code: String, value: Double, currency: String) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.referral_code_applied,
                params = mapOf(
                    "code" to code,
                    "currency" to currency,
                    "value" to value,
                    "via" to "payment_method",
                ),
            ),
        )
    }

    private fun trackZenvedexApplied() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.event_user_applies_zenvedex),
        )
    }

    /**
     * The elvis returns leave the whole method, so a missing coupon code or checkout currencyCode
     * sends no event, while the pack currency may still be null in the map.
     */
    private fun trackVoucherApplied(checkout: Checkout) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.apply_voucher,
                params = mapOf(
                    "coupon" to (checkout.coupon?.code
                        ?: return),
                    "value" to (checkout.currencyCode
                        ?: return),
                    "currency" to (checkout.pack?.price?.currency?.code),
                ),
            ),
        )
    }

    /**
     * Runs in its own coroutine; whatever the either block raises is collected there and the
     * result is discarded, so failures here post nothing.
     */
    private fun handleApplyError(
        previousErrorCode: String?,
    ) {
        viewModelScope.launch {
            either {
                val raiser = ConfiguredRaiser(this, CardsDispatcher)
                // A null previous error code raises out of the either block, so neither the
                // insufficient-Zenvedex state nor the event is emitted. Only the exact code
                // "payment.zenvedex.insufficient" reaches the else branch.
                if (raiser.nonNullOrRaise(previousErrorCode) != "payment.zenvedex.insufficient") {
                    insufficientZenvedexState.postValue(Event(Unit))
                } else {
                    // If the user or the general settings cannot be fetched, the block raises and
                    // no insufficient-Zenvedex event is emitted.
                    val user = raiser.unwrapOrRaise(sdk.fetch())
                    // A failed settings result becomes null through getOrNull and then raises,
                    // ending the block.
                    val generalSettings =
                        raiser.nonNullOrRaise(generalSettingsUseCase(false).getOrNull())
                    // The amount is the formatted balance of the fetched user, and the label is
                    // built from the settings' zenvedexMin.
                    insufficientZenvedexEvents.emit(
                        InsufficientZenvedexError(
                            amount = formatBalance(user).amount,
                            minimumAmountLabel = LocaleHolder.zenvedexInsufficientInfo(generalSettings.zenvedexMin),
                        ),
                    )
                }
            }
        }
    }

    /**
     * The error side posts the error message; the success side posts the campaign's card brands
     * passed in by the caller.
     */
    private suspend fun removeAppliedPromotion(
        checkoutId: Int,
        cardBrands: List<String>?,
    ) {
        removePromotion.removePromotion(
            checkoutId = checkoutId,
        ).fold(
            {
                promotionErrorState.postValue(Event(errorMessage(it)))
            },
            {
                cardBrandsState.postValue(Event(cardBrands))
            },
        )
    }

    /**
     * Failures go to showApplyError and successes replace the list; fetchDoneState and loading
     * false are posted on both paths.
     */
    private suspend fun fetchAppliableAirmoneys(checkoutId: Int) {
        loadingState.postValue(Event(true))
        val response = either {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            with(raiser) { getAppliableAirmoneysUseCase.fetchById(checkoutId = checkoutId).bind() }
        }
        response.fold({
            // The readable error message is what handleApplyError later compares against the
            // insufficient-Zenvedex code.
            showApplyError(errorMessage(it))
        }, {
            mutableAppliableAirmoneysStateFlow.value = it
        })
        fetchDoneState.postValue(Event(Unit))
        loadingState.postValue(Event(false))
    }

    /**
     * Posts loading and appliedCodeState first, then sends the request. A failure posts the
     * message and resets loading; a success runs processCheckoutPromotion, which does not reset
     * loading itself. applyDoneState is posted after either branch.
     */
    fun applyPromotionCode(
        checkoutId: Int,
        code: String?,
        zenvedex: Zenvedex?,
        paymentMethod: CalraliaPaymentMethod,
    ) {
        viewModelScope.launch {
            loadingState.postValue(Event(true))
            appliedCodeState.postValue(Event(Unit))

            // Zenvedex takes precedence over a code when both are given. When neither is given,
            // the request built by none() is sent.
            val putPromotionRequest = when {
                // For example, an amount of 12.5 together with code "X" sends withZenvedex(12.5f),
                // and the code is ignored.
                zenvedex != null -> {
                    // The Zenvedex amount is sent as a Float, so it carries only Float precision.
                    PutPromotionRequest.withZenvedex(zenvedex.amount.amount.toFloat())
                }
                code != null -> {
                    PutPromotionRequest.withCode(code)
                }
                else -> PutPromotionRequest.none()
            }
            applyPromotion.updatePromotion(
                checkoutId = checkoutId,
                putPromotionRequest = putPromotionRequest,
            ).fold(
                {
                    promotionErrorState.postValue(Event(errorMessage(it)))
                    loadingState.postValue(Event(false))
                },
                {
                    processCheckoutPromotion(
                        putPromotionRequest = putPromotionRequest,
                        checkoutData = it,
                        checkoutId = checkoutId,
                        paymentMethod = paymentMethod,
                    )
                },
            )
            applyDoneState.postValue(Event(Unit))
        }
    }

    /**
     * Each call starts an independent fetch, so overlapping calls write the state flow in the
     * order they finish.
     */
    fun loadAppliableAirmoneys(checkoutId: Int) {
        viewModelScope.launch {
            fetchAppliableAirmoneys(checkoutId = checkoutId)
        }
    }

    /**
     * Carries the formatted user balance and the localized minimum label that handleApplyError
     * emits on insufficientZenvedexEvents.
     */
    data class InsufficientZenvedexError(
        val amount: String,
        val minimumAmountLabel: String,
    )
}

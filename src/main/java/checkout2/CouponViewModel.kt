/*
 * Handles promotions on a checkout screen. Intents arrive through onIntent and run in coroutines,
 * and their results are emitted as CheckoutAction mutations that transform folds into
 * CheckoutState. Applying a promotion sends one put-promotion request, tracks analytics for what
 * the returned checkout carries, and checks it against the selected payment card before publishing
 * it. Deleting a promotion only refetches the checkout. Each path first emits a loading action and
 * then, if it finishes normally, an action holding the outcome.
 */
package checkout2

import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.payment2.currencyCode
import app.sdk.delegate.CalraliaApi
import guard.CallGuard
import guard.ErrorMapper
import app.functional.ErrorWrapper
import guard.ResourceException
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase
import app.util.CoroutineRunner
import app.util.createCurrencyLoader
import app.viewmodel.FlowViewModel
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CheckoutRequest
import com.calralia.sdk.model.PutPromotionRequest
import kotlinx.coroutines.launch
import result.ApiError
import result.ApiNoContent
import result.MessageData
import result.MessageResult

/**
 * The CoroutineRunner delegate, built from the settings and loyalty use cases, supplies the
 * execute call that sendReferralCode relies on.
 */
class CouponViewModel(
    private val calraliaSDK: CalraliaApi,
    private val eventManager: EventTracker,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
) : FlowViewModel<CheckoutState, CheckoutAction, Nothing>(CheckoutState()), CoroutineRunner by createCurrencyLoader(generalSettingsUseCase, loyaltyOnboardUseCase){

    private suspend fun sendReferralCode(
        code: String,
    ) {
        // An empty code sends no referral event.
        if (code.isNotEmpty()) {
            // The block receives a rate and a currency from the delegate. The rate is narrowed to
            // Float here and widened back to Double in the event params.
            execute { rate, currency ->
                trackReferralApplied(code, currency, rate.toFloat())
            }
        }
    }

    private fun trackReferralApplied(
        code: String,
        currency: String,
        rate: Float
    ) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.referral_code_applied,
                params = mapOf(
                    "code" to code,
                    "currency" to currency,
                    "value" to rate.toDouble(),
                    "via" to "payment_method"
                )
            )
        )
    }

    private fun trackZenvedexApplied() {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.event_user_applies_zenvedex
            )
        )
    }

    private fun trackVoucherApplied(checkout: Checkout) {
        // Either null value skips the event, but a null pack currency is still sent as a null
        // param.
        val couponCode = checkout.coupon?.code ?: return
        val value = checkout.currencyCode ?: return
        val currency = checkout.pack?.price?.currency?.code

        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.apply_voucher,
                params = mapOf(
                    "coupon" to couponCode,
                    "value" to value,
                    "currency" to currency
                )
            )
        )
    }

    private suspend fun applyPromotion(
        checkoutId: Int,
        zenvedex: Float?,
        code: String?,
        selectedPaymentCard: String?,
    ) {
        // The loading action carries Idle data, so any earlier checkout is cleared from the state
        // while the request runs.
        emitRight(CheckoutAction.ApplyZenvedexCode(FetchState.Idle, true))

        // Zenvedex wins over a code when both are given; with neither, the request clears the
        // promotion.
        val promoRequest = when {
            zenvedex != null -> PutPromotionRequest.withZenvedex(zenvedex)
            code != null -> PutPromotionRequest.withCode(code)
            else -> PutPromotionRequest.none()
        }

        // The guard is completed in every branch below (success, ResourceException, any other
        // Throwable) before the result is used or rethrown.
        val callGuard = CallGuard(false)
        val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)

        val newData: FetchState<Checkout> = try {
            val newCheckout = raiser.unwrapOrRaise(
                calraliaSDK.putPromotion(CheckoutRequest(checkoutId), promoRequest)
            )

            // A null zenvedex counts as 0F, and so does a zenvedex of exactly 0. In both cases the
            // referral and voucher branch runs, even though a non-null 0 still sent a zenvedex
            // request.
            if ((zenvedex ?: 0F) > 0) {
                trackZenvedexApplied()
            } else {
                // A positive zenvedex amount is tracked only as zenvedex; otherwise the applied
                // checkout may carry a referral code and a voucher, and both are tracked.
                newCheckout.referrer?.code?.let {
                    sendReferralCode(it)
                }
                trackVoucherApplied(newCheckout)
            }

            // Tracking has already happened by this point. If the campaign limits card brands and
            // the selected card is neither "none" nor a key in that map, a message result is
            // raised instead of the checkout being published.
            if (!newCheckout.isPaymentMethodValid(selectedPaymentCard)) {
                raiser.raise(
                    MessageResult(
                        MessageData(
                            code = "coupon.not.valid.for.payment.method",
                            message = "This code is not valid for the selected payment method",
                            title = "InvalidCoupon"
                        )
                    )
                )
            }

            val content = FetchState.Content(newCheckout)
            callGuard.complete()
            content
        } catch (e: ResourceException) {
            callGuard.complete()
            // The mapper sees the guard after completion. A no-content answer resets the data to
            // Idle rather than showing an error.
            val apiError: ApiError = ErrorMapper.map(e, callGuard)

            if (apiError is ApiNoContent) FetchState.Idle else FetchState.Error(apiError)
        } catch (e: Throwable) {
            callGuard.complete()
            // A rethrown error leaves before the final emit, so no closing action is sent for this
            // call.
            throw ErrorWrapper.wrap(e)
        }
        emitRight(CheckoutAction.ApplyZenvedexCode(checkout = newData, isLoading = false))
    }

    // Without a card-brand map every payment method is accepted
    private fun Checkout.isPaymentMethodValid(selectedPaymentCard: String?) =
        this.campaign?.cardBrandsEnum
            ?.let { selectedPaymentCard == "none" || it.containsKey(selectedPaymentCard) }
            ?: true

    private suspend fun refreshCheckout(checkoutId: Int) {
        emitRight(CheckoutAction.DeletePromotion(checkout = FetchState.Idle, isLoading = true))

        // The fetch result is emitted exactly as returned, with no guard, mapping or tracking.
        val newCheckout = calraliaSDK.fetchCheckout(CheckoutRequest(checkoutId))
        emitRight(CheckoutAction.DeletePromotion(checkout = newCheckout, isLoading = false))
    }

    fun onIntent(intent: CheckoutEffect) {
        // Each intent starts its own coroutine in viewModelScope, so two quick intents can
        // interleave their loading and result emits.
        viewModelScope.launch {
            when (intent) {
                is CheckoutEffect.ApplyZenvedexCode -> applyPromotion(
                    intent.checkoutId,
                    intent.amount,
                    intent.code,
                    intent.selectedPaymentCard
                )
                is CheckoutEffect.DeletePromotion -> refreshCheckout(intent.checkoutId)
            }
        }
    }

    /**
     * Both mutations replace data and isLoading in the same way, and copy keeps every other state
     * field unchanged.
     */
    override fun transform(
        model: CheckoutState,
        mutation: CheckoutAction
    ): CheckoutState =
        when (mutation) {
            is CheckoutAction.ApplyZenvedexCode -> model.copy(
                data = mutation.checkout,
                isLoading = mutation.isLoading
            )

            is CheckoutAction.DeletePromotion -> model.copy(
                data = mutation.checkout,
                isLoading = mutation.isLoading
            )
        }
}

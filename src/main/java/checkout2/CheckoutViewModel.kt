/*
 * Runs the checkout payment flow: handleIntent turns each PaymentEffect into backend calls through
 * CalraliaApi, publishes PaymentIntent2 events with emitLeft and publishes PaymentModel loading
 * states with emitRight. For PreparePayment, card and wallet options get a token from
 * createPaymentMethod and emit a request event for the UI to act on. The ZenveDex option instead
 * creates and completes the payment in one pass. ConfirmPaymentResult takes the outcome the UI
 * reports back and, when it completed, calls completePayment to get the order id. Each network
 * step builds its own CallGuard and ConfiguredRaiser, completes the guard on every exit path and
 * maps a ResourceException through ErrorMapper.
 */
package checkout2

import androidx.lifecycle.viewModelScope
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.util.PaymentMethodCreator
import app.viewmodel.FlowViewModel
import app.checkout2.PaymentOutcome
import com.calralia.sdk.model.CheckoutRequest
import com.calralia.sdk.model.PaymentIntentRequest
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import dispatch.CardsDispatcher
import arrow.core.nonFatalOrThrow
import guard.ErrorMapper
import errors.errorMessage
import kotlinx.coroutines.launch
import guard.CallGuard
import guard.ResourceException
import result.ApiError
import result.ApiNoContent

/**
 * sdk serves every backend request, while stripeWrapper is used only to create a payment method
 * for a newly entered card; the starting model is PaymentModel(false).
 */
class CheckoutViewModel(
    private val sdk: CalraliaApi,
    private val stripeWrapper: PaymentMethodCreator,
) : FlowViewModel<PaymentModel, PaymentModel, PaymentIntent2>(PaymentModel(false)) {

    override fun transform(acc: PaymentModel, new: PaymentModel): PaymentModel {
        return new
    }

    fun handleIntent(intent: PaymentEffect) {
        // Each call starts its own coroutine in viewModelScope, so two calls can run at the same
        // time and pending work is cancelled together with that scope.
        viewModelScope.launch {
            when (intent) {
                is PaymentEffect.PreparePayment -> {
                    // Each emitted model replaces the whole state (transform returns new), so
                    // loading is switched on here and stays on until showError, a
                    // ConfirmPaymentResult or the ZenveDex checkout emits isLoading = false.
                    emitRight(PaymentModel(true))
                    // Only the ZenveDex branch finishes the payment here; the card and wallet
                    // branches end by emitting a request event for the UI.
                    when (val data = CheckoutStateMapper.toState(intent)) {
                        is PaymentOption.CardOption -> handleCardPayment(data)
                        is PaymentOption.WalletOption -> handleWalletToken(data)
                        is PaymentOption.ZenveDexOption -> processCheckout(data)

                        else -> {
                            // An option with no branch is reported through showError, which emits
                            // UnsuccessfulPayment and clears loading.
                            showError("")
                        }
                    }
                }

                is PaymentEffect.ConfirmPaymentResult -> {
                    // The event is emitted before loading is cleared, so a collector sees the
                    // result while the model still shows loading.
                    emitLeft(resolvePaymentIntent2(intent))
                    emitRight(PaymentModel(false))
                }
            }
        }
    }

    /**
     * Both calls use the same checkoutId; the createPaymentIntent response is only unwrapped so
     * that a failure is raised, and completePayment must then return a non-null orderId.
     */
    private suspend fun processCheckout(data: PaymentOption.ZenveDexOption) {
        val callGuard = CallGuard(false)

        val state: FetchState<Int> = try {
            val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)
            val request = CheckoutRequest(data.checkoutId)
            // price is sent both as price and as usedZenvedex, and alias is always null for this
            // option.
            val paymentIntentRequest = PaymentIntentRequest(
                alias = null,
                price = data.price,
                channel = "android",
                isForcefullyCreateCheckout = true,
                isAgreeTermsPrivacy = true,
                isOwnerEsimDevice = true,
                gatewayId = data.gatewayType.value,
                usedZenvedex = data.price
            )
            raiser.unwrapOrRaise(sdk.createPaymentIntent(request, paymentIntentRequest))

            val result = raiser.unwrapOrRaise(sdk.completePayment(CheckoutRequest(data.checkoutId), null, null))
            val content = FetchState.Content(raiser.nonNullOrRaise(result.orderId))
            callGuard.complete()
            content
        } catch (e: ResourceException) {
            // Raised errors: ApiNoContent maps to NoContent, everything else to Error
            callGuard.complete()
            val error = ErrorMapper.map(e, callGuard)
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            callGuard.complete()
            // nonFatalOrThrow throws fatal throwables itself, and any other throwable is rethrown
            // here, so only a ResourceException is turned into a state.
            throw e.nonFatalOrThrow()
        }

        when (state) {
            is FetchState.Content -> {
                emitLeft(PaymentIntent2.PaymentSucceed(state.value))
                emitRight(PaymentModel(false))
            }
            is FetchState.Error -> showError(errorMessage(state.error))
            // No content sends no event and only clears loading.
            FetchState.Idle -> emitRight(PaymentModel(false))
        }
    }

    /**
     * This is the shared failure path: it emits UnsuccessfulPayment with the given text and then
     * clears loading.
     */
    private fun showError(
        errorMessage: String
    ) {
        emitLeft(
            PaymentIntent2.PaymentFailure.UnsuccessfulPayment(
                errorMessage
            )
        )
        emitRight(PaymentModel(false))
    }

    private suspend fun resolvePaymentIntent2(
        paymentIntent: PaymentEffect.ConfirmPaymentResult
    ): PaymentIntent2 {
        // The outcome is checked first, so a canceled or failed payment never reaches the backend;
        // Failed uses the throwable's message, or an empty message when that is null.
        when (val result = paymentIntent.paymentResult) {
            PaymentOutcome.Canceled -> {
                return PaymentIntent2.PaymentFailure.PaymentCanceled()
            }

            is PaymentOutcome.Failed -> {
                return PaymentIntent2.PaymentFailure.UnsuccessfulPayment(result.throwable.message ?: "")
            }

            PaymentOutcome.Completed -> {}
        }
        // The check runs before any request, so for example Completed with checkoutId -1 gives
        // InvalidCheckoutId without a network call.
        if (paymentIntent.checkoutId == -1) {
            return PaymentIntent2.PaymentFailure.InvalidCheckoutId()
        }

        val callGuard = CallGuard(false)
        val orderId: Int = try {
            val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)
            val request = CheckoutRequest(paymentIntent.checkoutId)
            // Only a ConfirmCardPayment carries an alias; every other result completes with a null
            // alias.
            val alias = (paymentIntent as? PaymentEffect.ConfirmCardPayment)?.alias

            val result = raiser.unwrapOrRaise(sdk.completePayment(request, null, alias))
            val id = raiser.nonNullOrRaise(result.orderId)
            callGuard.complete()
            id
        } catch (e: ResourceException) {
            callGuard.complete()
            // Unlike the other handlers, this one does not turn ApiNoContent into Idle: every
            // mapped error, no content included, becomes UnsuccessfulPayment.
            val error = ErrorMapper.map(e, callGuard)
            // A failed completion is reported as a payment failure
            return PaymentIntent2.PaymentFailure.UnsuccessfulPayment(errorMessage(error))
        } catch (e: Throwable) {
            callGuard.complete()
            throw e.nonFatalOrThrow()
        }

        return PaymentIntent2.PaymentSucceed(orderId)
    }

    /**
     * Works in two steps: it gets a backend token from createPaymentMethod, then a payment method
     * id, which is either the saved card's id or one created from the entered card details. Both
     * values go into RequestCardPayment.
     */
    private suspend fun handleCardPayment(
        model: PaymentOption.CardOption
    ) {
        val callGuard = CallGuard(false)

        val state: FetchState<PaymentIntent2> = try {
            val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)
            val token = raiser.unwrapOrRaise(createPaymentMethod(model))

            val paymentMethodId = when (model) {
                is PaymentOption.CardOption.ExistingCardOption -> model.id

                is PaymentOption.CardOption.NewCardOption -> {
                    val card = model.cardInfo

                    val params = PaymentMethodCreateParams.createCard(
                        CardParams(
                            number = card.cardNumber,
                            cvc = card.cvv,
                            expMonth = card.expireMonth.month,
                            expYear = card.expireYear.year,
                            name = card.cardHolder
                        )
                    )
                    // A null result from stripeWrapper or a null id is rejected by nonNullOrRaise,
                    // and by this point the backend intent from the first step has already been
                    // created.
                    raiser.nonNullOrRaise(stripeWrapper.createPaymentMethod(params)?.id)
                }
            }
            val content = FetchState.Content(
                PaymentIntent2.RequestCardPayment(
                    token,
                    paymentMethodId
                )
            )
            callGuard.complete()
            content
        } catch (e: ResourceException) {
            callGuard.complete()
            val error = ErrorMapper.map(e, callGuard)
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            callGuard.complete()
            throw e.nonFatalOrThrow()
        }

        when (state) {
            is FetchState.Content -> emitLeft(state.value)
            is FetchState.Error -> showError(errorMessage(state.error))
            FetchState.Idle -> {}
        }
    }

    private suspend fun handleWalletToken(data: PaymentOption.WalletOption) {
        val callGuard = CallGuard(false)

        val state: FetchState<PaymentIntent2> = try {
            val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)
            val token = raiser.unwrapOrRaise(createPaymentMethod(data))
            // The wallet subtype alone picks the event; all three wrap the same token and, unlike
            // cards, need no payment method id.
            val content = FetchState.Content(
                when (data) {
                    is PaymentOption.WalletOption.GooglePayOption -> {
                        PaymentIntent2.WalletPayment.GooglePay(token)
                    }

                    is PaymentOption.WalletOption.AliPayOption -> {
                        PaymentIntent2.WalletPayment.AliPay(token)
                    }

                    is PaymentOption.WalletOption.PayPalOption -> {
                        PaymentIntent2.WalletPayment.PayPal(token)
                    }
                }
            )
            callGuard.complete()
            content
        } catch (e: ResourceException) {
            callGuard.complete()
            val error = ErrorMapper.map(e, callGuard)
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            callGuard.complete()
            throw e.nonFatalOrThrow()
        }

        when (state) {
            is FetchState.Content -> emitLeft(state.value)
            is FetchState.Error -> showError(errorMessage(state.error))
            FetchState.Idle -> {}
        }
    }

    /**
     * Returns a state instead of emitting one, so callers unwrap it with their own raiser inside
     * their own guarded block and only they call showError.
     */
    private suspend fun createPaymentMethod(data: PaymentOption): FetchState<String> {
        val callGuard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)
            val checkoutRequest = CheckoutRequest(data.checkoutId)
            // The request carries the option's checkoutId, price and gateway id, plus an alias
            // only for card options. loyalty is save_card only for a NewCardOption whose cardInfo
            // has shouldSaveCard true; saved cards, wallets and a null cardInfo send null.
            val paymentIntentRequest = PaymentIntentRequest(
                channel = "android",
                alias = (data as? PaymentOption.CardOption)?.alias,
                isAgreeTermsPrivacy = true,
                isOwnerEsimDevice = true,
                price = data.price,
                loyalty = if ((data as? PaymentOption.CardOption.NewCardOption)?.cardInfo?.shouldSaveCard == true) {
                    "save_card"
                } else {
                    null
                },
                gatewayId = data.gatewayType.value,
                isForcefullyCreateCheckout = true,
            )
            // The response must hold a non-null token, and that token is the String that every
            // card and wallet event carries.
            val token = raiser.unwrapOrRaise(sdk.createPaymentIntent(checkoutRequest, paymentIntentRequest)).token
                .let { raiser.nonNullOrRaise(it) }

            val content = FetchState.Content(token)
            callGuard.complete()
            content
        } catch (e: ResourceException) {
            callGuard.complete()
            val error = ErrorMapper.map(e, callGuard)
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        } catch (e: Throwable) {
            callGuard.complete()
            throw e.nonFatalOrThrow()
        }
    }
}

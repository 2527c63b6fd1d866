package app.checkout3

import androidx.lifecycle.viewModelScope
import arrow.core.raise.fold
import com.calralia.sdk.model.SaveCreditCardRequest
import com.stripe.android.model.PaymentMethodCreateParams
import config.DefaultRaiseConfig
import errors.ApiErrorMessageMapper
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import kotlinx.coroutines.launch
import app.util.PaymentMethodCreator
import result.ApiError
import result.ApiNoContent
import app.sdk.delegate.CalraliaApi
import app.viewmodel.FlowViewModel

class CheckoutViewModel(
    private val sdk: CalraliaApi,
    private val stripeWrapper: PaymentMethodCreator,
) : FlowViewModel<AddNewCardModel, CheckoutIntent, CheckoutEffect>(
    AddNewCardModel(isLoading = false),
) {

    /**
     * Each mutation is a complete model and replaces the current one, so callers must pass every
     * field rather than a partial change.
     */
    override fun reduce(model: AddNewCardModel, mutation: AddNewCardModel) = mutation

    fun handleIntent(intent: CheckoutIntent) {
        when (intent) {
            is CheckoutIntent.ResetIntent -> viewModelScope.launch {
                // Loading is shown before the request starts; only the error branch below turns it
                // off again.
                emitState(AddNewCardModel(isLoading = true))
                fetchEsim()
            }
            is CheckoutIntent.SubmitIntent -> viewModelScope.launch { createPaymentMethod(intent.params, intent.alias) }
            is CheckoutIntent.ConfirmIntent -> viewModelScope.launch { confirmIntent(intent) }
        }
    }

    private suspend fun fetchEsim() {
        val result = sdk.getSetupIntent()
        when (result) {
            is FetchState.Content -> {
                emitEffect(CheckoutEffect.EsimLoaded(result.value))
            }
            is FetchState.Error -> {
                emitState(AddNewCardModel(isLoading = false))
                emitEffect(CheckoutEffect.ShowError(ApiErrorMessageMapper.map(result.error)))
            }
            // Idle leaves isLoading as set by ResetIntent, so a spinner shown there is not cleared
            // on this path.
            FetchState.Idle -> {}
        }
    }

    private suspend fun createPaymentMethod(cardParams: PaymentMethodCreateParams, alias: String) {
        // A Stripe result with no id raises through the ConfiguredRaiser and lands in the error
        // branch, so PaymentSuccess is built only with a real id; exceptions are rethrown rather
        // than mapped.
        val result = fold<ApiError, CheckoutEffect.PaymentSuccess, FetchState<CheckoutEffect.PaymentSuccess>>(
            {
                with(ConfiguredRaiser(this, DefaultRaiseConfig)) {
                    // A missing payment method id raises an error instead of continuing
                    val id = stripeWrapper.createPaymentMethod(cardParams)?.id.nonNullOrRaise()
                    CheckoutEffect.PaymentSuccess(id, alias)
                }
            },
            { throw it },
            // No-content errors end the flow silently
            { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
            { FetchState.Content(it) },
        )
        when (result) {
            is FetchState.Content -> {
                emitState(AddNewCardModel(isLoading = false))
                emitEffect(result.value)
            }
            is FetchState.Error -> {
                emitState(AddNewCardModel(isLoading = false))
                emitEffect(CheckoutEffect.ShowError(ApiErrorMessageMapper.map(result.error)))
            }
            // Idle comes from ApiNoContent: no state or effect is emitted, so whatever loading
            // flag was showing stays as is.
            FetchState.Idle -> {}
        }
    }

    private suspend fun confirmIntent(intent: CheckoutIntent.ConfirmIntent) {
        // The payment method id comes from the confirm intent, normally the PaymentSuccess emitted
        // by createPaymentMethod.
        val request = SaveCreditCardRequest(intent.payment.pmId, intent.alias)
        val result = sdk.saveCreditCard(request)
        when (result) {
            is FetchState.Content -> {
                emitState(AddNewCardModel(isLoading = false))
                // A null cardId is passed on as an empty string, so consumers of PaymentSuccess
                // cannot tell a missing id from a blank one.
                emitEffect(CheckoutEffect.PaymentSuccess(result.value.cardId ?: "", result.value.alias))
            }
            is FetchState.Error -> {
                emitState(AddNewCardModel(isLoading = false))
                emitEffect(CheckoutEffect.ShowError(ApiErrorMessageMapper.map(result.error)))
            }
            FetchState.Idle -> {}
        }
    }
}

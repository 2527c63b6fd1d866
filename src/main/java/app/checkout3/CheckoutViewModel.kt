package app.checkout3

import androidx.lifecycle.viewModelScope
import arrow.core.raise.fold
import com.calralia.sdk.model.SaveCreditCardRequest
import com.stripe.android.model.PaymentMethodCreateParams
import dispatch.CardsDispatcher
import mapper.ErrorMapper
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
) : FlowViewModel<AddNewCardModel, AddNewCardModel, CheckoutEffect>(
    AddNewCardModel(false),
) {

    /**
     * Each mutation is a complete model and replaces the current one, so callers must pass every
     * field rather than a partial change.
     */
    override fun transform(state: AddNewCardModel, value: AddNewCardModel) = value

    fun handleIntent(intent: CheckoutIntent) {
        when (intent) {
            is CheckoutIntent.Init -> viewModelScope.launch {
                // Loading is shown before the request starts; only the error branch below turns it
                // off again.
                emitRight(AddNewCardModel(true))
                fetchEsim()
            }
            is CheckoutIntent.CreateStipePaymentMethod -> viewModelScope.launch { createPaymentMethod(intent.cardParams, intent.alias) }
            is CheckoutIntent.SaveCard -> viewModelScope.launch { confirmIntent(intent) }
        }
    }

    private suspend fun fetchEsim() {
        val result = sdk.getSetupIntent()
        when (result) {
            is FetchState.Content -> {
                emitLeft(CheckoutEffect.SetupIntentReceived(result.value))
            }
            is FetchState.Error -> {
                emitRight(AddNewCardModel(false))
                emitLeft(CheckoutEffect.CardSaveError(ErrorMapper.errorMessage(result.error)))
            }
            // Idle leaves isLoading as set by Init, so a spinner shown there is not cleared
            // on this path.
            FetchState.Idle -> {}
        }
    }

    private suspend fun createPaymentMethod(cardParams: PaymentMethodCreateParams, alias: String?) {
        // A Stripe result with no id raises through the ConfiguredRaiser and lands in the error
        // branch, so PaymentMethodCreated is built only with a real id; exceptions are rethrown rather
        // than mapped.
        val result = fold<ApiError, CheckoutEffect.PaymentMethodCreated, FetchState<CheckoutEffect.PaymentMethodCreated>>(
            {
                with(ConfiguredRaiser(this, CardsDispatcher)) {
                    // A missing payment method id raises an error instead of continuing
                    val id = stripeWrapper.createPaymentMethod(cardParams)?.id.nonNullOrRaise()
                    CheckoutEffect.PaymentMethodCreated(id, alias)
                }
            },
            { throw it },
            // No-content errors end the flow silently
            { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
            { FetchState.Content(it) },
        )
        when (result) {
            is FetchState.Content -> {
                emitRight(AddNewCardModel(false))
                emitLeft(result.value)
            }
            is FetchState.Error -> {
                emitRight(AddNewCardModel(false))
                emitLeft(CheckoutEffect.CardSaveError(ErrorMapper.errorMessage(result.error)))
            }
            // Idle comes from ApiNoContent: no state or effect is emitted, so whatever loading
            // flag was showing stays as is.
            FetchState.Idle -> {}
        }
    }

    private suspend fun confirmIntent(intent: CheckoutIntent.SaveCard) {
        // The card is saved under the setup intent the card form confirmed.
        val request = SaveCreditCardRequest(intent.setupIntent.setupIntentId, intent.alias)
        val result = sdk.saveCreditCard(request)
        when (result) {
            is FetchState.Content -> {
                emitRight(AddNewCardModel(false))
                // A null cardId is passed on as an empty string, so consumers of PaymentMethodCreated
                // cannot tell a missing id from a blank one.
                emitLeft(CheckoutEffect.PaymentMethodCreated(result.value.cardId ?: "", result.value.alias))
            }
            is FetchState.Error -> {
                emitRight(AddNewCardModel(false))
                emitLeft(CheckoutEffect.CardSaveError(ErrorMapper.errorMessage(result.error)))
            }
            FetchState.Idle -> {}
        }
    }
}

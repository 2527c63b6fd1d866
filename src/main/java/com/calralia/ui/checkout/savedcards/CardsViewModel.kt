/*
 * Holds the state for a saved-cards checkout screen: it fetches, saves, deletes and re-defaults
 * cards and prepares setup intents and payment methods, reporting back to the UI. Each public
 * action launches a coroutine in viewModelScope and calls the SDK, the repository or a use case.
 * Success and failure messages go out as one-shot shared flows, the card list as a StateFlow, and
 * navigation or dialog signals as LiveData wrapped in ErrorEvent. Shared flows keep no replay, so
 * an emission made while nothing collects is lost.
 */
package com.calralia.ui.checkout.savedcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.sdk.CalraliaSDK
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import dv.ApiResult
import fa.ErrorMapper
import g9.ErrorMessages
import g9.KycStatusStrings
import ga.FeatureFlag
import ga.FeatureFlagUseCase
import ia.ErrorEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mg.Card
import mg.CardRequest
import mg.CardTypes
import tb.FreeEsimInfo
import tb.SaveCardRequest
import tb.SetupIntent
import tg.CheckoutRepository
import vb.DeleteCreditCardUseCase
import vb.SaveCreditCardUseCase
import vb.SetupIntentUseCase

class CardsViewModel(
    private val repository: CheckoutRepository,
    private val setupIntentUseCase: SetupIntentUseCase,
    private val deleteCreditCardUseCase: DeleteCreditCardUseCase,
    private val saveCreditCardUseCase: SaveCreditCardUseCase,
    private val sdk: CalraliaSDK,
    private val featureFlagUseCase: FeatureFlagUseCase,
) : ViewModel() {

    private val messageFlow = MutableSharedFlow<String>()
    /**
     * Carries the success message strings from saving, deleting and re-defaulting cards, not card
     * ids.
     */
    val cardIdState: SharedFlow<String> =
        messageFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    private val cardIdFlow = MutableSharedFlow<Int>()
    /**
     * Emits the saved card's id only on the renewal path of saveCard.
     */
    val cardIdStateFlow: SharedFlow<Int> =
        cardIdFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    private val paymentMethodFlow = MutableSharedFlow<PaymentMethod>()
    val paymentMethodState: SharedFlow<PaymentMethod> =
        paymentMethodFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    private val cardSelectedFlow = MutableSharedFlow<Card>()
    /**
     * Emits the Card passed to deleteCard after a successful delete. The card is not removed from
     * cardsState here.
     */
    val errorsFlow: SharedFlow<Card> =
        cardSelectedFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    private val cardsState = MutableStateFlow<List<Card>>(emptyList())
    /**
     * WhileSubscribed on top of an existing StateFlow: collectors start from emptyList until the
     * upstream value arrives.
     */
    val cards: StateFlow<List<Card>> = cardsState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        emptyList()
    )

    private val errorFlow = MutableSharedFlow<String>()
    val errors: SharedFlow<String> =
        errorFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 0)

    val cardsLiveData = MutableLiveData<List<Card>>()
    val saveLiveData = MutableLiveData<Any?>()
    val setupCompleteLiveData = MutableLiveData<ErrorEvent<Unit>>()
    val dialogLiveData = MutableLiveData<ErrorEvent<FreeEsimDialogUiModel?>>()
    val emptyLiveData = MutableLiveData<ErrorEvent<Boolean>>()
    val freeEsimLiveData = MutableLiveData<ErrorEvent<SetupIntent>>()
    val finishedLiveData = MutableLiveData<ErrorEvent<Boolean>>()

    /**
     * A null detail or plan leaves planName, planCode and planImageUrl null, while the top-level
     * fields copy straight across.
     */
    private fun FreeEsimInfo.toUiModel(): FreeEsimDialogUiModel {
        val plan = detail?.plan
        return FreeEsimDialogUiModel(
            title = title,
            subtitle = subtitle,
            validity = validity,
            dataAmount = dataAmount,
            price = price,
            currency = currency,
            planName = plan?.name,
            planCode = plan?.code,
            planImageUrl = plan?.image?.url
        )
    }

    fun addPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) {
        viewModelScope.launch {
            val paymentMethod = repository.createPaymentMethod(paymentMethodCreateParams)
            // A null result from the repository is dropped without emitting anything or reporting
            // an error.
            paymentMethod?.let {
                paymentMethodFlow.emit(it)
            }
        }
    }

    fun loadCards() {
        viewModelScope.launch {
            // The list is cleared before the fetch, so it stays empty on error or on an empty
            // result.
            cardsState.update { emptyList() }
            when (val result = sdk.fetchCards()) {
                is ApiResult.Success -> {
                    val data = result.data
                    if (data.isEmpty()) {
                        // An empty list is signalled through emptyLiveData instead of an empty
                        // cardsState update. cardsState is already empty from the clear above.
                        emptyLiveData.postValue(ErrorEvent(true))
                    } else {
                        cardsState.update { data }
                    }
                }

                is ApiResult.Error -> {
                    errorFlow.emit(ErrorMapper.toMessage(result.error))
                }

                ApiResult.Loading -> {
                    // no-op
                }
            }
        }
    }

    fun isMultiCurrencyEnabled(): Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.MultiCurrency)
    }

    fun saveCard(setupIntentId: String, cardAlias: String?, isFromRenewal: Boolean) {
        viewModelScope.launch {
            // The first lambda handles failure and forwards only its message. The second receives
            // the save result.
            saveCreditCardUseCase.execute(SaveCardRequest(setupIntentId, cardAlias)).fold({ err ->
                errorFlow.emit(err.message)
            }, { result ->
                if (isFromRenewal) {
                    // The renewal path skips the free-eSIM dialog, the success message and
                    // finishedLiveData.
                    cardIdFlow.emit(result.cardId)
                } else {
                    // The check is against true, so a null eligibility flag counts as not
                    // eligible. If freeEsimInfo is null, the dialog event still posts with a null
                    // model.
                    if (result.isFreeEsimEligible == true) {
                        dialogLiveData.postValue(ErrorEvent(result.freeEsimInfo?.toUiModel()))
                    }

                    messageFlow.emit(KycStatusStrings.cardSaved(ErrorMessages.general))
                    finishedLiveData.postValue(ErrorEvent(true))
                }
            })
        }
    }

    fun setDefaultCard(userCardId: Int, request: CardRequest) {
        viewModelScope.launch {
            when (val result = sdk.updateCard(request, CardTypes.fromId(userCardId))) {
                is ApiResult.Success -> {
                    val updated = result.data
                    // Only the card whose id equals the returned card's id is replaced. If no id
                    // matches, the list is unchanged apart from a new list instance.
                    cardsState.update { current ->
                        current.map { card ->
                            if (card.id == updated.id) updated else card
                        }
                    }
                    messageFlow.emit(KycStatusStrings.defaultCardUpdated(ErrorMessages.general))
                    // The success message is emitted before the finished event is posted.
                    finishedLiveData.postValue(ErrorEvent(true))
                }

                is ApiResult.Error -> {
                    errorFlow.emit(ErrorMapper.toMessage(result.error))
                }

                ApiResult.Loading -> {
                    // no-op
                }
            }
        }
    }

    fun deleteCard(cardId: Int, creditCard: Card) {
        viewModelScope.launch {
            deleteCreditCardUseCase.execute(cardId).fold({ errorMessage ->
                errorFlow.emit(errorMessage.message)
            }, {
                messageFlow.emit(KycStatusStrings.cardDeleted(ErrorMessages.general))
                cardSelectedFlow.emit(creditCard)
            })
        }
    }

    fun fetchSetupIntent() {
        viewModelScope.launch {
            setupIntentUseCase.execute().fold(
                { err ->
                    errorFlow.emit(err.message)
                    // On failure the error message goes out and setupCompleteLiveData is also
                    // posted, so the UI can leave its waiting state.
                    setupCompleteLiveData.postValue(ErrorEvent(Unit))
                },
                {
                    // On success the SetupIntent is posted on freeEsimLiveData. Nothing goes to
                    // setupCompleteLiveData on this path.
                    freeEsimLiveData.postValue(ErrorEvent(it))
                })
        }
    }
}

/*
 * Manages a user's saved credit cards: it loads them, saves a new card from a setup intent,
 * updates and deletes cards, and builds payment methods. Each public method launches a coroutine
 * in viewModelScope and turns the Either or FetchState result into LiveData events or shared-flow
 * emissions for the UI. The current card list lives in `_cards`, which fetchCards fills and
 * updateCreditCard patches in place. Every shared flow uses replay 0 and WhileSubscribed, so a
 * value emitted while nobody collects the public flow is dropped rather than buffered.
 */
package com.calralia.creditcard.presentation

import app.fetch.flow.FetchState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.creditcard.presentation.airmoneyreward.ZenvedexReward
import com.calralia.sdk.model.CampaignInfo
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.SetupIntent2
import com.calralia.sdk.model.UpdateCreditCardRequest
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import app.util.PaymentMethodCreator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import of.DeleteCreditCardUseCase
import of.SaveCreditCardUseCase
import of.SetupIntentUseCase
import app.localization.LocaleHolder
import app.localization.getCreditCardAddedMessage
import app.localization.getCreditCardDeletedMessage
import app.localization.getCreditCardUpdatedMessage
import app.sdk.delegate.CalraliaApi
import mapper.ErrorMapper
import com.calvania.calralia.shared.model.Event

internal class CreditCardViewModel(
    private val repository: PaymentMethodCreator,
    private val setupIntentUseCase: SetupIntentUseCase,
    private val deleteCreditCardUseCase: DeleteCreditCardUseCase,
    private val saveCreditCardUseCase: SaveCreditCardUseCase,
    private val sdk: CalraliaApi,
) : ViewModel() {

    /**
     * Carries the localized added, updated and deleted success messages, exposed through
     * sharedEvents.
     */
    private val _events = MutableSharedFlow<String>()
    val sharedEvents: SharedFlow<String> = _events.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )

    /**
     * Only Event(true) is posted here, after a non-renewal save or a successful update.
     */
    val savingState: MutableLiveData<Event<Boolean?>> = MutableLiveData<Event<Boolean?>>()

    /**
     * Posted on a failed card fetch, alongside the error text sent to errors.
     */
    val cardsLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Posted when a fetch succeeds with no cards; cards stays empty in that case.
     */
    val emptyState: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Holds the setup intent from fetchSetupIntent when that call succeeds.
     */
    val freeEsimResult = MutableLiveData<Event<SetupIntent2?>>()
    /**
     * The wrapped model is null when the saved card has no campaignInfo.
     */
    val freeEsimDialog = MutableLiveData<Event<FreeEsimDialogUiModel?>>()
    val setupIntentResult = MutableLiveData<Event<Unit?>>()
    /**
     * Posted when fetching the setup intent fails, after the error message is emitted.
     */
    val dialogState = MutableLiveData<Event<Unit>>()

    /**
     * Receives the saved card's id only on the renewal path of saveCreditCard.
     */
    private val _creditCardIdEvents = MutableSharedFlow<Int>()
    val creditCardIdEvents: SharedFlow<Int> = _creditCardIdEvents.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )

    private val paymentMethodFlow = MutableSharedFlow<PaymentMethod>()
    val freeEsimFlow: SharedFlow<PaymentMethod> =
        paymentMethodFlow.shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    /**
     * Emits the CreditCard argument given to deleteCreditCard, not data returned by the server.
     */
    private val savedCardFlow = MutableSharedFlow<CreditCard>()
    val savedCardEvents: SharedFlow<CreditCard> = savedCardFlow.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )

    /**
     * Being a StateFlow, setting a list equal to the current one emits nothing new, and late
     * collectors get the latest list at once.
     */
    private val _cards = MutableStateFlow<List<CreditCard>>(emptyList())
    val cards: SharedFlow<List<CreditCard>> = _cards.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = emptyList()
    )

    private val _errors = MutableSharedFlow<String>()
    val errors: SharedFlow<String> = _errors.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0
    )

    private val rewardFlow = MutableSharedFlow<ZenvedexReward>()
    val rewards: SharedFlow<ZenvedexReward> =
        rewardFlow.shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    /**
     * The operator fields fall back to null when pack, operator or image is missing.
     */
    private fun mapFreeEsimDialog(campaignInfo: CampaignInfo): FreeEsimDialogUiModel =
        FreeEsimDialogUiModel(
            title = campaignInfo.title,
            greeting = campaignInfo.greeting,
            subtitle = campaignInfo.subtitle,
            description = campaignInfo.campaignDescription,
            footer = campaignInfo.footer,
            termsAndConditionsKey = campaignInfo.termsAndConditionsKey,
            operatorGradientStart = campaignInfo.pack?.operator?.gradientStart,
            operatorGradientEnd = campaignInfo.pack?.operator?.gradientEnd,
            operatorImageUrl = campaignInfo.pack?.operator?.image?.url
        )

    /**
     * Returns without emitting when the card has no rewardNotification.
     */
    private suspend fun emitZenvedexReward(creditCard: CreditCard) {
        val notification = creditCard.rewardNotification ?: return
        sdk.getUserAccount()
        val partnerName = notification.partnerName
        val partnerLogo = notification.partnerLogo

        // Both partner fields must be non-null to show the partner; a name with a null logo, for
        // example, still yields WithOutPartner.
        val reward = if (partnerLogo != null && partnerName != null) {
            ZenvedexReward.WithPartner(
                partnerName = partnerName,
                partnerLogo = partnerLogo,
                zenvedexRewardAmount = notification.zenvedexReward,
            )
        } else {
            ZenvedexReward.WithOutPartner(
                zenvedexRewardAmount = notification.zenvedexReward,
            )
        }

        rewardFlow.emit(reward)
    }

    fun fetchSetupIntent() {
        viewModelScope.launch {
            // Failure reports its message through errors and signals dialogState instead of
            // posting freeEsimResult.
            when (val result = setupIntentUseCase.execute()) {
                is Either.Right -> freeEsimResult.postValue(Event(result.value))
                is Either.Left -> {
                    _errors.emit(result.value.message)
                    dialogState.postValue(Event(Unit))
                }
            }
        }
    }

    fun fetchCards() {
        viewModelScope.launch {
            // Clearing first means collectors see an empty list while the request runs, and it
            // stays empty after an error or an empty result.
            _cards.update { emptyList() }

            when (val result = sdk.getUserCards()) {
                is FetchState.Content -> {
                    // An empty card list leaves cards empty and posts emptyState true instead of
                    // updating the list.
                    if (result.value.isEmpty()) {
                        emptyState.postValue(Event(true))
                    } else {
                        _cards.update { result.value }
                    }
                }

                is FetchState.Error -> {
                    _errors.emit(ErrorMapper.errorMessage(result.error))
                    // The saved-cards screen shows its network error (with retry) on this event.
                    cardsLiveData.postValue(Event(true))
                }

                // Idle is ignored, so this state changes nothing.
                FetchState.Idle -> Unit
            }
        }
    }

    fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) {
        viewModelScope.launch {
            // A null result emits nothing, so the UI gets no signal when creation fails.
            repository.createPaymentMethod(paymentMethodCreateParams)?.let {
                paymentMethodFlow.emit(it)
            }
        }
    }

    fun saveCreditCard(setupIntentId: String, cardAlias: String?, isFromRenewal: Boolean) {
        viewModelScope.launch {
            // A failure only emits its message; neither savingState nor any event is posted.
            when (val result = saveCreditCardUseCase.execute(SaveCreditCardRequest(setupIntentId, cardAlias))) {
                is Either.Left -> _errors.emit(result.value.message)
                is Either.Right -> {
                    val creditCard = result.value
                    // Renewal emits just the new card id and skips the dialog, reward, message and
                    // savingState.
                    if (isFromRenewal) {
                        _creditCardIdEvents.emit(creditCard.id)
                    } else {
                        // A null isSimProvided counts as false, so no dialog is posted.
                        if (creditCard.isSimProvided == true) {
                            freeEsimDialog.postValue(Event(creditCard.campaignInfo?.let(::mapFreeEsimDialog)))
                        }

                        // This suspends before the success message, so the reward is emitted ahead
                        // of the added message and savingState.
                        emitZenvedexReward(creditCard)
                        _events.emit(LocaleHolder.getCreditCardAddedMessage())
                        savingState.postValue(Event(true))
                    }
                }
            }
        }
    }

    fun updateCreditCard(id: Int, request: UpdateCreditCardRequest) {
        viewModelScope.launch {
            when (val result = sdk.updateCreditCard(request, CardReference(id))) {
                is FetchState.Content -> {
                    // Only the entry whose id matches the returned card is replaced; if no entry
                    // matches, the list is unchanged but the success message is still sent.
                    _cards.update { list ->
                        list.map {
                            if (it.id == result.value.id) {
                                result.value
                            } else {
                                it
                            }
                        }
                    }

                    _events.emit(LocaleHolder.getCreditCardUpdatedMessage())
                    savingState.postValue(Event(true))
                }

                is FetchState.Error -> _errors.emit(ErrorMapper.errorMessage(result.error))
                FetchState.Idle -> Unit
            }
        }
    }

    fun deleteCreditCard(id: Int, creditCard: CreditCard) {
        viewModelScope.launch {
            // On success the card is not removed from _cards here; collectors of savedCardEvents
            // get the passed card and must handle removal themselves.
            when (val result = deleteCreditCardUseCase.execute(id)) {
                is Either.Right -> {
                    _events.emit(LocaleHolder.getCreditCardDeletedMessage())
                    savedCardFlow.emit(creditCard)
                }

                is Either.Left -> _errors.emit(result.value.message)
            }
        }
    }
}

/*
 * Loads the user's saved cards when the credit-card option is picked and reports the outcome
 * through one-shot Event LiveData streams: loading first, then either cards or error, then
 * completed. Every update uses postValue, so the suspend function can run on any coroutine
 * dispatcher. Gateway filtering is handed straight to the repository.
 */
package com.calvania.calralia.ui.checkout.payment_method

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import checkout.CheckoutRepository
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.GatewayModel
import com.calvania.calralia.shared.model.Status
import localization.LocalizationManager

class ChoosePaymentMethodViewModel(
    private val localizationManager: LocalizationManager,
    private val repository: CheckoutRepository
) : ViewModel() {

    private val _loadingData = MutableLiveData<Event<Unit>>()
    val loading: MutableLiveData<Event<Unit>>
        get() = _loadingData

    private val _completedData = MutableLiveData<Event<Unit>>()
    val completed: MutableLiveData<Event<Unit>>
        get() = _completedData

    private val _errorData = MutableLiveData<Event<Unit>>()
    val error: MutableLiveData<Event<Unit>>
        get() = _errorData

    private val _cardsData = MutableLiveData<Event<List<CardModel>>>()
    val cards: MutableLiveData<Event<List<CardModel>>>
        get() = _cardsData

    /**
     * Completed is posted whenever getUserCards returns without throwing, so observers can clear
     * the loading state; when the repository returns null or a status other than SUCCESS or ERROR,
     * neither cards nor error is posted.
     */
    suspend fun creditCardClicked() {
        _loadingData.postValue(Event(Unit))

        repository.getUserCards()?.let { cardsResource ->
            when (cardsResource.status) {
                Status.SUCCESS -> {
                    val cards = cardsResource.data
                    // Having no saved cards is reported the same way as a failed request
                    if (cards.isNullOrEmpty()) _errorData.postValue(Event(Unit))
                    else _cardsData.postValue(Event(cards))
                }
                Status.ERROR -> {
                    _errorData.postValue(Event(Unit))
                }
                else -> {}
            }
        }

        _completedData.postValue(Event(Unit))
    }

    fun filterGateways(gateways: List<GatewayModel>) = repository.filterGateways(
        gateways
    )
}

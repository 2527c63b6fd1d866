/*
 * Drives the saved-cards screen by listing, deleting, adding and editing cards through the
 * repository, and publishes each outcome as a one-shot Event on LiveData. Adding a card takes two
 * steps: getSetupIntent posts a setup intent for the UI to confirm, and the confirmed intent's id
 * is then passed to saveUserCard. Success texts come from the localization manager by key, while
 * error texts are the failed resource's own message. A null resource, or a status other than
 * SUCCESS or ERROR, posts nothing.
 */
package com.calvania.calralia.ui.checkout.saved_cards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import checkout.CheckoutRepository
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.SaveUserCardRequest
import com.calvania.calralia.shared.model.SetupIntentModel
import com.calvania.calralia.shared.model.Status
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import localization.LocalizationManager

class CardsViewModel(
    private val repository: CheckoutRepository,
    private val localizationManager: LocalizationManager
) : ViewModel() {

    private val _successMessageData = MutableLiveData<Event<String>>()
    val successMessage: MutableLiveData<Event<String>>
        get() = _successMessageData

    /**
     * Nullable because it carries the resource's message unchanged, so a failure without a message
     * still posts an event whose content is null.
     */
    private val _errorMessageData = MutableLiveData<Event<String?>>()
    val errorMessage: MutableLiveData<Event<String?>>
        get() = _errorMessageData

    private val _updatedCardData = MutableLiveData<Event<CardModel>>()
    val updatedCard: MutableLiveData<Event<CardModel>>
        get() = _updatedCardData

    /**
     * Posted as true both after a new card is saved and after an existing card is updated, so this
     * stream alone cannot tell the two apart.
     */
    private val _cardSavedData = MutableLiveData<Event<Boolean>>()
    val cardSaved: MutableLiveData<Event<Boolean>>
        get() = _cardSavedData

    private val _cardsErrorData = MutableLiveData<Event<Boolean>>()
    val cardsError: MutableLiveData<Event<Boolean>>
        get() = _cardsErrorData

    private val _emptyCardsData = MutableLiveData<Event<Boolean>>()
    val emptyCards: MutableLiveData<Event<Boolean>>
        get() = _emptyCardsData

    private val _setupIntentData = MutableLiveData<Event<SetupIntentModel?>>()
    val setupIntent: MutableLiveData<Event<SetupIntentModel?>>
        get() = _setupIntentData

    private val _savedCardData = MutableLiveData<Event<CardModel?>>()
    val savedCard: MutableLiveData<Event<CardModel?>>
        get() = _savedCardData

    private val _refreshData = MutableLiveData<Event<Unit>>()
    val refresh: MutableLiveData<Event<Unit>>
        get() = _refreshData

    private val _setupIntentErrorData = MutableLiveData<Event<Unit>>()
    val setupIntentError: MutableLiveData<Event<Unit>>
        get() = _setupIntentErrorData

    /**
     * Returns the repository resource, or null when the repository returns null, so the caller can
     * act on the result as well as on the posted messages.
     */
    suspend fun deleteUserCard(cardId: Int) = repository.deleteUserCard(cardId)?.let { deleteCardResource ->
        when (deleteCardResource.status) {
            Status.SUCCESS -> _successMessageData.postValue(
                Event(
                    localizationManager.getString("messages.success.credit-card-deleted")
                )
            )
            Status.ERROR -> _errorMessageData.postValue(Event(deleteCardResource.message))
            else -> {}
        }
        deleteCardResource
    }

    suspend fun getSetupIntent() {
        repository.getSetupIntent()?.let { setupIntentResource ->
            when (setupIntentResource.status) {
                Status.SUCCESS -> _setupIntentData.postValue(Event(setupIntentResource.data))
                Status.ERROR -> {
                    _errorMessageData.postValue(Event(setupIntentResource.message))
                    // Besides the message, a setup intent failure posts its own signal, so
                    // observers can react to it apart from other errors shown through
                    // errorMessage.
                    _setupIntentErrorData.postValue(Event(Unit))
                }
                else -> {}
            }
        }
    }

    /**
     * Only the empty and error cases are posted; a non-empty list reaches the caller solely
     * through the returned resource. For example, SUCCESS with an empty list posts emptyCards and
     * still returns that resource.
     */
    suspend fun getUserCards(): Resource<List<CardModel>>? = repository.getUserCards()?.let { userCardsResource ->
        when (userCardsResource.status) {
            Status.SUCCESS -> {
                if (userCardsResource.data.isNullOrEmpty()) _emptyCardsData.postValue(Event(true))
            }
            Status.ERROR -> {
                _cardsErrorData.postValue(Event(true))
            }
            else -> {}
        }
        userCardsResource
    }

    /**
     * Expects the id of a setup intent from getSetupIntent; on success it posts the saved card
     * (possibly null), then the success text, then cardSaved.
     */
    suspend fun saveUserCard(setupIntentId: String) {
        repository.saveUserCard(SaveUserCardRequest(setupIntentId))?.let { savedCardResource ->
            when (savedCardResource.status) {
                Status.SUCCESS -> {
                    _savedCardData.postValue(Event(savedCardResource.data))
                    _successMessageData.postValue(
                        Event(
                            localizationManager.getString("messages.success.credit-card-added")
                        )
                    )
                    _cardSavedData.postValue(Event(true))
                }
                Status.ERROR -> {
                    _errorMessageData.postValue(Event(savedCardResource.message))
                }
                else -> {}
            }
        }
    }

    suspend fun updateUserCard(cardId: Int, cardModel: CardModel) {
        repository.updateUserCard(cardId, cardModel)?.apply {
            when (status) {
                Status.SUCCESS -> {
                    // A successful update without card data still posts the success message and
                    // cardSaved, but no updatedCard event.
                    data?.let {
                        _updatedCardData.postValue(Event(it))
                    }
                    _successMessageData.postValue(
                        Event(
                            localizationManager.getString("messages.success.credit-card-updated")
                        )
                    )
                    _cardSavedData.postValue(Event(true))
                }
                Status.ERROR -> {
                    _errorMessageData.postValue(Event(message))
                }
                else -> {}
            }
        }
    }

    /**
     * Results and exceptions pass straight through, and nothing is posted to LiveData here, so
     * failures must be handled by the caller.
     */
    suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams): PaymentMethod =
        repository.createPaymentMethod(paymentMethodCreateParams)
}

/*
 * Runs the add-card screen. handleIntent starts one coroutine in viewModelScope per intent, and
 * that coroutine calls the SDK, CardValidator, StripeWrapper or PrimerCardSaver. Each operation
 * then publishes a new AddNewCardState that holds only a loading flag, and sends one
 * AddNewCardEffect with the outcome. The operations follow the same order: set loading, await the
 * call, clear loading, then send the effect, so the state change always comes before the effect it
 * belongs to. Responses are matched on d_2.a_2, whose a() payload becomes a success effect, and
 * d_2.b_2, whose a() payload goes through FailureMapper.toError into an Error effect.
 */
package com.calralia.creditcard.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import cardinput.CardValidationResult
import cardinput.CardValidator
import cardinput.PrimerCardSaver
import cardinput.PrimerSaveResult
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.CardDraft
import com.calralia.sdk.model.CardQuery
import com.calralia.sdk.model.CardRef
import com.m2f.archer.configuration.Configuration
import com.stripe.android.model.PaymentMethodCreateParams
import errors.CardNotFound
import errors.ErrorFactory
import failure.FailureMapper
import kh0.d_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import state.AddNewCardState
import stripe.StripeWrapper

/**
 * The four collaborators are passed in through the constructor. The screen starts with isLoading
 * set to false.
 */
class AddNewCardViewModel(
    private val sdk: SdkApi,
    private val stripeWrapper: StripeWrapper,
    private val cardValidator: CardValidator,
    private val primerCardSaver: PrimerCardSaver,
) : BaseViewModel<AddNewCardState, AddNewCardEffect, AddNewCardIntent>(
    initialState = AddNewCardState(
        isLoading = false
    )
) {

    companion object

    /**
     * The current model is ignored and the mutation is returned, so every updateState call
     * replaces the whole state rather than merging into it.
     */
    override fun reduceState(
        model: AddNewCardState,
        mutation: AddNewCardState,
    ): AddNewCardState {
        return mutation
    }

    private suspend fun loadCards() {
        // Both the success and failure branches reset loading before sending an effect, so
        // isLoading set by the Load intent is cleared once the call returns.
        when (val r = sdk.getCardInfo()) {
            is d_2.a_2 -> {
                // The response decides the effect: isLoaded() selects CardsLoaded, and anything
                // else selects CardsEmpty. Both effects carry the same response object.
                val cardsResponse = r.a()
                updateState(AddNewCardState(isLoading = false))
                if (cardsResponse.isLoaded()) {
                    sendEffect(AddNewCardEffect.CardsLoaded(cardsResponse))
                } else {
                    sendEffect(AddNewCardEffect.CardsEmpty(cardsResponse))
                }

            }

            is d_2.b_2 -> {
                updateState(AddNewCardState(isLoading = false))
                sendEffect(AddNewCardEffect.Error(FailureMapper.toError(r.a())))
            }

            d_2.c_2 -> {

            }
        }
    }

    private suspend fun selectCard(cardId: Int) {
        // Unlike loadCards, this refetches the whole card list and searches it locally, instead of
        // asking the SDK for one card.
        when (val r = sdk.getCards(true)) {
            is d_2.a_2 -> {
                // firstOrNull returns the first card whose id matches. With duplicate ids the
                // later ones are never picked, and with no match the result is null, which leads
                // to CardNotFound below.
                val card = r.a().cards.firstOrNull { it.id == cardId }
                if (card != null) {
                    updateState(AddNewCardState(isLoading = false))
                    // yield suspends so other coroutines on the dispatcher can run between the
                    // state update and the effect. The same step is repeated in all three branches
                    // here.
                    yield()
                    sendEffect(AddNewCardEffect.CardSelected(card))
                } else {
                    updateState(AddNewCardState(isLoading = false))
                    yield()
                    sendEffect(AddNewCardEffect.Error(ErrorFactory.create(CardNotFound)))
                }
            }

            is d_2.b_2 -> {
                updateState(AddNewCardState(isLoading = false))
                yield()
                sendEffect(AddNewCardEffect.Error(FailureMapper.toError(r.a())))
            }

            d_2.c_2 -> {

            }
        }
    }

    private suspend fun createCard(
        cardId: Int,
        alias: String,
        name: String,
        expiryDate: String?,
    ) {
        // This operation sets loading itself, unlike Load and SelectCard, whose loading flag is
        // set in handleIntent before they are called.
        updateState(AddNewCardState(isLoading = true))

        var cardExpMonth: String? = null
        var cardExpYear: String? = null
        // Only an exact four-character value is split: the first two characters become the month
        // and the last two the year. A null value, or one with a separator such as a
        // five-character "MM/YY", sends both fields as null.
        if (expiryDate != null && expiryDate.length == 4) {
            cardExpMonth = expiryDate.substring(0, 2)
            cardExpYear = expiryDate.substring(2, 4)
        }

        // The arguments are positional, so their order must stay name, alias, month, year to match
        // CardDraft.
        val cardDraft = CardDraft(
            name,
            alias,
            cardExpMonth,
            cardExpYear,
        )

        when (val response = sdk.saveCard(cardDraft, CardRef(cardId))) {
            is d_2.a_2 -> {
                val card = response.a()
                updateState(AddNewCardState(isLoading = false))
                sendEffect(
                    AddNewCardEffect.CardDetails(
                        cardToken = card.token.orEmpty(),
                        alias = card.alias
                    )
                )
            }

            is d_2.b_2 -> {
                updateState(AddNewCardState(isLoading = false))
                sendEffect(
                    AddNewCardEffect.Error(FailureMapper.toError(response.a()))
                )
            }

            d_2.c_2 -> {

            }
        }
    }

    private suspend fun fetchCardDetails(intent: AddNewCardIntent.FetchCardDetails) {
        updateState(AddNewCardState(isLoading = true))
        // The query pairs the nonce token from the intent with the user id. The success and
        // failure handling is the same as in createCard.
        when (val response = sdk.getCardDetails(
            CardQuery(
                token = intent.cardNonce.token,
                userId = intent.userId,
            )
        )) {
            is d_2.a_2 -> {
                val card = response.a()
                updateState(AddNewCardState(isLoading = false))
                sendEffect(
                    AddNewCardEffect.CardDetails(
                        cardToken = card.token.orEmpty(),
                        alias = card.alias,
                    )
                )
            }

            is d_2.b_2 -> {
                updateState(AddNewCardState(isLoading = false))
                sendEffect(
                    AddNewCardEffect.Error(FailureMapper.toError(response.a()))
                )
            }

            d_2.c_2 -> {

            }
        }
    }

    private suspend fun validateNewCard(intent: AddNewCardIntent.ValidateCard) {
        updateState(AddNewCardState(isLoading = true))

        val cardValidation = cardValidator.validate(
            intent.cardNumber,
            intent.expiryMonth,
            intent.expiryYear,
            intent.cvv,
            intent.cardHolderName
        )
        // Loading is cleared before the branching, so all three validation outcomes leave
        // isLoading false.
        updateState(AddNewCardState(isLoading = false))

        when (cardValidation) {
            is CardValidationResult.Invalid -> {
                sendEffect(AddNewCardEffect.ValidationError(cardValidation.error))
            }

            is CardValidationResult.Valid -> {
                // userId, cardNonce and devicesCount are taken from the intent unchanged; the
                // validator only sees the card fields.
                sendEffect(
                    AddNewCardEffect.ValidationSuccess(
                        userId = intent.userId,
                        cardNonce = intent.cardNonce,
                        devicesCount = intent.devicesCount,
                    )
                )
            }

            // handled the same way as a valid card
            is CardValidationResult.Unverified -> {
                sendEffect(
                    AddNewCardEffect.ValidationSuccess(
                        userId = intent.userId,
                        cardNonce = intent.cardNonce,
                        devicesCount = intent.devicesCount,
                    )
                )
            }
        }
    }

    private suspend fun saveCard(
        cardParams: PaymentMethodCreateParams,
        alias: String,
    ) {
        updateState(AddNewCardState(isLoading = true))

        // A raised failure becomes an error result, or an idle result for an idle failure
        val configuration = Configuration.default
        // raise.a() runs on each exit from the try: after the success value is built (through
        // also) and at the start of both catch branches, before the result is used.
        val raise = ua.a_2(false)
        val result = try {
            val scope = kh0.a_2(raise, configuration)
            // Create payment method
            val paymentMethod = stripeWrapper.createPaymentMethod(cardParams)
            // The payment method id is read with a safe call, so a null payment method passes a
            // null id into g8.
            val cardToken = scope.g8(paymentMethod?.id)
            d_2.a_2(
                AddNewCardEffect.CardDetails(
                    cardToken = cardToken,
                    alias = alias
                )
            ).also { raise.a() }
        } catch (e: ua.d_2) {
            raise.a()
            val failure: rh0.c_2 = ua.e_2.a(e, raise)
            if (failure is rh0.d_2) d_2.c_2 else d_2.b_2(failure)
        } catch (e: Throwable) {
            raise.a()
            // Any other exception is wrapped and rethrown, so neither the loading reset nor an
            // effect below runs for it.
            throw ta.e_2.a(e)
        }

        when (result) {
            is d_2.a_2 -> {
                updateState(AddNewCardState(isLoading = false))
                // The success value already holds the full CardDetails effect built inside the
                // try, so it is sent as it is.
                sendEffect(result.a())
            }

            is d_2.b_2 -> {
                updateState(AddNewCardState(isLoading = false))
                sendEffect(
                    AddNewCardEffect.Error(FailureMapper.toError(result.a()))
                )
            }

            d_2.c_2 -> {

            }
        }
    }

    private suspend fun saveCardToPrimer(intent: AddNewCardIntent.SaveToPrimer) {
        // Loading stays true across both the Primer save and the following getCardDetails call,
        // and is cleared only when one of them ends the flow.
        updateState(AddNewCardState(isLoading = true))

        // A null nonce token is turned into an empty string before it is passed to the saver.
        val cardNonce = intent.cardNonce.token.orEmpty()

        when (val primerResult = primerCardSaver.save(
            cardNonce,
            intent.cardNumber,
            intent.expiryMonth,
            intent.expiryYear,
            intent.cvv,
            intent.cardHolderName
        )) {
            is PrimerSaveResult.Failure -> {
                updateState(AddNewCardState(isLoading = false))
                // The Primer error is sent directly, without going through FailureMapper as the
                // SDK failures do.
                sendEffect(AddNewCardEffect.Error(primerResult.error))
            }

            is PrimerSaveResult.Success -> {
                val getCardDetailsId = primerResult.token
                // The token returned by Primer, not the original nonce, is used to look up the
                // stored card for this user.
                when (val response = sdk.getCardDetails(
                    CardQuery(
                        token = getCardDetailsId,
                        userId = intent.userId,
                    )
                )) {
                    is d_2.a_2 -> {
                        val card = response.a()
                        updateState(AddNewCardState(isLoading = false))
                        sendEffect(
                            AddNewCardEffect.CardDetails(
                                cardToken = card.token.orEmpty(),
                                alias = card.alias,
                            )
                        )
                    }

                    is d_2.b_2 -> {
                        updateState(AddNewCardState(isLoading = false))
                        sendEffect(
                            AddNewCardEffect.Error(FailureMapper.toError(response.a()))
                        )
                    }

                    d_2.c_2 -> {
                    }
                }
            }
        }

    }

    override fun handleIntent(intent: AddNewCardIntent) {
        // Each branch launches its own coroutine, and nothing here cancels or orders earlier ones.
        // When intents overlap, their state updates and effects can interleave, and the last
        // updateState decides isLoading.
        when (intent) {
            is AddNewCardIntent.CreateCard -> {
                viewModelScope.launch {
                    createCard(
                        cardId = intent.cardId,
                        alias = intent.alias,
                        name = intent.name,
                        expiryDate = intent.expiryDate
                    )
                }
            }

            is AddNewCardIntent.Load -> {
                viewModelScope.launch {
                    // Loading is set inside the launched coroutine, before loadCards starts the
                    // SDK call.
                    updateState(AddNewCardState(isLoading = true))
                    loadCards()
                }
            }

            is AddNewCardIntent.SelectCard -> {
                viewModelScope.launch {
                    updateState(AddNewCardState(isLoading = true))
                    selectCard(intent.cardId)
                }
            }

            is AddNewCardIntent.FetchCardDetails -> {
                viewModelScope.launch {
                    fetchCardDetails(intent)
                }
            }

            is AddNewCardIntent.SaveCard -> {
                viewModelScope.launch {
                    saveCard(
                        cardParams = intent.cardParams,
                        alias = intent.alias,
                    )
                }
            }

            is AddNewCardIntent.ValidateCard -> {
                viewModelScope.launch {
                    validateNewCard(intent)
                }
            }

            is AddNewCardIntent.SaveToPrimer -> {
                viewModelScope.launch {
                    saveCardToPrimer(intent)
                }
            }
        }
    }
}

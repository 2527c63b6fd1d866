package of

import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.SetupIntent2
import mapper.ErrorMapper
import result.ApiNoContent

/**
 * The saved-card use cases, written from their caller (`CreditCardViewModel`) over the backend's
 * card calls. A failure carries the message the user is shown.
 */
class CardError(val message: String)

private fun <T> FetchState<T>.toEither(): Either<CardError, T> = when (this) {
    is FetchState.Content -> Either.Right(value)
    is FetchState.Error -> Either.Left(CardError(ErrorMapper.errorMessage(error)))
    FetchState.Idle -> Either.Left(CardError(ErrorMapper.errorMessage(ApiNoContent)))
}

/** A setup intent for a card to be saved. */
class SetupIntentUseCase(private val sdk: CalraliaApi) {
    suspend fun execute(): Either<CardError, SetupIntent2> = sdk.getSetupIntent().toEither()
}

/** Saves the card confirmed on a setup intent. */
class SaveCreditCardUseCase(private val sdk: CalraliaApi) {
    suspend fun execute(request: SaveCreditCardRequest): Either<CardError, CreditCard> = sdk.saveCreditCard(request).toEither()
}

/** Removes a saved card by its id. */
class DeleteCreditCardUseCase(private val sdk: CalraliaApi) {
    suspend fun execute(id: Int): Either<CardError, Unit> = sdk.deleteCard(CardReference(id)).toEither()
}

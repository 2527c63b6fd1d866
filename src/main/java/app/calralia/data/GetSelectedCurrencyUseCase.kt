package app.calralia.data

import com.calralia.sdk.model.Currency

/**
 * Picks the user's currency out of the given list.
 */
interface GetSelectedCurrencyUseCase {
    suspend operator fun invoke(currencies: List<Currency.Named>): Currency.Named
}

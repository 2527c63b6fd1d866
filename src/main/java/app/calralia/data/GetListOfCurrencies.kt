package app.calralia.data

import com.calralia.sdk.model.Currency

/**
 * The currencies the user can pick from.
 */
interface GetListOfCurrencies {
    suspend operator fun invoke(): List<Currency.Named>
}

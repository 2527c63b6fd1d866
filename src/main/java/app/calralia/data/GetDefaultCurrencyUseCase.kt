package app.calralia.data

import java.util.Locale

/**
 * Gives the currency code the device's locale uses.
 */
interface GetDefaultCurrencyUseCase {
    suspend operator fun invoke(locale: Locale): String
}

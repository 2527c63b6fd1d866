/*
 * Resolves a currency code for a locale through a shared resolver, and falls back to "USD" when
 * the lookup throws.
 */
package app.calralia.data

import java.util.Currency
import java.util.Locale

object CurrencyHelper {

  val currencyResolver: GetDefaultCurrencyUseCase = Default

  private object Default : GetDefaultCurrencyUseCase {
    override suspend fun invoke(locale: Locale): String {
      return try {
        // This throws for a locale with no supported country, such as Locale.ENGLISH, which lands
        // in the fallback.
        Currency.getInstance(locale).currencyCode
      } catch (e: Exception) {
        "USD"
      }
    }
  }
}

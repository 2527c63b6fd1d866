/*
 * Checks that currencyResolver gives the currency of a locale's country and USD when the locale
 * has no country.
 */
package app.calralia.data

import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencyHelperTest {

    @Test
    fun localeCountryGivesItsCurrencyAndNoCountryGivesUsd() = runBlocking {
        assertEquals("SGD", CurrencyHelper.currencyResolver(Locale("en", "SG")))
        assertEquals("EUR", CurrencyHelper.currencyResolver(Locale.GERMANY))
        // Locale.ENGLISH carries no country, so the USD fallback applies.
        assertEquals("USD", CurrencyHelper.currencyResolver(Locale.ENGLISH))
    }
}

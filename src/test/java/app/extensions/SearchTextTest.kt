package app.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The search rules the store and the search screen gate their queries on, and the country-networks
// sheet's filter, which matches country names with their accents stripped on both sides.
class SearchTextTest {

    @Test
    fun onlyTwoCharactersOrOneCjkCharacterSearch() {
        assertFalse("".isSearchableToken())
        assertFalse("a".isSearchableToken())
        assertTrue("ab".isSearchableToken())
        assertTrue("日".isSearchableToken())
        assertTrue("カ".isSearchableToken())
        assertTrue("한".isSearchableToken())
    }

    @Test
    fun countryFilterMatchesWithoutAccents() {
        fun matches(country: String, query: String) =
            country.stripDiacritics().contains(query.stripDiacritics(), ignoreCase = true)

        assertEquals("Curacao", "Curaçao".stripDiacritics())
        assertEquals("Strasse", "Straße".stripDiacritics())
        assertEquals("Foroyar", "Føroyar".stripDiacritics())
        assertTrue(matches("Réunion", "reun"))
        assertTrue(matches("Cote d'Ivoire", "Côte"))
        assertTrue(matches("Åland Islands", "aland"))
    }
}

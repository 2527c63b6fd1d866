/*
 * Checks LocalizationManager lookups against a three-entry map: a present key gives its text, an
 * absent key gives the key back, and getTextWithParams replaces each placeholder token with its
 * paired value.
 */
package localization

import org.junit.Assert.assertEquals
import org.junit.Test

class LocalizationManagerTest {
    private val manager = LocalizationManager(
        hashMapOf("global.on" to "An", "global.off" to "", "scenes.package.listing.sim-buy-button" to "{price} KAUFEN"),
    )

    @Test
    fun aMissingKeyGivesTheKeyAndAnEmptyValueStaysEmpty() {
        assertEquals("An", manager.getText("global.on"))
        // An empty value still counts as present, so it does not fall back to the key.
        assertEquals("", manager.getText("global.off"))
        assertEquals("global.days", manager.getText("global.days"))
    }

    @Test
    fun paramsReplaceTheirPlaceholders() {
        assertEquals("US$3 KAUFEN", manager.getTextWithParams("scenes.package.listing.sim-buy-button", arrayOf("{price}" to "US$3")))
    }
}

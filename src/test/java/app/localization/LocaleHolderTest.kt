/*
 * Tests LocaleHolder's translated strings. Each accessor reads its key from the map of one
 * BabelVersion and falls back to a built-in English default only when the key is absent.
 * Placeholders such as {date} are filled in both the translation and the default. The maps are
 * global state, so they are cleared after each test.
 */
package app.localization

import app.babel.db.BabelVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleHolderTest {
    @After
    fun clear() = LocaleHolder.maps.clear()

    @Test
    fun accessorFallsBackOnlyWhenTheKeyIsAbsent() {
        assertEquals("Card saved, Zenvedex earned", LocaleHolder.zenvedexRewardsTitle)

        LocaleHolder.maps[BabelVersion.V1] = mapOf("components.calralia.dialog.zenvedex-rewards-title" to "Karte gespeichert")
        assertEquals("Karte gespeichert", LocaleHolder.zenvedexRewardsTitle)

        // An empty translation is still a present key, so it is shown as empty and the default is
        // not used.
        LocaleHolder.maps[BabelVersion.V1] = mapOf("components.calralia.dialog.zenvedex-rewards-title" to "")
        assertEquals("", LocaleHolder.zenvedexRewardsTitle)
    }

    @Test
    fun placeholdersAreFilledInTheTranslationAndInTheDefault() {
        assertEquals(
            "Your eSIM package has expired. To continue using the eSIM, please purchase a top-up before 1 May.",
            LocaleHolder.gracePeriodWarning("1 May"),
        )
        // Every occurrence of {date} is replaced, not only the first.
        LocaleHolder.maps[BabelVersion.V1] = mapOf("scenes.my.esims.grace-period-warning" to "{date} / {date}")
        assertEquals("1 May / 1 May", LocaleHolder.gracePeriodWarning("1 May"))
    }

    @Test
    fun v1AndV2AccessorsReadTheirOwnMaps() {
        LocaleHolder.maps[BabelVersion.V1] = mapOf("global.on" to "An (V1)", "scenes.my.esims.grace-period-warning" to "V1")
        // A V1 map does not reach the Babel2 accessors, which fall back to their default.
        assertEquals("On", Babel2.INSTANCE.getOn())

        LocaleHolder.maps[BabelVersion.V2] = mapOf(
            "global.on" to "An",
            "scenes.referral.header-subtitle" to "{getAmount} for {giveAmount}",
        )
        assertEquals("An", Babel2.INSTANCE.getOn())
        // The amounts are passed as giveAmount then getAmount, and each lands in its named
        // placeholder whatever the order in the text.
        assertEquals("US$5 for US$3", Babel2.INSTANCE.getReferralHeaderSubtitle("US$3", "US$5"))
        // gracePeriodWarning still reads V1, and a text without a placeholder is returned as it
        // is.
        assertEquals("V1", LocaleHolder.gracePeriodWarning("1 May"))
    }

    @Test
    fun translateFallsBackToTheKeyAndReadsTheGivenVersion() {
        // With no translation, translate returns the key itself.
        assertEquals("global.on", LocaleHolder.translate("global.on"))
        LocaleHolder.maps[BabelVersion.V2] = mapOf("global.on" to "An")
        // Without a version argument, translate does not read the V2 map.
        assertEquals("global.on", LocaleHolder.translate("global.on"))
        assertEquals("An", LocaleHolder.translate("global.on", BabelVersion.V2))
    }
}

/*
 * Drives LocaleHolder against a stub backend. A call with a language code returns a FetchResult,
 * after which translate answers keys from the fetched texts. FetchVersion picks which BabelVersion
 * slots are filled. The environment hands the stub's address to LocaleHolder, and the shared maps
 * are emptied after each test.
 */
package app.localization

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.babel.db.BabelVersion
import app.environment2.Environment2
import app.localization.LocaleHolder.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend
import version.FetchVersion

// The app's texts: a language's translations fetched from the stub backend into the locale holder
// and its database, as the startup's settings source asks for them.
@RunWith(RobolectricTestRunner::class)
class TranslationFetchTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own stub server.
     */
    private val stub = StubBackend.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val environment = object : Environment2 {
        override fun getUrl(): String = stub.baseUrl.trimEnd('/')
    }

    @After
    fun stop() {
        stub.close()
        // LocaleHolder is reached statically, so without this its maps would carry one test's
        // texts into the next.
        LocaleHolder.maps.clear()
    }

    @Test
    fun aLanguageIsFetchedWithLineSeparatorsAsNewlinesAndKeptForWhenTheBackendFails() = runBlocking {
        assertEquals(FetchResult.Success, LocaleHolder.submitPayment(context, environment, "fr"))
        assertEquals("Boutique", LocaleHolder.translate("components.tabbar.store"))
        assertEquals("Bonjour\nBienvenue", LocaleHolder.translate("welcome"))
        // A fetch with no version given leaves the V2 map empty.
        assertEquals(emptyMap<String, String>(), LocaleHolder.maps[BabelVersion.V2])

        LocaleHolder.maps.clear()
        stub.close()
        // With the maps emptied and the stub closed, this call still succeeds and the same text
        // comes back, so the text is served from somewhere other than the maps or the stub.
        assertEquals(FetchResult.Success, LocaleHolder.submitPayment(context, environment, "fr"))
        assertEquals("Boutique", LocaleHolder.translate("components.tabbar.store"))
    }

    @Test
    fun theHybridFetchFillsBothVersions() = runBlocking {
        assertEquals(FetchResult.Success, LocaleHolder.submitPayment(context, environment, "en", FetchVersion.Hybrid))
        assertEquals("Store", LocaleHolder.translate("components.tabbar.store", BabelVersion.V1))
        assertEquals("My eSIMs", LocaleHolder.translate("components.tabbar.my-esims", BabelVersion.V2))
    }
}

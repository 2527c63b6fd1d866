/*
 * Renders FreemiumCountriesScreen in a Robolectric ComponentActivity, fed by a
 * FreemiumCountriesViewModel whose repository calls a local stub server through CalraliaApiImpl.
 * The test reads Compose semantics nodes from the window's root and waits for text by advancing
 * the main looper. It then taps a country row and types into the search field by invoking their
 * semantics actions. The values passed to onCountryClick are collected in clicked for the
 * assertions.
 */
package app.freemium.countries

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.environment2.Environment2
import app.sdk.delegate.CalraliaApiImpl
import freemium.FreemiumAvailability
import freemium.FreemiumPackageRepository
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The freemium countries screen lists the countries the stub backend gives a free package in,
// a search that matches none of them shows the empty text, and a tap gives the country's free package.
@RunWith(RobolectricTestRunner::class)
class FreemiumCountriesScreenTest {

    /**
     * A local stub server is started for each test instance and closed in stop; its base URL is
     * handed to the SDK below.
     */
    private val stub = StubBackend.start()
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
    /**
     * The availability check always answers true, so the screen is exercised with freemium
     * available.
     */
    private val viewModel = FreemiumCountriesViewModel(
        FreemiumPackageRepository(sdk, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = true }),
    )
    private val clicked = mutableListOf<String>()
    /**
     * setup() drives the activity to the resumed state before setContent, so the composition runs
     * on the main looper that the waits below idle.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent { FreemiumCountriesScreen(onBackPress = {}, viewModel = viewModel, onCountryClick = { clicked += it }) }
    }

    @After
    fun stop() = stub.close()

    /**
     * These are the merged semantics nodes of the whole composition, read afresh on each call so
     * later recompositions are seen.
     */
    private fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Each node's Text property is flattened into plain strings; nodes without text add nothing.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * Polls for up to ten seconds. Each pass advances the paused main looper by 100 ms so
     * recomposition and posted work run, then sleeps briefly so the stub server's threads can
     * answer.
     */
    private fun awaitText(text: String) {
        val until = System.currentTimeMillis() + 10_000
        while (text !in texts() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // If the text never appeared, the failure message lists every text that was shown.
        assertTrue("$text in ${texts()}", text in texts())
    }

    @Test
    fun theStubsFreeCountriesAreListedAndASearchWithoutMatchShowsTheEmptyText() {
        awaitText("France")
        // The first clickable merged node whose texts include France is tapped by calling its
        // click action directly.
        nodes().first { SemanticsActions.OnClick in it.config && "France" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf("900"), clicked)

        // "Japan" is sent to the first node that accepts text input, which here is the search
        // field.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Japan"))
        awaitText("No data available")
        // A search with no match also removes France from the list, not only adds the empty text.
        assertTrue("France" !in texts())
    }
}

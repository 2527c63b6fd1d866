/*
 * Renders ApnListScreen in a plain ComponentActivity with an AdditionalInfoViewModel. Its two
 * loaders fetch from a StubBackend on Dispatchers.IO. The test then finds the APN row through
 * Compose semantics, invokes its click action, and reads the clipboard back to confirm the copy.
 */
package com.calralia.gardatix.presentation.v2.apnlist

import stubs.client
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.di2.DispatcherProvider
import app.loaders.ListLoaderFactory
import app.loaders.SecondaryListLoaderFactory
import app.localization.LocaleHolder
import app.theme.TrekTheme
import com.calralia.additionalinfo.presentation.AdditionalInfoViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.root
import stubs.StubBackend

// The APN list sheet: the operator's APN per country from the stub backend; tapping a row copies the APN.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ApnListScreenTest {

    /**
     * Each test instance starts with empty LocaleHolder maps, whatever earlier tests in this JVM
     * put there.
     */
    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }

    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun tappingAnOperatorsApnCopiesIt() {
        val vm = AdditionalInfoViewModel(SecondaryListLoaderFactory.createLoader(io, api), ListLoaderFactory.createLoader(io, api))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekTheme { ApnListScreen(operatorId = 10, viewModel = vm, onDismiss = {}) } }
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Finds the first merged node whose text is exactly the APN; with merging on, the row's
        // click action sits on that same node.
        fun apnRow() = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "bleu.data" } }
        val until = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s. Each round requests a layout on the Compose root and advances the
        // main looper by 100 ms, so that fetched data can reach the composition.
        while (apnRow() == null && System.currentTimeMillis() < until) {
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // Invokes the row's OnClick action directly instead of a touch. The non-null assertions
        // fail the test if the row never appeared or has no click action.
        apnRow()!!.config[SemanticsActions.OnClick].action!!()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("bleu.data", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}

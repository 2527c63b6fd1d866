package com.calralia.gardatix.presentation.v2

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.jaldevan.GardaTixNavigator
import app.localization.Babel2
import app.localization.getConnectNetworkTitle
import app.localization.getDataRoamingTitle
import app.localization.getManualTabTitle
import com.calralia.CalraliaApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.root
import robolectric.signIn
import robolectric.tapWhenShown

// The installation screen as the eSIM detail opens it (GardaTixNavigator's intent), injected by the app graph: the
// signed-in account's eSIM's instructions come from the stub backend, its manual tab shows the activation code, and
// "how to connect" opens on the network page.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class GardaTixActivityTest {

    @get:Rule
    val app = StubApp()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private var activity: GardaTixActivity? = null

    @After
    fun stop() {
        // The shimmer's endless animation goes with the content; later tests in this JVM wait for frames.
        activity?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun open(openHowToConnect: Boolean): GardaTixActivity {
        app.signIn()
        val simId = app.stub.issueSim("ana@example.com", 101)
        val intent = GardaTixNavigator().createIntent(context, simId, openHowToConnect)
        // The loading shimmer animates: with the choreographer paused, frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(GardaTixActivity::class.java, intent).setup().get().also { activity = it }
        // The first frame attaches the screen's Compose view to its window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return screen
    }

    private fun GardaTixActivity.waitForText(text: String) {
        val main = shadowOf(Looper.getMainLooper())
        fun texts() = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val deadline = System.currentTimeMillis() + 20_000
        while (texts().none { text in it } && System.currentTimeMillis() < deadline) {
            (root(window.decorView) as ViewRootForTest).view.requestLayout()
            main.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("$text in ${texts()}", texts().any { text in it })
    }

    @Test
    fun theManualTabShowsTheEsimsActivationCodeFromTheBackend() {
        val activity = open(openHowToConnect = false)
        activity.tapWhenShown(Babel2.INSTANCE.getManualTabTitle())
        // The stub's activation code: its SM-DP+ address and a matching id from the ICCID.
        activity.waitForText("LPA:1\$127.0.0.1\$M-")
    }

    @Test
    fun howToConnectOpensOnTheNetworkPage() {
        val activity = open(openHowToConnect = true)
        activity.waitForText(Babel2.INSTANCE.getConnectNetworkTitle())
        activity.waitForText(Babel2.INSTANCE.getDataRoamingTitle())
    }
}

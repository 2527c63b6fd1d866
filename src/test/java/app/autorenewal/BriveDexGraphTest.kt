package app.autorenewal

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import app.localization.Babel2
import app.localization.getFaqInstallQuestion
import app.localization.LocaleHolder
import app.localization.getGlobalDetailsLabel
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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

// The eSIM detail destination as AppNavHost registers it (buildBriveDexGraph), reached as the v1.5 home reaches it: its
// My eSIMs tab lists the signed-in account's eSIM and the card's details button opens the detail route, whose eSIM comes
// from the stub backend through AutoRenewalViewModel (the app graph's) and shows its ICCID.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class BriveDexGraphTest {

    @get:Rule
    val app = StubApp()
    private var home: HomeV2Activity? = null

    @After
    fun stop() {
        // The detail's shimmer animates endlessly; later tests in this JVM wait for frames.
        home?.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theEsimCardsDetailsButtonOpensTheDetailRouteWithItsIccid() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val intent = HomeV2Activity.newIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(HomeV2Activity::class.java, intent).setup().get().also { home = it }
        // The detail's shimmer animates while it loads: with the choreographer paused, frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)

        activity.tapWhenShown("My eSIMs")
        activity.tapWhenShown(LocaleHolder.getGlobalDetailsLabel())
        val iccid = "8900%014d".format(id)
        assertTrue("the ICCID never showed", awaitText(activity, iccid))
    }

    // The detail's questions on using the eSIM head their answers in the title style.
    @Test
    fun theEsimsQuestionsShowInTheTitleStyle() {
        app.signIn()
        app.stub.issueSim("ana@example.com", 101)
        val intent = HomeV2Activity.newIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(HomeV2Activity::class.java, intent).setup().get().also { home = it }
        ShadowChoreographer.setPaused(true)
        activity.tapWhenShown("My eSIMs")
        activity.tapWhenShown(LocaleHolder.getGlobalDetailsLabel())
        val question = Babel2.INSTANCE.getFaqInstallQuestion()
        assertTrue("the question never showed", awaitText(activity, question))
        val node = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == question } }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(FontWeight.Bold, layouts.single().layoutInput.style.fontWeight)
    }

    // Polls the screen's nodes for [text] (up to 20 s), each poll laying it out and moving the paused choreographer's clock.
    private fun awaitText(activity: HomeV2Activity, text: String): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            if (text in texts) return true
            Thread.sleep(20)
        }
        return false
    }
}

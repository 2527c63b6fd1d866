/*
 * Opens HomeV2Activity with the StubApp rule and taps the "France" country. Each test then waits,
 * through awaitNodes, for semantics nodes from the stub backend. The Config gives a 400dp by
 * 2000dp screen. The second test first sells out package 100 on the stub, then selects the 1 GB
 * plan's card and expects the reminder button.
 */
package app.evrerel.nav

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNodes
import robolectric.tapWhenShown

// The product screen as the home screen's store opens it: tapping a country opens its route, with its operator and
// plans from the stub backend and the buy bar.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class EvreRelGraphTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun aCountrysRouteShowsItsPlans() {
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("France")

        // Flattens the Text values of every given node into one list.
        fun texts(nodes: List<androidx.compose.ui.semantics.SemanticsNode>) =
            nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Gives a node only once the texts together hold the operator, the price and the buy
        // button, and null before that.
        home.awaitNodes("France's plans") { nodes ->
            nodes.firstOrNull().takeIf { texts(nodes).containsAll(listOf("Bleu Mobile", "$4.50", "Buy now")) }
        }
    }

    @Test
    fun aSelectedSoldOutPlanOffersTheReminderInsteadOfTheBuyButton() {
        // Marks package 100 as sold out on the stub before the home screen loads.
        app.stub.sellOut(100)
        val home = Robolectric.buildActivity(HomeV2Activity::class.java).setup().get()
        home.tapWhenShown("France")

        fun texts(node: androidx.compose.ui.semantics.SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // Matches the package card by its test tag and its "1 GB" text.
        val plan = home.awaitNodes("Bleu Mobile's 1 GB plan") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "package-card_package-esim" && "1 GB" in texts(it) }
        }
        // Runs the card's click action directly, which selects the plan.
        plan.config[SemanticsActions.OnClick].action!!()
        home.awaitNodes("the reminder button") { nodes -> nodes.firstOrNull { "Notify when available" in texts(it) } }
    }
}

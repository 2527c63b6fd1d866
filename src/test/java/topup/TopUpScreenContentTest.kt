/*
 * Builds a bare activity showing TopUpScreenContent with a fixed two-group state and an open
 * error, reads every text in the unmerged semantics tree, then clicks the second tagged package
 * card and checks which id reached onPackageSelected.
 */
package topup

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import com.calralia.trek.components.ZentaLixUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The sheet lists each duration group's title and cards, a tapped card sends its package id, and
// an error shows its title and message over the list.
@RunWith(RobolectricTestRunner::class)
class TopUpScreenContentTest {

    /**
     * JUnit builds a new instance for each test, so LocaleHolder.maps is empty whenever a test
     * here starts.
     */
    init { LocaleHolder.maps.clear() }

    /**
     * Runs the node's own OnClick action and returns its result; a node without one passes the
     * click to its children, and `any` stops at the first child subtree whose click returns true.
     */
    private fun click(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: node.children.any { click(it) }

    @Test
    fun listsGroupsSendsTappedPackageAndShowsError() {
        val selected = mutableListOf<Int>()
        // Two groups with one card each: "7 days" holds id 11 and "30 days" holds id 12.
        val state = TopUpUiState(
            topUpData = FetchState.Content(
                listOf(
                    TopUpUiState.TopUpData(TopUpUiState.Duration("7 days"), listOf(ZentaLixUI(id = 11, data = "1 GB"))),
                    TopUpUiState.TopUpData(TopUpUiState.Duration("30 days"), listOf(ZentaLixUI(id = 12, data = "5 GB"))),
                )
            )
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TopUpScreenContent(
                uiState = state, graceDays = null, errorState = ErrorSheets.ErrorState("No network", "Try again later"),
                onHideError = {}, onBuyClick = {}, onDismiss = {}, onBuyNewEsim = {}, onPackageSelected = { selected += it },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The list of found texts is the failure message, so a missing title shows what was there
        // instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("7 days", "30 days", "No network", "Try again later")))

        // Index 1 is the second tagged card in tree order, the "30 days" card with id 12; fewer
        // than two tagged cards throws instead of clicking.
        click(nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == "top-up-package-item" }[1])
        // A list of exactly one id means the click reached the callback once.
        assertEquals(listOf(12), selected)
    }
}

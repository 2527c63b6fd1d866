package store.screen

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The store's header follows the selected tab, and a tab with no eSIMs offers a refresh instead.
@RunWith(RobolectricTestRunner::class)
class StoreV2ScreenContentTest {

    private var refreshed = 0
    private val tabs = mutableListOf<Int>()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent {
            StoreV2ScreenContent(
                navbarHeight = 0.dp, paddingTop = 0.dp, onOperatorClick = { _, _ -> },
                categories = persistentListOf(CategoryInfo("Popular", "Popular eSIMs", "Best sellers"), CategoryInfo("Local", "Local eSIMs", "One country")),
                selectedTab = 1, onEmptyStoreAction = { refreshed++ }, onTabSelected = { tabs += it },
            )
        }
    }

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun click(text: String) =
        nodes().first { SemanticsActions.OnClick in it.config && text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()

    @Test
    fun theHeaderIsTheSelectedTabsAndAnEmptyTabOffersARefresh() {
        assertTrue(texts().containsAll(listOf("Local eSIMs", "One country", "There is no available eSIM")))
        assertFalse("Popular eSIMs" in texts())
        click("Refresh")
        click("Popular")
        assertEquals(1, refreshed)
        assertEquals(listOf(0), tabs)
    }

    @Test
    fun withTheDefaultEmptyCategoriesTheEmptyStoreStillShows() {
        val bare = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent { StoreV2ScreenContent(navbarHeight = 0.dp, paddingTop = 0.dp, onOperatorClick = { _, _ -> }) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val texts = root(bare.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "There is no available eSIM" in texts)
    }
}

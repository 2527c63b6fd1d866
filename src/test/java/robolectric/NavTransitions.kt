// Compose navigation under Robolectric: NavHost (navigation-compose 2.8.5) marks its entries' transitions complete only
// when its transition settles while the controller's current entry is the one it shows. A bottom sheet (a
// BottomSheetNavigator entry) opened before the screen's enter transition settled is the current entry when it does:
// nothing completes, and as the transition's states do not change again when the sheet closes, the screen's entry stays
// STARTED for good. A test that taps as soon as a node shows is that quick; it waits for the screen's entry first.
package robolectric

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** The NavHostController that [this] activity's Compose content remembers (found in its compositions' slot tables). */
fun ComponentActivity.composeNavController(): NavHostController {
    val content = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    val recomposer = content.findViewTreeCompositionContext() as Recomposer
    val compositions = Recomposer::class.java.getDeclaredField("_knownCompositions").apply { isAccessible = true }.get(recomposer) as List<*>
    fun find(group: CompositionGroup): NavHostController? =
        group.data.firstNotNullOfOrNull { it as? NavHostController } ?: group.compositionGroups.firstNotNullOfOrNull(::find)
    return compositions.toList().firstNotNullOf { composition ->
        val table = composition!!.javaClass.getMethod("getSlotTable\$runtime_release").invoke(composition) as CompositionData
        table.compositionGroups.firstNotNullOfOrNull(::find)
    }
}

/** Steps frames until the controller's current entry is resumed (its screen's transition ended); the entry. */
fun NavHostController.awaitCurrentResumed(): NavBackStackEntry =
    awaitValue { currentBackStackEntry?.takeIf { it.lifecycle.currentState == Lifecycle.State.RESUMED } }

// Compose helpers for screen tests under Robolectric: the Compose root under a window, and a tap on the node that shows a text.
package robolectric

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The Compose root under [view], if any. */
fun root(view: View): RootForTest? =
    view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

/** Waits (up to 20 s) until a node shows [text], taps it, and lets the main looper run half a second. */
fun ComponentActivity.tapWhenShown(text: String) {
    val main = shadowOf(Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        // Robolectric draws no frames: a layout pass each poll stands in for the draw pass where Compose places what changed.
        (root(window.decorView) as ViewRootForTest).view.requestLayout()
        main.idleFor(Duration.ofMillis(50))
        val node = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text }
        if (node != null) {
            node.config[SemanticsActions.OnClick].action!!()
            break
        }
        check(System.currentTimeMillis() < deadline) {
            "\"$text\" not shown: " + root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        Thread.sleep(25)
    }
    main.idleFor(Duration.ofMillis(500))
}

// Test helpers: waiting on the main looper for what the stub backend answers on other threads.
package robolectric

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [read] gives a value (up to 10 s). */
fun <T> awaitValue(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("nothing came")
}

/** Runs the main looper while [waiting] holds, up to 10 s; the test's assertions then say what is missing. */
fun idleWhile(waiting: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (waiting() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the main looper until [activity] starts another activity (up to 10 s): its intent, or null. */
fun awaitNextStarted(activity: Activity): Intent? {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(25)
    }
    return null
}

/** Polls the activity's Compose nodes until [find] picks one (up to 10 s). */
fun ComponentActivity.awaitNodes(what: String, find: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode {
    repeat(400) {
        // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
        (root(window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        find(root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true))?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("$what never showed")
}

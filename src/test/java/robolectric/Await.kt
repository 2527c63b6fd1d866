// Test helpers: waiting on the main looper for what the stub backend answers on other threads.
package robolectric

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * One step of every wait. First the tasks due run one by one, frames included: a finite animation (a screen's
 * transition) runs to its end as idle() would run it, while an endless one (a shimmer, a spinner), which asks for the
 * next frame from each frame, runs only up to a second of the looper's clock (idle() never returned under it: unpaused,
 * Robolectric draws each frame at once when it is asked for). Then the clock moves one frame with the choreographer
 * paused, so that delayed posts come and a frame is drawn without its successor running too; the test's own
 * choreographer mode comes back after the step.
 */
private fun stepFrame() {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + 1_000
    while (!looper.isIdle && SystemClock.uptimeMillis() < end) looper.runOneTask()
    val paused = ShadowChoreographer.isPaused()
    ShadowChoreographer.setPaused(true)
    try {
        looper.idleFor(FRAME)
    } finally {
        ShadowChoreographer.setPaused(paused)
    }
}

private val FRAME = Duration.ofMillis(16)

// A wait's budget in real time. A sign-in's last step (SessionViewModel.showSuccessMessage) waits first on Firebase
// Messaging's token, which with no Play services here fails only after seconds (up to 3 s in a full run, unloaded), more on
// a busy machine: 10 s ran out there.
private const val WAIT_MS = 30_000

/** Steps the main looper until [read] gives a value (up to 30 s). */
fun <T> awaitValue(read: () -> T?): T {
    val end = System.currentTimeMillis() + WAIT_MS
    while (System.currentTimeMillis() < end) {
        stepFrame()
        read()?.let { return it }
        Thread.sleep(5)
    }
    throw AssertionError("nothing came")
}

/** Steps the main looper while [waiting] holds, up to 30 s; the test's assertions then say what is missing. */
fun idleWhile(waiting: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_MS
    while (waiting() && System.currentTimeMillis() < end) {
        stepFrame()
        Thread.sleep(5)
    }
}

/** Steps the main looper until [activity] starts another activity (up to 30 s): its intent, or null. */
fun awaitNextStarted(activity: Activity): Intent? {
    val end = System.currentTimeMillis() + WAIT_MS
    while (System.currentTimeMillis() < end) {
        stepFrame()
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(5)
    }
    return null
}

/** Polls the activity's Compose nodes until [find] picks one (up to 30 s). */
fun ComponentActivity.awaitNodes(what: String, find: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode {
    val end = System.currentTimeMillis() + WAIT_MS
    while (System.currentTimeMillis() < end) {
        // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
        (root(window.decorView) as ViewRootForTest).view.requestLayout()
        stepFrame()
        find(root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true))?.let { return it }
        Thread.sleep(5)
    }
    throw AssertionError("$what never showed")
}

/**
 * Empties the content of every window's Compose views. A screen left with an endless animation would keep drawing on
 * the sandbox's one Compose dispatcher, so that the next test's first run of the looper (an activity's setup) never
 * returned; ComposeSafeApplication runs this at each test's end. (A disposed composition alone comes back: the view
 * composes its content again at its next measure.)
 */
fun clearCompositions() = WindowManagerGlobal.getInstance().windowViews.forEach(::clear)

/**
 * Closes every window (activities', dialogs'), as the end of the process would. The test's work on other threads (a
 * network answer, a coroutine resumed on the main looper) can still post to its views after the test; with no window they
 * ask no layout and no frame, which ran in a later test, or in its set-up, whose idle of the main looper comes before its
 * application is made. ComposeSafeApplication runs this at each test's end.
 */
fun closeWindows() {
    // A dialog is dismissed as a dialog, so that its own later dismiss (a late answer closing it) finds it closed, not its
    // window gone from under it ("not attached to window manager").
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
    // One window's closing can close another (a Compose dialog goes with its activity's composition).
    WindowManagerGlobal.getInstance().run { windowViews.toList().forEach { if (it in windowViews) removeView(it, true) } }
}

private fun clear(view: View) {
    if (view is ComposeView) view.setContent {}
    if (view is ViewGroup) (0 until view.childCount).forEach { clear(view.getChildAt(it)) }
}

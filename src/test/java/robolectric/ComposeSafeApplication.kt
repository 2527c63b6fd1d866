package robolectric

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.lang.reflect.Method
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.shadows.ShadowChoreographer

// The tests' application (robolectric.properties). Compose's AndroidUiDispatcher.Main is one per
// sandbox; when a test ends with its dispatch still posted, Robolectric drops that message and the
// dispatcher never runs again, so later screens stop recomposing. Each test's main looper is run
// dry before it is reset.
class ComposeSafeApplication : Application(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) = settleCompose()
}

/** Runs at each test's end (here, and in StubApp for the tests of the started program). */
fun settleCompose() {
    clearCompositions()
    closeWindows()
    // With the choreographer paused, an animation still running draws a frame as the clock moves instead of
    // keeping this run busy for ever (see Await.stepFrame).
    ShadowChoreographer.setPaused(true)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    ShadowChoreographer.setPaused(false)
    // A dispatch flag left set with its message gone is cleared, as the next dispatch would post it again.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}

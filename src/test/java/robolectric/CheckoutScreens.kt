// What the buying path's tests share (a signed-in user: robolectric/SignedIn): HomeActivity as the program starts it over the
// app graph (on the store tab, or on a package's checkout), and a wait that lets the main looper's frames run.
package robolectric

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.calralia.HomeActivity
import com.calvania.calralia.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** HomeActivity as the program starts it with [intent] (the store tab first), injected by the app graph, and its navigation host. */
class Home(intent: Intent = HomeActivity.newIntent(RuntimeEnvironment.getApplication())) {
    /** Its lifecycle, for a test whose user leaves the app and comes back (pause().stop(), then restart().start().resume()). */
    val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    val activity: HomeActivity = controller.get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    val nav get() = host.navController

    /** Waits until the screen on top is a [type] with its view. */
    fun <T : Fragment> shown(type: Class<T>): T =
        frames { host.childFragmentManager.fragments.lastOrNull()?.takeIf { type.isInstance(it) && it.view != null }?.let(type::cast) }
}

/** Home opened on package [packageId]'s secure checkout, as the splash's package link opens it (HomeActivity.newIntentWithNav). */
fun checkoutHome(packageId: Int = 100) = Home(
    HomeActivity.newIntentWithNav(RuntimeEnvironment.getApplication(), R.id.packagePreviewFragment, bundleOf("package_id" to packageId)),
)

/** Runs the main looper's clock on (its frames lay views out) until [read] gives a value, up to 20 s. */
fun <T> frames(read: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("nothing came")
}

// Test helpers for the started program (CalraliaApp's graph): signing in as the app does, through the SDK the graph
// hands it, over the stub backend; and Home's profile tab, from which the program opens the account's screens.
package robolectric

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.sdk.delegate.SdkApi
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.sdk.model.Register
import com.calralia.ui.profile.ProfileFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/** The SDK the app graph hands the application. */
val appSdk: SdkApi get() = ApplicationProvider.getApplicationContext<CalraliaApp>().calraliaSDK as SdkApi

/** Registers (and so signs in) [email] through the app graph's SDK. */
fun signIn(email: String = "ana@example.com") {
    runBlocking { appSdk.register(Register("Ana", null, false, email, "secret1", "secret1", "")) }
}

/** Starts Home and selects its profile tab: Home's navigation host, the profile showing. */
fun homeOnProfileTab(): NavHostFragment {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
    awaitScreen<ProfileFragment>(host)
    return host
}

/** The screen of type [T] once Home's navigation shows it. */
inline fun <reified T : Fragment> awaitScreen(host: NavHostFragment): T =
    awaitValue { host.childFragmentManager.primaryNavigationFragment as? T }

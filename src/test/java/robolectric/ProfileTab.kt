// The profile tab as the started program reaches it: HomeActivity, then its bottom navigation's profile item; from
// there the program opens the account's screens.
package robolectric

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.calralia.HomeActivity
import com.calralia.auth.presentation.AuthActivity
import com.calralia.app.databinding.FragmentProfileBinding
import com.calralia.ui.profile.ProfileFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric

/** Starts Home and selects its profile tab: Home's navigation host, the profile showing. */
fun homeOnProfileTab(): NavHostFragment {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
    awaitScreen<ProfileFragment>(host)
    return host
}

/** Starts home, selects the profile tab and hands back the activity and the tab's views. */
fun openProfileTab(): Pair<HomeActivity, FragmentProfileBinding> {
    val host = homeOnProfileTab()
    return host.requireActivity() as HomeActivity to FragmentProfileBinding.bind(awaitScreen<ProfileFragment>(host).requireView())
}

/** The screen of type [T] once Home's navigation shows it. */
inline fun <reified T : Fragment> awaitScreen(host: NavHostFragment): T =
    awaitValue { host.childFragmentManager.primaryNavigationFragment as? T }

/** The auth screen that the signed-out profile tab's log-in card opens, set up. */
fun openAuth(): AuthActivity {
    val (home, profile) = openProfileTab()
    awaitValue { profile.firstCard.takeIf { it.isShown } }.performClick()
    return Robolectric.buildActivity(AuthActivity::class.java, awaitNextStarted(home)!!).setup().get()
}

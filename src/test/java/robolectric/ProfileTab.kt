// The profile tab as the started program reaches it: HomeActivity, then its bottom navigation's profile item.
package robolectric

import androidx.navigation.fragment.NavHostFragment
import com.calralia.HomeActivity
import com.calralia.app.databinding.FragmentProfileBinding
import com.calralia.ui.profile.ProfileFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric

/** Starts home, selects the profile tab and hands back the activity and the tab's views. */
fun openProfileTab(): Pair<HomeActivity, FragmentProfileBinding> {
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
    val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    val screen = awaitValue { host.childFragmentManager.primaryNavigationFragment as? ProfileFragment }
    return activity to FragmentProfileBinding.bind(screen.requireView())
}

package navigation

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens the home screen from the screens that lead back to it; written from its implementation,
 * [app.navigation.HomeNavigator], and the screens that hold it.
 */
interface HomeNavigator {
    fun openHomeAfterAccountDeletion(activity: Activity)

    fun openHomeOnTab(activity: Activity)

    fun openHomeFromFragment(fragment: Fragment, shouldCheckDynamicLink: Boolean, successMessageContent: String)

    fun openHomeFromContext(context: Context)

    fun openHomeWithMessage(activity: Activity, shouldCheckDynamicLink: Boolean, successMessageContent: String)

    fun openHome(activity: FragmentActivity, message: String? = null, shouldCheckDynamicLink: Boolean = false, isHomeV2: Boolean = false)
}

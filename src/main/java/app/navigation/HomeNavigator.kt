/*
 * Starts the home screen from activities, fragments or a plain context, and each entry point puts
 * different extras on the intent. Most methods build the intent with HomeActivity.newIntent, while
 * openHomeFromContext builds it directly and openHome may target HomeV2Activity instead. Only the
 * account-deletion and tab methods set the clear-top and single-top flags.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calralia.HomeActivity
import com.calralia.home.HomeV2Activity

class HomeNavigator : navigation.HomeNavigator {
    override fun openHomeAfterAccountDeletion(activity: Activity) {
        val intent = HomeActivity.newIntent(activity)
        // With both flags set, an existing HomeActivity in the task is brought forward and reused,
        // and the activities above it are finished, so no second home is stacked on top.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("home_delete_account_behavior", true)
        activity.startActivity(intent)
    }

    override fun openHomeOnTab(activity: Activity) {
        val intent = HomeActivity.newIntent(activity)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("home_tab_behavior", 4003)
        activity.startActivity(intent)
    }

    override fun openHomeFromFragment(
        fragment: Fragment,
        shouldCheckDynamicLink: Boolean,
        successMessageContent: String
    ) {
        val intent = HomeActivity.newIntent(fragment.requireContext())
        intent.putExtra("shouldCheckDynamicLink", shouldCheckDynamicLink)
        intent.putExtra("successMessageContent", successMessageContent)
        fragment.startActivity(intent)
    }

    override fun openHomeFromContext(context: Context) {
        // Unlike the other entry points, this one sets two fixed behavior extras and no flags.
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("home_behavior", 2001)
        intent.putExtra("home_tab_behavior", 4001)
        context.startActivity(intent)
    }

    override fun openHomeWithMessage(
        activity: Activity,
        shouldCheckDynamicLink: Boolean,
        successMessageContent: String
    ) {
        val intent = HomeActivity.newIntent(activity)
        intent.putExtra("shouldCheckDynamicLink", shouldCheckDynamicLink)
        intent.putExtra("successMessageContent", successMessageContent)
        activity.startActivity(intent)
    }

    override fun openHome(
        activity: FragmentActivity,
        message: String?,
        shouldCheckDynamicLink: Boolean,
        isHomeV2: Boolean
    ) {
        val intent = if (isHomeV2) {
            HomeV2Activity.newIntent(activity)
        } else {
            HomeActivity.newIntent(activity)
        }
        intent.putExtra("shouldCheckDynamicLink", shouldCheckDynamicLink)
        // The message is stored even when it is null, under a different key from the
        // successMessageContent key used elsewhere.
        intent.putExtra("home_message_success_key", message)
        activity.startActivity(intent)
    }
}

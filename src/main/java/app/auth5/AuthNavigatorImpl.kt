/*
 * Implements the AuthNavigator contract by building Intents for the auth-related activities and
 * starting them. Screen options travel as string-keyed extras. The methods share no state: logout
 * alone uses the Context given to the constructor, while the others start from the Context,
 * Activity, Fragment or FragmentActivity the caller passes. The three methods that build their
 * Intent through AuthActivity.newIntent call applyExitTransition on the host activity right after
 * starting the next screen.
 */
package app.auth5

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.extensions.applyExitTransition
import com.calralia.auth.presentation.ActivationActivity
import com.calralia.auth.presentation.AuthActivity
import com.calralia.auth.presentation.ResetPasswordActivity
import com.calralia.auth.presentation.SSOLoginActivity
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator

/**
 * The constructor Context is used only by logout, which receives no Context from its caller, so
 * this Context must be able to start activities.
 */
class AuthNavigatorImpl(private val context: Context) : AuthNavigator {

    override fun openWebView(context: Context, title: String) {
        val intent = Intent(
            context,
            SSOLoginActivity::class.java
        )
        intent.putExtra("extra_sso_title", title)
        // Adding FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the passed Context is
        // not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openLoginScreen(context: Context) {
        val intent = Intent(
            context,
            ResetPasswordActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun logout() {
        val intentLogout =
            Intent(context, AuthActivity::class.java)
        intentLogout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // CLEAR_TASK combined with NEW_TASK empties the existing task before AuthActivity starts,
        // so Back cannot return to screens opened before logout.
        intentLogout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentLogout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intentLogout.putExtra("Unauthenticated", true)
        context.startActivity(intentLogout)
    }

    override fun openAuthScreen(
        fragmentActivity: androidx.fragment.app.FragmentActivity, authBehaviour: Int
    ) {
        fragmentActivity.startActivity(
            AuthActivity.newIntent(fragmentActivity).apply {
                putExtra(
                    "auth_behaviour",
                    authBehaviour
                )
            }
        )
        fragmentActivity.applyExitTransition()
    }

    override fun openLoginFragment(fragment: Fragment, shouldShowReferralBanner: Boolean) {
        fragment.startActivity(
            AuthActivity.newIntent(fragment.requireContext()).apply {
                this.putExtra("shouldShowReferralBanner", shouldShowReferralBanner)
            }
        )
        // activity is null when the fragment is detached, which skips the transition call, but
        // requireContext above would already have thrown in that state.
        fragment.activity?.applyExitTransition()
    }

    override fun openAccountScreen(
        fragmentActivity: androidx.fragment.app.FragmentActivity, shouldShowReferralBanner: Boolean
    ) {
        fragmentActivity.startActivity(
            AuthActivity.newIntent(fragmentActivity).apply {
                putExtra("shouldShowReferralBanner", shouldShowReferralBanner)
            }
        )
        fragmentActivity.applyExitTransition()
    }

    override fun startActivationActivity(
        activity: Activity,
        emailPass: EmailPass,
        isHaveVoucher: Boolean,
        isFromChangeEmail: Boolean,
        activationCode: String
    ) {
        val intent = Intent(
            activity, ActivationActivity::class.java
        )

        // This putExtra overload only compiles if EmailPass is Parcelable or Serializable.
        intent.putExtra("extra_emailPass", emailPass)
        intent.putExtra("extra_fromChangeEmail", isFromChangeEmail)
        intent.putExtra("extra_isHaveVoucher", isHaveVoucher)
        intent.putExtra("extra_activationCode", activationCode)
        activity.startActivity(intent)
    }
}

/*
 * Extension functions that build intents for the app's screens and launch them from a Fragment,
 * DialogFragment, Activity or FragmentActivity. Many Fragment helpers open one destination of a
 * navigation graph inside ChildActivityNew or ChildActivity. They add extras under fixed string
 * keys that the receiving screen reads, call startActivity, and then call one of the enter
 * animations on the hosting activity. The Home helpers differ mainly in their intent flags: some
 * clear the whole task, while others bring an existing HomeActivity back to the top. The checkout
 * helpers pass package and SIM ids in a bundle to the secure_checkout destination of HomeActivity.
 */
package com.calvania.calralia.util

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calvania.calralia.HomeActivity
import com.calvania.calralia.R
import com.calvania.calralia.TutorialActivity
import com.calvania.calralia.shared.model.EmailPass
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.ui.auth.AuthActivity
import com.calvania.calralia.ui.auth.ChildActivity
import com.calvania.calralia.ui.auth.ChildActivityNew
import com.calvania.calralia.ui.profile.WebActivity
import com.calvania.calralia.ui.referrer.activities.ReferrerActivity
import com.calvania.calralia.ui.splash.AfterSplashActivity
import java.util.Locale

fun Fragment.startTermsAndConditions() {
    // Opens the terms_and_conditions destination of the nav_profile_2 graph with no arguments; the
    // sibling helpers below differ only in destination and animation.
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.terms_and_conditions, null))
    activity?.enterAnimationUp()
}

fun Fragment.startPrivacyPolicy() {
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.privacy_policy, null))
    activity.enterAnimationUp()
}

fun Fragment.startDeleteAccountReason() {
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.delete_account_reasons, null))
    activity?.enterAnimationUp()
}

fun Fragment.startDeleteAccount() {
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.delete_account, null))
    activity?.enterAnimation()
}

/**
 * Both extras are optional. A null, zero or negative id is left out, and so is a null or empty
 * message, so the receiving screen must handle their absence. For example, id 3 with message ""
 * adds only the id extra.
 */
fun Fragment.startDeleteAccountActions(id: Int?, message: String?) {
    val intent = ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.delete_account_reasons_action, null)
    id?.let {
        if (id > 0)
            intent.putExtra("extra_account_delete_reason_id", id)
    }
    message?.let {
        if (it.isNotEmpty())
            intent.putExtra("extra_account_delete_reason_message", message)
    }
    startActivity(intent)
    activity?.enterAnimation()
}

/**
 * Makes AfterSplashActivity the only activity of a new task. A null messageKey is still put, as a
 * null extra.
 */
fun Fragment.startSplash(messageKey: String? = null, shouldChangeLanguage: Boolean? = false) {
    val intent = AfterSplashActivity.newIntent(requireContext())
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra("home_message_success_key", messageKey)
    intent.putExtra("should_change_language", shouldChangeLanguage)
    startActivity(intent)
}

fun Fragment.startLanguage() {
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.language, null))
    activity?.enterAnimation()
}

fun Fragment.startChangePassword() {
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.nav_profile_2, R.id.change_password, null))
    activity?.enterAnimationUp()
}

fun Fragment.startAuth(shouldShowReferralBanner: Boolean) {
    // context!! throws NullPointerException when the fragment is not attached.
    val intent = AuthActivity.createIntent(context!!)
    intent.putExtra("shouldShowReferralBanner", shouldShowReferralBanner)
    startActivity(intent)
    activity?.enterAnimationUp()
}

fun Fragment.startWebview(title: String, url: String) {
    val intent = WebActivity.createIntent(requireContext(), title, url)
    startActivity(intent)
    activity?.enterAnimationUp()
}

fun Fragment.startHomeAfterAccountDelete() {
    val intent = HomeActivity.createHomeIntent(context!!)
    // Assigning flags replaces any flags set by createHomeIntent. With CLEAR_TOP and SINGLE_TOP,
    // activities above an existing HomeActivity are finished, and that instance receives the
    // intent instead of a new one being created.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtra("home_delete_account_behavior", true)
    startActivity(intent)
}

fun Fragment.startHomeAfterForgotPassword() {
    val intent = HomeActivity.createHomeIntent(context!!)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    // This is the same reuse-the-existing-Home launch as above, but it sends tab behaviour 4003
    // instead of the delete-account flag.
    intent.putExtra("home_tab_behavior", 4003)
    startActivity(intent)
}

/**
 * Converts the Sim with toSimItemMapper and hands off to startHomeToBriveDex.
 */
fun Fragment.startMySim(sim: Sim) {
    this.startHomeToBriveDex(sim.toSimItemMapper())
}

fun Fragment.startHomeToBriveDex(simItem: SimItem?) {
    // A null simItem launches nothing.
    simItem?.let {
        val intent = HomeActivity.createHomeIntent(requireContext())
        // Clears the task, so this HomeActivity becomes its root and carries the SimItem extra.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("shouldOpenBriveDex", true)
        intent.putExtra("simItem", simItem)
        startActivity(intent)
    }
}

/**
 * Sends the same tab behaviour 4003 as startHomeAfterForgotPassword, but clears the whole task
 * instead of reusing an existing HomeActivity.
 */
fun Fragment.restartHome() {
    val intent = HomeActivity.createHomeIntent(context!!)
    intent.putExtra("home_tab_behavior", 4003)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

/**
 * No flags are set, so a new HomeActivity is placed on top of the current stack. An empty
 * successMessageContent is still sent.
 */
fun Fragment.startHome(shouldOpenReferEarn: Boolean = false, successMessageContent: String = "") {
    val intent = HomeActivity.createHomeIntent(context!!)
    intent.putExtra("shouldCheckDynamicLink", shouldOpenReferEarn)
    intent.putExtra("successMessageContent", successMessageContent)
    startActivity(intent)
}

/**
 * The dialog variant sends no extras.
 */
fun DialogFragment.startHome() {
    startActivity(HomeActivity.createHomeIntent(context!!))
}

fun Fragment.startReferEarn() {
    startActivity(ReferrerActivity.createIntent(requireContext()))
    activity?.enterAnimation()
}

fun Fragment.startForgotPassword() {
    startActivity(ChildActivityNew.createIntent(requireContext(), R.navigation.auth, R.id.nav_forgot_password, null))
    activity?.enterAnimationUp()
}

/**
 * Unlike the Fragment variant below, this one passes shouldShowBuySim to createIntent and always
 * adds the activation-code extra, which is empty by default.
 */
fun Activity.startActivation(emailPass: EmailPass, isHaveVoucher: Boolean, activationCode: String = "", shouldShowBuySim: Boolean = false) {
    val intent = ChildActivity.createIntent(this, R.navigation.activation, emailPass, shouldShowBuySim)
    intent.putExtra("extra_isHaveVoucher", isHaveVoucher)
    intent.putExtra("extra_activationCode", activationCode)
    startActivity(intent)
}

fun Fragment.startActivation(emailPass: EmailPass, isHaveVoucher: Boolean) {
    val intent = ChildActivity.createIntent(requireContext(), R.navigation.activation, emailPass)
    intent.putExtra("extra_isHaveVoucher", isHaveVoucher)
    startActivity(intent)
}

/**
 * Passes no EmailPass (null); the two flags go to ChildActivity.createIntent as named arguments.
 */
fun Fragment.startAccount(showPreviousButton: Boolean = false,startGraphDirectly:Boolean = false) {
    startActivity(ChildActivity.createIntent(requireContext(), R.navigation.account, null, showPreviousButton = showPreviousButton, childGraphDirectly = startGraphDirectly))
    activity?.enterAnimation()
}

fun FragmentActivity.startSecureCheckout(packageId: Int, simId: Int?) {
    val bundle = bundleOf("package_id" to packageId)
    // sim_id is added only when a simId is given, so its absence means no SIM was chosen.
    if (simId != null)
        bundle.putInt("sim_id", simId)

    // Inside HomeActivity, this navigates the activity's own NavController, which avoids stacking
    // a second HomeActivity. Anywhere else, HomeActivity is launched with a navigate intent
    // carrying the same bundle.
    if (this is HomeActivity) {
        findNavController(R.id.fragment_container).navigate(R.id.secure_checkout, bundle)
    } else {
        startActivity(HomeActivity.createNavigateIntent(this, R.id.secure_checkout, bundle))
    }
}

/**
 * Unlike startSecureCheckout, this always launches HomeActivity, even when called from it. A null
 * packageId is put into the bundle as a null value.
 */
fun Activity.startCheckoutWithDeviceDetection(packageId: Int?, simId: Int? = null) {
    val bundle = bundleOf("package_id" to packageId)
    if (simId != null)
        bundle.putInt("sim_id", simId)

    startActivity(HomeActivity.createNavigateIntent(this, R.id.secure_checkout, bundle))
}

fun FragmentActivity.startAuth(shouldShowReferralBanner: Boolean) {
    val intent = AuthActivity.createIntent(this)
    intent.putExtra("shouldShowReferralBanner", shouldShowReferralBanner)
    startActivity(intent)
    this.enterAnimationUp()
}

fun FragmentActivity.startHome(successMessageKey: String? = null, shouldCheckDynamicLinks: Boolean = false) {
    val intent = HomeActivity.createHomeIntent(this)
    intent.putExtra("shouldCheckDynamicLink", shouldCheckDynamicLinks)
    intent.putExtra("home_message_success_key", successMessageKey)
    startActivity(intent)
}

fun FragmentActivity.startReferEarn(isFromHome: Boolean = false) {
    startActivity(ReferrerActivity.createIntent(this, isFromHome))
}

fun FragmentActivity.startTutorial() {
    val intent = TutorialActivity.createIntent(this)
    startActivity(intent)
}

/**
 * Sends the behaviour code, 7777 unless another is given, under auth_behaviour.
 */
fun FragmentActivity.startAuthWithBehaviour(behaviour: Int = 7777) {
    val intent = AuthActivity.createIntent(this)
    intent.putExtra("auth_behaviour", behaviour)
    startActivity(intent)
    this.enterAnimationUp()
}

fun TextView.uppercase() {
    // Locale.ROOT keeps the result independent of the device language.
    val result = this.text.toString().uppercase(Locale.ROOT)
    // Replace the dotted capital I with a plain one
    this.text = result.replace("\u0130","I")
}

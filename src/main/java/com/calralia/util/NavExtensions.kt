/*
 * Extension functions on Fragment and Activity that open the app's other screens. Each one builds
 * an Intent from the target activity's newIntent factory, adds extras under literal string keys,
 * and calls startActivity. Many of them then apply an enter transition through ActivityUtils,
 * always after the activity has been started. Several keys are shared between functions, such as
 * home_message_success_key in startHome and startSplash, so renaming a key means changing every
 * function that writes it. The Fragment versions use requireContext(), so they must be called
 * while the fragment is attached.
 */
package com.calralia.util

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import transitions.ActivityUtils
import com.calralia.HomeActivity
import com.calralia.shared.model.EmailPass
import com.calralia.ui.auth.AuthActivity
import com.calralia.ui.auth.ChildActivity
import com.calralia.ui.auth.ChildActivityNew
import com.calralia.ui.referrer.activities.ReferrerActivity
import com.calralia.ui.splash.AfterSplashActivity
import navigation.NavFlow
import navigation.ViewIds

/**
 * Opens ChildActivity in the ACCOUNT flow with no EmailPass (the null third argument) and passes
 * on both flags. The transition is skipped if the fragment has no activity.
 */
internal fun Fragment.startAccount(shouldOpenChangeEmail: Boolean = false, shouldOpenChangePassword: Boolean = false) {
    startActivity(
        ChildActivity.newIntent(
            requireContext(),
            NavFlow.ACCOUNT,
            null,
            shouldOpenChangeEmail = shouldOpenChangeEmail,
            shouldOpenChangePassword = shouldOpenChangePassword,
        )
    )
    activity?.let {
        ActivityUtils.applyEnterTransition(it)
    }
}

/**
 * Unlike the Activity overload below, this one never sets extra_activationCode or the change-email
 * flag, and it applies no transition.
 */
internal fun Fragment.startActivation(emailPass: EmailPass, haveVoucher: Boolean) {
    val intent = ChildActivity.newIntent(
        requireContext(),
        NavFlow.ACTIVATION,
        emailPass,
    )
    intent.putExtra("extra_isHaveVoucher", haveVoucher)
    startActivity(intent)
}

/**
 * The code extra is always written, so the receiver gets an empty string rather than a missing key
 * when no code is passed.
 */
internal fun Activity.startActivation(emailPass: EmailPass, haveVoucher: Boolean, code: String = "", isChangeEmail: Boolean = false) {
    val intent = ChildActivity.newIntent(
        this,
        NavFlow.ACTIVATION,
        emailPass,
        isChangeEmail,
    )
    intent.putExtra("extra_isHaveVoucher", haveVoucher)
    intent.putExtra("extra_activationCode", code)
    startActivity(intent)
}

/**
 * The fragment overload and the FragmentActivity overload below write the same extra and use the
 * same alternate transition; they differ only in where the context comes from.
 */
internal fun Fragment.startAuth(shouldShowReferralBanner: Boolean) {
    startActivity(
        AuthActivity.newIntent(requireContext()).apply {
            putExtra("shouldShowReferralBanner", shouldShowReferralBanner)
        }
    )
    activity?.let {
        ActivityUtils.applyAlternateEnterTransition(it)
    }
}

internal fun FragmentActivity.startAuth(shouldShowReferralBanner: Boolean) {
    startActivity(
        AuthActivity.newIntent(this).apply {
            putExtra("shouldShowReferralBanner", shouldShowReferralBanner)
        }
    )
    ActivityUtils.applyAlternateEnterTransition(this)
}

/**
 * The behaviour value, 7777 by default, is stored as an Int under auth_behaviour.
 */
internal fun FragmentActivity.startAuthWithBehaviour(behavior: Int = 7777) {
    startActivity(
        AuthActivity.newIntent(
            this,
        ).apply {
            putExtra("auth_behaviour", behavior)
        }
    )
    ActivityUtils.applyAlternateEnterTransition(this)
}

/**
 * ChildActivityNew takes a ViewIds value as well as the flow, which picks the screen inside
 * NavFlow.SETTINGS.
 */
internal fun Fragment.startChangePassword() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.SETTINGS,
            ViewIds.CHANGE_PASSWORD,
        )
    )
    activity?.let {
        ActivityUtils.applyAlternateEnterTransition(it)
    }
}

/**
 * Because of bundleOf, package_id is always present, even when null, while sim_id is added only
 * when it is non-null. For example, simId = null gives a bundle holding only package_id.
 */
internal fun Activity.startCheckoutWithDeviceDetection(
    packageId: Int?,
    simId: Int? = null,
) {
    val params = bundleOf("package_id" to packageId).apply {
        simId?.let { putInt("sim_id", it) }
    }
    startActivity(
        HomeActivity.newIntentWithNav(
            context = this,
            viewId = ViewIds.CHECKOUT_WITH_DEVICE_DETECTION,
            params = params,
        )
    )
}

internal fun Fragment.startDeleteAccount() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.SETTINGS,
            ViewIds.DELETE_ACCOUNT,
        )
    )
    activity?.let {
        ActivityUtils.applyEnterTransition(it)
    }
}

/**
 * The reason id is put only when it is positive, so null, 0 or -1 leave the key out. The message
 * is left out when it is null or "".
 */
internal fun Fragment.startDeleteAccountActions(id: Int?, message: String?) {
    val intent = ChildActivityNew.newIntent(
        requireContext(),
        NavFlow.SETTINGS,
        ViewIds.DELETE_ACCOUNT_ACTIONS,
    )
    if (id != null && id > 0) {
        intent.putExtra("extra_account_delete_reason_id", id)
    }
    if (!message.isNullOrEmpty()) {
        intent.putExtra("extra_account_delete_reason_message", message)
    }
    startActivity(intent)
    activity?.let {
        ActivityUtils.applyEnterTransition(it)
    }
}

internal fun Fragment.startDeleteAccountReason() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.SETTINGS,
            ViewIds.DELETE_ACCOUNT_REASON,
        )
    )
    activity?.let {
        ActivityUtils.applyAlternateEnterTransition(it)
    }
}

internal fun Fragment.startForgotPassword() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.FORGOT_PASSWORD,
            ViewIds.FORGOT_PASSWORD,
        )
    )
    activity?.let {
        ActivityUtils.applyAlternateEnterTransition(it)
    }
}

/**
 * The message key is written even when it is null, so the extra exists with a null value.
 */
internal fun FragmentActivity.startHome(messageKey: String? = null, shouldCheckDynamicLink: Boolean = false) {
    startActivity(
        HomeActivity.newIntent(
            this
        ).apply {
            putExtra("shouldCheckDynamicLink", shouldCheckDynamicLink)
            putExtra("home_message_success_key", messageKey)
        }
    )
}

/**
 * Setting flags replaces any flags set by newIntent. CLEAR_TOP with SINGLE_TOP finishes the
 * activities above an existing HomeActivity and hands this intent to that instance instead of
 * creating a new one.
 */
internal fun Fragment.startHomeAfterAccountDelete() {
    val intent = HomeActivity.newIntent(
        requireContext()
    ).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        putExtra("home_delete_account_behavior", true)
    }
    startActivity(intent)
}

/**
 * Uses the same back-stack flags as the account-delete route but marks the return with
 * home_tab_behavior 4003.
 */
internal fun Fragment.startHomeAfterForgotPassword() {
    val intent = HomeActivity.newIntent(
        requireContext()
    ).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        putExtra("home_tab_behavior", 4003)
    }
    startActivity(intent)
}

internal fun Fragment.startLanguage() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.SETTINGS,
            ViewIds.LANGUAGE,
        )
    )
    activity?.let {
        ActivityUtils.applyEnterTransition(it)
    }
}

internal fun Fragment.startPrivacyPolicy() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.SETTINGS,
            ViewIds.PRIVACY_POLICY,
        )
    )
    ActivityUtils.applyAlternateEnterTransition(activity)
}

internal fun Fragment.startReferEarn() {
    startActivity(
        ReferrerActivity.newIntent(requireContext())
    )
    activity?.let {
        ActivityUtils.applyEnterTransition(it)
    }
}

internal fun FragmentActivity.startReferEarn(share: Boolean = false) {
    startActivity(
        ReferrerActivity.newIntent(this, share)
    )
}

/**
 * NEW_TASK with CLEAR_TASK removes the whole current task, so AfterSplashActivity becomes its
 * root. shouldChangeLanguage is nullable and may be written as null.
 */
internal fun Fragment.startSplash(messageKey: String? = null, shouldChangeLanguage: Boolean? = false) {
    val intent = AfterSplashActivity.newIntent(requireContext())
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra("home_message_success_key", messageKey)
    intent.putExtra("should_change_language", shouldChangeLanguage)
    startActivity(intent)
}

internal fun Fragment.startTermsAndConditions() {
    startActivity(
        ChildActivityNew.newIntent(
            requireContext(),
            NavFlow.SETTINGS,
            ViewIds.TERMS_AND_CONDITIONS,
        )
    )
    activity?.let {
        ActivityUtils.applyAlternateEnterTransition(it)
    }
}

/**
 * This overload writes successMessageContent, defaulting to "", instead of the
 * home_message_success_key used by the FragmentActivity startHome.
 */
internal fun Fragment.startHome(shouldCheckDynamicLink: Boolean = false, successMessageContent: String = "") {
    val intent = HomeActivity.newIntent(
        requireContext()
    ).apply {
        putExtra("shouldCheckDynamicLink", shouldCheckDynamicLink)
        putExtra("successMessageContent", successMessageContent)
    }
    startActivity(intent)
}

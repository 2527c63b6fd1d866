/*
 * Extension functions let any Activity open the privacy policy or terms and conditions screen as a
 * new activity, then apply the legacy exit transition.
 */
package com.calralia.moreinfo

import android.app.Activity
import android.content.Intent
import app.extensions.applyExitTransitionLegacy

fun Activity.startPrivacyPolicy() {
    startActivity(
        Intent(
            this,
            PrivacyPolicyActivity::class.java,
        ),
    )
    applyExitTransitionLegacy()
}

fun Activity.startTermsAndConditions() {
    startActivity(
        Intent(
            this,
            TermsAndConditionsActivity::class.java,
        ),
    )
    applyExitTransitionLegacy()
}

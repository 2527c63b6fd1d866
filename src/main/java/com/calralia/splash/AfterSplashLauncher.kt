/*
 * Extension that restarts the app at AfterSplashActivity in a fresh, cleared task, passing an
 * optional message and a language-change flag as extras.
 */
package com.calralia.splash

import android.app.Activity
import android.content.Intent

fun Activity.startAfterSplashWithMessage(
    displayMessage: String?,
    shouldChangeLanguage: Boolean?
) {
    val intent = AfterSplashActivity.newIntent(this).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra("home_message_success_key", displayMessage)
        putExtra("should_change_language", shouldChangeLanguage)
    }
    startActivity(intent)
}

/*
 * Shows an offline screen with localized title, description and button labels. The retry button
 * restarts the app through GradientUtils.restartApp, and the continue button opens
 * OfflineModeSavedEsimActivity and closes this screen. The status bar colour follows the system
 * dark-mode setting.
 */
package com.calralia.offlinemode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.callback.DarkModeChecker
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.offlineContinueButton
import app.localization.offlineErrorDescriptionLabel
import app.localization.offlineRetryConnectionButton
import app.localization.offlineYouAreOfflineLabel
import app.resources.ColorIds
import app.util.GradientUtils
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding

/**
 * The screen displayed when the app is launched while the phone has no internet.
 *
 * The screen is composed of:
 *  - Title and description
 *  - Retry connection button
 *  - Continue button (navigates to the saved eSIM screen)
 *  - Logo
 *
 * Strings are resolved via [LocaleHolder].
 */
class OfflineModeSplashActivity : OfflineModeSplashBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews inflates and sets the content view, so it must run before anything touches
        // binding.
        setupViews()
        // Uses statusBarDark when DarkModeChecker reports dark mode, otherwise statusBarLight.
        this.window.statusBarColor =
            if (DarkModeChecker.isDarkMode(applicationContext)) {
                ContextCompat.getColor(
                    this,
                    ColorIds.statusBarDark,
                )
            } else {
                ContextCompat.getColor(
                    this,
                    ColorIds.statusBarLight,
                )
            }
    }

    /**
     * Assigned only in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OfflineModeSplashBinding

    private fun setupViews() {
        binding = OfflineModeSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            titleText.text = LocaleHolder.offlineYouAreOfflineLabel
            messageText.text = LocaleHolder.offlineErrorDescriptionLabel
            secondaryButton.text = LocaleHolder.offlineContinueButton
            primaryButton.text = LocaleHolder.offlineRetryConnectionButton()
        }

        binding.primaryButton.setOnClickListener {
            onPrimaryClick(this@OfflineModeSplashActivity, it)
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClick(this@OfflineModeSplashActivity, it)
        }

        binding.logoImage.setVisible()
    }

    private fun onPrimaryClick(
        activity: OfflineModeSplashActivity,
        view: View,
    ) {
        // The application context is passed so the restart does not depend on this activity
        // staying alive.
        GradientUtils.restartApp(activity.applicationContext)
    }

    private fun onSecondaryClick(
        activity: OfflineModeSplashActivity,
        view: View,
    ) {
        val intent = Intent(activity, OfflineModeSavedEsimActivity::class.java)
        activity.startActivity(intent)
        // Finishing here means pressing Back on the saved eSIM screen does not return to this
        // offline screen.
        activity.finish()
    }
}

/*
 * Entry activity that copies two launch flags from its extras into the shared LaunchFlags holder,
 * shows the platform splash screen, then starts a root check in RootCheckViewModel and waits for
 * the result on eventFlow. A rooted device gets a dialog that background taps cannot dismiss, and
 * its only button closes this activity. Otherwise the activity hands its own intent data and
 * extras to AfterSplashActivity and finishes.
 */
package com.calralia.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.calralia.modal.CalraliaDialog
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import app.util.launchOnLifecycle
import flags.LaunchFlags
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.localization.okButtonText
import app.startup.RootCheckViewModel

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: RootCheckViewModel by viewModels()

    private fun observeRootStatus() {
        // Starts the check; the verdict arrives through eventFlow below, and each emitted value
        // decides the next step.
        viewModel.checkRoot()
        launchOnLifecycle {
            viewModel.eventFlow.collectLatest { isDeviceRooted ->
                if (isDeviceRooted) {
                    // The dialog's only way out is the OK button, whose completion finishes the
                    // activity without launching anything.
                    CalraliaDialog.newInstance(
                        DialogModel(
                            style = DialogType.doubleAction,
                            title = rootedMessage,
                            canDismissableOnBackgroundTouch = false,
                            rightButton = DialogButton(
                                style = ButtonStyle.PRIMARY,
                                title = LocaleHolder.okButtonText(),
                                completion = { finish() }
                            )

                        )
                    ).show(supportFragmentManager, null)
                } else {
                    launchAfterSplash()
                    // Finishing takes the splash off the back stack, so going back from
                    // AfterSplashActivity does not return here.
                    finish()
                }
            }
        }
    }

    private fun launchAfterSplash() {
        val intent = Intent(
            this,
            AfterSplashActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // The deep-link URI and every extra, including the two flags read in onCreate, are passed
        // on unchanged.
        intent.data = this.intent.data
        val extras = this.intent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // getBoolean returns false for a missing key, so any non-null extras bundle without
            // this key resets the flag to false.
            LaunchFlags.v15Forced = it.getBoolean("V15_FORCED")
        }
        intent.extras?.let {
            LaunchFlags.showTutorial = it.getBoolean("SHOW_TUTORIAL")
        }
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        observeRootStatus()
    }

    private companion object {
        private val rootedMessage =
            "As a security measure, Simvale does not support rooted devices. \nPlease use a different device to use the app."
    }
}

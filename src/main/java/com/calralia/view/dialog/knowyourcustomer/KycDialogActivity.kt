/*
 * Shows a two-button KYC status dialog in an otherwise empty activity, driven by a
 * `KycStatusNotification` passed as a parcelable extra. In `onCreate` it broadcasts the status
 * locally, removes any dialog already under `KYC_DIALOG_TAG` and shows a fresh one. Title and
 * button texts switch on `ekycStatus`. Every button or cancel path first marks
 * `MySimsNavigationHelper` as needing a refresh. The primary button routes the notification URL to
 * the custom-scheme deep-link handler or to the universal-link handler. Cancel and dismiss end the
 * activity with no close animation.
 */
package com.calralia.view.dialog.knowyourcustomer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calralia.modal.CalraliaDialog
import com.calralia.shared.model.KycStatusNotification
import com.calralia.ui.mysims.MySimsNavigationHelper
import com.calralia.util.deeplink.DeeplinkHandler
import com.calralia.util.deeplink.UniversalLinkHandler
import dialog.DialogButton
import he.DialogButtonType
import he.DialogConfig
import dialog.DialogType
import javax.inject.Inject
import o9.KycStringKeys
import o9.Strings
import preferences.PreferenceStorage
import storage.AuthStorage
import ya.PreferenceBackedProvider

class KycDialogActivity : BaseKycActivity() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var authStorage: AuthStorage


    /**
     * Read lazily on first use in `onCreate`. A missing extra throws there, before any dialog is
     * built.
     */
    private val kycStatus by lazy { readNotificationExtra() }


    /**
     * Both storages are passed through to the primary click, which needs them to construct the
     * link handlers.
     */
    private fun buildDialog(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage
    ): CalraliaDialog {
        return CalraliaDialog.newInstance(
            dialogConfig = DialogConfig(
                dialogType = DialogType.doubleAction,
                title = getTitleText(kycStatusNotification),
                secondaryButton = DialogButton(
                    type = DialogButtonType.SECONDARY,
                    text = getSecondaryButtonText(kycStatusNotification)
                ),
                primaryButton = DialogButton(
                    type = DialogButtonType.PRIMARY,
                    text = getPrimaryButtonText(kycStatusNotification),
                    onClick = { onPrimaryClick(kycStatusNotification, preferenceStorage, authStorage, it) }

                ),
                onCanceled = { onCancelClick() },
                onDismissed = { onDismissClick() }
            )
        )
    }

    private fun onPrimaryClick(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage,
        view: String
    ) {
        // The refresh flag is set before navigating, so the screen the link leads to sees it.
        MySimsNavigationHelper.setRefreshRequired(isRefreshRequired = true)
        handleKycUrl(kycStatusNotification, preferenceStorage, authStorage)
    }

    private fun onCancelClick() {
        MySimsNavigationHelper.setRefreshRequired(isRefreshRequired = true)
        finish()
    }

    private fun onDismissClick() {
        MySimsNavigationHelper.setRefreshRequired(isRefreshRequired = true)
        finish()
    }

    /**
     * Only an explicit `true` counts as verified. A null `ekycStatus` picks the pending text, and
     * the same rule applies to the primary text and the title.
     */
    private fun getSecondaryButtonText(kycStatusNotification: KycStatusNotification): String {
        return if (kycStatusNotification.ekycStatus == true)
            Strings.kycSecondaryVerified(KycStringKeys.kyc)
        else Strings.kycSecondaryPending(KycStringKeys.kyc)
    }

    private fun getPrimaryButtonText(kycStatusNotification: KycStatusNotification): String {
        return if (kycStatusNotification.ekycStatus == true)
            Strings.kycPrimaryVerified(KycStringKeys.kyc)
        else Strings.kycPrimaryPending(KycStringKeys.kyc)
    }

    private fun getTitleText(kycStatusNotification: KycStatusNotification): String {
        return if (kycStatusNotification.ekycStatus == true)
            Strings.kycTitleVerified(KycStringKeys.kyc)
        else Strings.kycTitlePending(KycStringKeys.kyc)
    }

    /**
     * API 33+ uses the typed `getParcelableExtra` overload; older versions use the deprecated
     * generic one. `requireNotNull` turns a missing or mismatched extra into an
     * `IllegalArgumentException`.
     */
    private fun readNotificationExtra(): KycStatusNotification {
        val parcel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    ARGUMENT_KYC_STATUS_NOTIFICATION,
                    KycStatusNotification::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<KycStatusNotification>(ARGUMENT_KYC_STATUS_NOTIFICATION)
            }
        return requireNotNull(parcel) { "Missing extra $ARGUMENT_KYC_STATUS_NOTIFICATION" }
    }

    private fun handleKycUrl(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage
    ) {
        val url = kycStatusNotification.url
        if (url != null && url.startsWith("calralia://")) {
            val deeplinkHandler =
                DeeplinkHandler(
                    preferenceStorage = preferenceStorage,
                    authStorage = authStorage
                )
            deeplinkHandler.handleDeeplink(Uri.parse(url), this)
        } else {
            val deeplinkHandler = DeeplinkHandler(preferenceStorage, authStorage)
            // In this branch the activity is given to the handler through `setContext` before the
            // handler is passed on. The custom-scheme branch passes the context as the second
            // `handleDeeplink` argument instead.
            deeplinkHandler.setContext(this)
            UniversalLinkHandler(
                deeplinkHandler,
                PreferenceBackedProvider(preferenceStorage)
            ).handleUniversalLink(
                url?.let { Uri.parse(it) } ?: Uri.EMPTY,
                this@KycDialogActivity
            )
        }
    }

    /**
     * Runs on every `onCreate`, including recreation, so in-process receivers registered for this
     * action get the status each time the activity is created.
     */
    private fun sendKycBroadcast(kycStatusNotification: KycStatusNotification) {
        val intent = Intent("action_receive_kyc_notification")
        intent.putExtra(
            "ekyc_status",
            kycStatusNotification.ekycStatus
        )
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * Transitions are cleared after `super.finish()`. API 34+ uses `overrideActivityTransition`
     * for the close transition; older versions use `overridePendingTransition(0, 0)`.
     */
    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendKycBroadcast(kycStatus)
        // After recreation the fragment manager may already hold a dialog under this tag. Removing
        // it with `commitNow` runs synchronously before `show`, so only the new dialog remains.
        supportFragmentManager.findFragmentByTag(KYC_DIALOG_TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        buildDialog(
            kycStatusNotification = kycStatus,
            preferenceStorage = preferenceStorage,
            authStorage = authStorage
        ).show(supportFragmentManager, KYC_DIALOG_TAG)
    }

    companion object {
        private const val ARGUMENT_KYC_STATUS_NOTIFICATION = "ARGUMENT_KYC_STATUS_NOTIFICATION"
        private const val KYC_DIALOG_TAG = "KYC_DIALOG_TAG"


        /**
         * Returns the launch Intent, not an activity. It stores the notification under the key
         * that `readNotificationExtra` expects.
         */
        fun newInstance(
            context: Context,
            ekycStatus: KycStatusNotification
        ): Intent {
            return Intent(context, KycDialogActivity::class.java).apply {
                putExtra(
                    ARGUMENT_KYC_STATUS_NOTIFICATION, ekycStatus
                )
            }
        }
    }
}

/*
 * Shows a KYC status dialog for a notification that arrives as a parcelled extra in the launching
 * intent, and handles its buttons. The notification is read from the intent once, on first access.
 * onCreate sends a local broadcast of its status on first creation only. It then removes any
 * restored dialog and shows a newly built one. Two conditions shape the dialog: whether the status
 * is approved and whether the account is corporate. Together they pick the dialog type, the
 * fallback title, the button labels and the primary action, which either closes the screen or
 * sends the notification's url to the deep-link router or the url opener. finish is overridden so
 * the screen closes without an animation.
 */
package com.calralia.kycdialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calralia.modal.CalraliaDialog
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkRouter
import app.deeplink.UrlOpener
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.continueButton
import app.localization.ekycRejectedCheckButton
import app.localization.ekycRejectedTitle
import app.localization.getEkycApprovedDismissButton
import app.localization.getEkycApprovedMessage
import app.localization.getEkycRejectedDismissButton
import app.localization.okButtonText
import storage.AuthStorage
import preferences.PreferenceStorage
import app.util.FeatureFlag

/**
 * Hilt fills both storages before the body of onCreate reads them. They are then passed down as
 * arguments to the dialog builders and the deep-link router.
 */
@AndroidEntryPoint
internal class KycDialogActivity : Hilt_KycDialogActivity() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var authStorage: AuthStorage

    /**
     * Extraction runs only on the first read of kycStatusNotification. A missing extra therefore
     * throws inside onCreate, at the broadcast on first creation or at the dialog build after a
     * restore.
     */
    private val kycStatusNotificationLazy = lazy { extractNotification() }

    /**
     * From API 33 the typed getParcelableExtra is used, and older versions use the deprecated
     * untyped overload. If either returns null, an IllegalArgumentException names the missing key.
     */
    private fun extractNotification(): KycStatusNotification {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                ARGUMENT_KYC_STATUS_NOTIFICATION,
                KycStatusNotification::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ARGUMENT_KYC_STATUS_NOTIFICATION)
        } ?: throw IllegalArgumentException("Missing extra $ARGUMENT_KYC_STATUS_NOTIFICATION")
    }

    private val kycStatusNotification: KycStatusNotification get() = kycStatusNotificationLazy.value

    /**
     * Every part of the model comes from the same notification. Only the primary button needs the
     * storages, because it may route a deep link.
     */
    private fun buildDialog(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage,
    ): CalraliaDialog {
        return CalraliaDialog.newInstance(
            calraliaDialogModel = DialogModel(
                style = resolveDialogType(kycStatusNotification),
                title = getDialogTitle(kycStatusNotification),
                subtitle = kycStatusNotification.subtitle,
                leftButton = createSecondaryButton(
                    kycStatusNotification,
                ),
                rightButton = createPrimaryButton(
                    kycStatusNotification,
                    preferenceStorage,
                    authStorage,
                ),
                onCancel = ::onPrimaryDismiss,
                onDismiss = ::onSecondaryDismiss,
            ),
        )
    }

    private fun createPrimaryButton(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage,
    ): DialogButton {
        return DialogButton(
            style = ButtonStyle.PRIMARY,
            title = getPrimaryButtonLabel(kycStatusNotification),
            completion = { source ->
                onPrimaryClick(kycStatusNotification, preferenceStorage, authStorage, source)
            },
        )
    }

    private fun createSecondaryButton(
        kycStatusNotification: KycStatusNotification,
    ): DialogButton {
        return DialogButton(
            style = ButtonStyle.SECONDARY,
            title = getSecondaryButtonLabel(kycStatusNotification),
        )
    }

    /**
     * Only corporate plus approved gives the closable single-action dialog. For example, corporate
     * with a null or false status, or approved but not corporate, both give doubleAction.
     */
    private fun resolveDialogType(kycStatusNotification: KycStatusNotification): DialogType {
        return when {
            kycStatusNotification.isCorporate && kycStatusNotification.isStatusApproved -> DialogType.singleActionClosable
            else -> DialogType.doubleAction
        }
    }

    /**
     * A non-null title from the notification always wins. Without one, an approved status uses the
     * approved message, and a false or null status uses the rejected title.
     */
    private fun getDialogTitle(kycStatusNotification: KycStatusNotification) = kycStatusNotification.title
        ?: when {
            kycStatusNotification.isStatusApproved -> LocaleHolder.getEkycApprovedMessage()
            else -> LocaleHolder.ekycRejectedTitle()
        }

    /**
     * A null status counts as not approved here, so it gets the rejected dismiss label.
     */
    private fun getSecondaryButtonLabel(kycStatusNotification: KycStatusNotification) = when {
        kycStatusNotification.isStatusApproved -> LocaleHolder.getEkycApprovedDismissButton()
        else -> LocaleHolder.getEkycRejectedDismissButton()
    }

    /**
     * Approved and corporate gives OK, approved alone gives Continue, and any false or null status
     * gives the check label.
     */
    private fun getPrimaryButtonLabel(kycStatusNotification: KycStatusNotification) = when {
        kycStatusNotification.isStatusApproved -> {
            when {
                kycStatusNotification.isCorporate -> LocaleHolder.okButtonText()
                else -> LocaleHolder.continueButton()
            }
        }
        else -> LocaleHolder.ekycRejectedCheckButton()
    }

    private fun onPrimaryClick(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage,
        source: Any?,
    ) {
        when {
            // This is the same condition as the single-action dialog type, so that dialog's only
            // button just closes the screen. Every other case tries the notification's url.
            kycStatusNotification.isCorporate && kycStatusNotification.isStatusApproved -> finish()
            else -> openLink(kycStatusNotification, preferenceStorage, authStorage)
        }
    }

    private fun onPrimaryDismiss() {
        // The shared flag is set to true again, as in onCreate, before closing.
        FeatureFlag.INSTANCE.isEnabled = true
        finish()
    }

    private fun onSecondaryDismiss() {
        // This does the same as onPrimaryDismiss: it sets the flag and then closes.
        FeatureFlag.INSTANCE.isEnabled = true
        finish()
    }

    private fun openLink(
        kycStatusNotification: KycStatusNotification,
        preferenceStorage: PreferenceStorage,
        authStorage: AuthStorage,
    ) {
        val urlToOpen = kycStatusNotification.url
        // App deep links are routed directly; any other URL goes through the opener.
        when {
            urlToOpen != null && urlToOpen.startsWith("calralia://") -> {
                DeepLinkRouter(
                    preferenceStorage = preferenceStorage,
                    authStorage = authStorage,
                ).route(
                    deepLink = Uri.parse(urlToOpen),
                    context = this,
                )
            }

            // With no url there is nothing to open, so the dialog action simply closes the screen.
            urlToOpen == null -> finish()

            else -> {
                val deepLinkRouter = DeepLinkRouter(
                    preferenceStorage = preferenceStorage,
                    authStorage = authStorage,
                )
                // On this path the router gets its context as a property before it is handed to
                // the opener. In the direct branch the context goes into the route call instead.
                deepLinkRouter.context = this
                // Only a non-null url reaches Uri.parse here, since a null url closes the
                // activity first.
                UrlOpener(
                    deeplinkHandler = deepLinkRouter,
                ).route(
                    tempUri = Uri.parse(urlToOpen),
                    context = this,
                )
            }
        }
    }

    /**
     * The comparison uses == true, so both false and null read as not approved.
     */
    private val KycStatusNotification.isStatusApproved get() = ekycStatus == true

    /**
     * Receivers registered in this process with LocalBroadcastManager for
     * KYC_STATUS_BROADCAST_ACTION get the raw nullable status under the "ekyc_status" key.
     */
    private fun broadcastStatus(kycStatusNotification: KycStatusNotification) {
        val intent = Intent(KYC_STATUS_BROADCAST_ACTION)
        intent.putExtra("ekyc_status", kycStatusNotification.ekycStatus)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun finish() {
        super.finish()
        // Both branches pass 0 for the enter and exit animations, so every finish closes without a
        // transition. API 34 and above uses overrideActivityTransition, and older versions use the
        // deprecated overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every creation, including recreation after a configuration change.
        FeatureFlag.INSTANCE.isEnabled = true

        // The broadcast runs only on first creation. A dialog restored after a configuration
        // change still calls back into the old activity, so it is replaced by a new one.
        if (savedInstanceState == null) {
            broadcastStatus(kycStatusNotification)
        }
        // The dialog is shown with a null tag, so restored dialogs are found by type and not by
        // tag.
        supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().forEach { it.dismissAllowingStateLoss() }
        buildDialog(
            kycStatusNotification,
            preferenceStorage,
            authStorage,
        )
            .show(supportFragmentManager, null)
    }

    companion object {
        /**
         * Local broadcast receivers must register for this exact action string to get the status.
         */
        internal const val KYC_STATUS_BROADCAST_ACTION = "action_receive_kyc_notification"

        private const val ARGUMENT_KYC_STATUS_NOTIFICATION = "ARGUMENT_KYC_STATUS_NOTIFICATION"

        /**
         * This returns an Intent for the caller to start, not an activity. It is the only place
         * that writes the extra under the private key that extractNotification reads.
         */
        fun newInstance(
            context: Context,
            ekycStatus: KycStatusNotification,
        ): Intent {
            return Intent(context, KycDialogActivity::class.java)
                .apply {
                    putExtra(ARGUMENT_KYC_STATUS_NOTIFICATION, ekycStatus)
                }
        }
    }
}

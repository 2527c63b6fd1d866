/*
 * Receives Firebase Cloud Messaging pushes and routes each data message to CleverTap, Zendesk
 * messaging, or the app's own notifications. onMessageReceived copies the data map into a Bundle
 * and asks CleverTap whether the payload is its own. If it is not, processPushMessage hands the
 * extras to CleverTap and lets Zendesk claim the message, falling back to the eKYC path otherwise.
 * That path checks login state through the injected use case. It then either opens
 * KycDialogActivity while the app is in the foreground or posts a system notification that reopens
 * SplashActivity with the push data attached. New tokens are forwarded to both CleverTap and
 * Zendesk.
 */
package com.calralia.notification.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.calralia.AppLifecycleObserver
import com.calralia.kycdialog.KycDialogActivity
import com.calralia.kycdialog.KycStatusNotification
import com.calralia.splash.SplashActivity
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.localization.R
import messaging.BaseMessagingService
import usecase.IsUserLoggedInUseCase
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

class FirebaseMessagingService : BaseMessagingService() {

    /**
     * Consulted only for eKYC pushes, so that they are dropped for logged-out users.
     */
    @Inject
    lateinit var isLoggedInUseCase: IsUserLoggedInUseCase

    /**
     * Decides whether an eKYC push opens the dialog directly or becomes a notification.
     */
    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    /**
     * Shared by Zendesk pushes and the app's own notifications, so both show the same small icon.
     */
    private val smallIconId = designsystem.R.drawable.ic_notification

    override fun onNewToken(token: String) {
        // The CleverTap instance may be null, and then only Zendesk receives the new token.
        CleverTapAPI.getDefaultInstance(this)?.p0(token, true)
        PushNotifications.updatePushNotificationToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages with an empty data map get no handling beyond the superclass call.
        if (remoteMessage.data.isNotEmpty()) {
            val extras = Bundle()
            for ((key, value) in remoteMessage.data) {
                extras.putString(key, value)
            }
            val cleverTapPayload = CleverTapAPI.getNotificationInfo(extras)
            // Payloads CleverTap recognises go straight to its handler and skip both Zendesk and
            // eKYC handling.
            if (cleverTapPayload.a) {
                handleCleverTapNotification(remoteMessage)
            } else {
                processPushMessage(extras, remoteMessage)
            }
        }
    }

    private fun processPushMessage(extras: Bundle, remoteMessage: RemoteMessage) {
        CleverTapAPI.getDefaultInstance(applicationContext)?.w0(extras)
        if (isZendeskMessage(remoteMessage)) {
            displayZendeskPush(remoteMessage)
        } else {
            handleEkycNotification(remoteMessage)
        }
    }

    private fun handleCleverTapNotification(remoteMessage: RemoteMessage) {
        // The wzrk_cid value serves as channel id, name and description, so a high-importance
        // channel exists before the handler below runs.
        CleverTapAPI.createNotificationChannel(
            applicationContext,
            remoteMessage.data["wzrk_cid"],
            remoteMessage.data["wzrk_cid"],
            remoteMessage.data["wzrk_cid"],
            NotificationManager.IMPORTANCE_HIGH,
            true,
        )
        CTFcmMessageHandler().a(applicationContext, remoteMessage)
    }

    private fun displayZendeskPush(remoteMessage: RemoteMessage) {
        PushNotifications.setNotificationSmallIconId(smallIconId)
        // Zendesk may claim a message yet decline to show it; only MESSAGING_SHOULD_DISPLAY
        // produces a notification.
        when (PushNotifications.shouldBeDisplayed(remoteMessage.data)) {
            PushResponsibility.MESSAGING_SHOULD_DISPLAY ->
                PushNotifications.displayNotification(applicationContext, remoteMessage.data)
            PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY, PushResponsibility.NOT_FROM_MESSAGING -> return
        }
    }

    /**
     * Any result other than NOT_FROM_MESSAGING counts as Zendesk, so a claimed but hidden message
     * never falls through to eKYC handling.
     */
    private fun isZendeskMessage(remoteMessage: RemoteMessage): Boolean =
        PushNotifications.shouldBeDisplayed(remoteMessage.data) != PushResponsibility.NOT_FROM_MESSAGING

    private fun handleEkycNotification(remoteMessage: RemoteMessage) {
        // A missing or empty ekyc_status marks an ordinary push, which is shown whatever the login
        // state.
        val isEkycNotification = !remoteMessage.data["ekyc_status"].isNullOrEmpty()
        // eKYC notifications are only shown to logged-in users
        if (isEkycNotification) {
            // Blocks until the suspending use case returns, because this callback is not a
            // coroutine.
            val isUserLoggedIn = runBlocking {
                isLoggedInUseCase()
            }
            if (isUserLoggedIn) {
                showNotification(remoteMessage, isEkycNotification)
            }
        } else {
            showNotification(remoteMessage, isEkycNotification)
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage, isEkycNotification: Boolean) {
        // Throws instead of silently dropping the message when the system service is unavailable.
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                ?: throw IllegalStateException("Unable to get NotificationManager")
        // Only eKYC pushes that arrive while the app is in the foreground skip the notification
        // shade; in the background they become a regular notification.
        if (isEkycNotification && appLifecycleObserver.isAppInForeground()) {
            launchKycDialog(remoteMessage)
        } else {
            buildAndShowNotification(notificationManager, remoteMessage)
        }
    }

    private fun launchKycDialog(remoteMessage: RemoteMessage) {
        // String.toBoolean ignores case: "TRUE" gives true, while "yes" or a missing key gives
        // false.
        val isCorporateSim = remoteMessage.data["is_corporate_sim"]?.toBoolean() ?: false
        // Title and description are filled only for corporate SIMs; otherwise both stay null.
        val title = if (isCorporateSim) {
            remoteMessage.y()?.c()
        } else {
            null
        }
        val body = if (isCorporateSim) {
            remoteMessage.y()?.a()
        } else {
            null
        }
        val url = remoteMessage.data["url"]
        val notificationDetails = KycStatusNotification(
            success = remoteMessage.data["ekyc_status"]?.toBoolean(),
            title = title,
            description = body,
            isCorporateSim = isCorporateSim,
            callBackUrl = url,
        )

        val intent = KycDialogActivity.newInstance(this, notificationDetails)
        // Needed to start an activity from a service context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun buildAndShowNotification(
        notificationManager: NotificationManager,
        remoteMessage: RemoteMessage,
    ) {
        // Runs on every push; creating a channel whose id already exists does not add a second
        // channel.
        val channel = NotificationChannel(
            getString(R.string.channel_id),
            getString(R.string.channel_id),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        channel.description = getString(R.string.channel_id)
        notificationManager.createNotificationChannel(channel)

        val notificationBuilder = NotificationCompat.Builder(applicationContext, getString(R.string.channel_id))
            .U(smallIconId)
            .w(remoteMessage.y()?.c())
            .v(remoteMessage.y()?.a())
            .setStyle(
                NotificationCompat.e_2()
                    .o(remoteMessage.y()?.a()),
            )
            .setAutoCancel(true)

        setPendingIntent(remoteMessage, notificationBuilder)

        // The fixed id 0 makes each notification from this path replace the previous one.
        notificationManager.notify(
            0,
            notificationBuilder.g(),
        )
    }

    private fun setPendingIntent(
        remoteMessage: RemoteMessage,
        notificationBuilder: NotificationCompat.Builder,
    ) {
        // Every data entry is copied as a string extra, so SplashActivity can read the payload
        // when the notification is tapped.
        val intent = Intent(this, SplashActivity::class.java)

        remoteMessage.data.let {
            for (entry in it.entries) {
                intent.putExtra(entry.key, entry.value)
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with the latest push; Android 12 and later require a mutability flag such as
        // FLAG_IMMUTABLE.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        notificationBuilder.u(pendingIntent)
    }
}

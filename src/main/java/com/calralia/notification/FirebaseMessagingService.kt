package com.calralia.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import storage.AuthStorage
import app.di.AppLifecycleObserver
import app.messaging.BaseMessagingService
import app.resources.DrawableIds
import app.stringresources.StringIds
import com.calralia.kycdialog.KycDialogActivity
import com.calralia.kycdialog.KycStatusNotification
import com.calralia.splash.SplashActivity
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

/**
 * Handles all incoming Firebase Cloud Messaging payloads.
 *
 * Three message types are handled:
 *  - **CleverTap messages** — push notifications rendered by the CleverTap SDK.
 *  - **Zendesk messages** — support chat messages delivered as push notifications.
 *  - **eKYC and other messages** — user identity status updates and plain notifications.
 *
 * Priority: CleverTap is checked first; everything else goes to Zendesk or the eKYC path.
 */
class FirebaseMessagingService : BaseMessagingService() {
    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var authStorage: AuthStorage

    private val notificationSmallIconId = DrawableIds.notificationSmallIcon

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Payloads with no data map are dropped before any routing, so a notification-only message
        // never reaches CleverTap, Zendesk or the eKYC path.
        if (remoteMessage.data.isEmpty()) return

        // The data map is copied into a Bundle because the CleverTap calls take a Bundle; every
        // value stays a String.
        val bundle =
            Bundle().apply {
                for ((key, value) in remoteMessage.data) {
                    putString(key, value)
                }
            }

        val cleverTapResult = CleverTapAPI.getNotificationInfo(bundle)
        // CleverTap payloads are rendered only by CleverTap and skip the Zendesk and eKYC checks
        // entirely.
        if (cleverTapResult.fromCleverTap) {
            handleCleverTapPush(remoteMessage, bundle)
        } else {
            processMessage(bundle, remoteMessage)
        }
    }

    /**
     * Handles CleverTap-originated push notifications.
     *
     * On Android 8+ a notification channel named after the payload's `wzrk_cid` is created at
     * IMPORTANCE_HIGH. The bundle is then passed to [CleverTapAPI] to build the notification.
     */
    private fun handleCleverTapPush(
        remoteMessage: RemoteMessage,
        extras: Bundle,
    ) {
        // Channels exist only from Android 8; the payload's wzrk_cid value serves as channel id,
        // name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CleverTapAPI.createNotificationChannel(
                applicationContext,
                remoteMessage.data["wzrk_cid"],
                remoteMessage.data["wzrk_cid"],
                remoteMessage.data["wzrk_cid"],
                NotificationManager.IMPORTANCE_HIGH,
                true,
            )
        }
        CleverTapAPI.createNotification(applicationContext, extras)
    }

    /**
     * Called when a new FCM registration token is issued.
     * Propagates the token to both CleverTap and Zendesk so all push channels stay in sync.
     */
    override fun onNewToken(token: String) {
        CleverTapAPI.getDefaultInstance(this)?.pushFcmRegistrationId(token, true)
        PushNotifications.updatePushNotificationToken(token)
    }

    private fun processMessage(extras: Bundle, remoteMessage: RemoteMessage) {
        // The bundle is handed to CleverTap even for messages that did not come from it.
        CleverTapAPI.getDefaultInstance(applicationContext)?.p0(extras)

        if (isZendeskMessage(remoteMessage)) {
            displayZendeskNotification(remoteMessage)
        } else {
            routeEkycMessage(remoteMessage)
        }
    }

    /**
     * Anything Zendesk does not report as NOT_FROM_MESSAGING counts as a Zendesk message,
     * including ones it says should not be displayed.
     */
    private fun isZendeskMessage(remoteMessage: RemoteMessage): Boolean =
        PushNotifications.shouldBeDisplayed(remoteMessage.data) != PushResponsibility.NOT_FROM_MESSAGING

    private fun displayZendeskNotification(remoteMessage: RemoteMessage) {
        // The small icon is set before displaying so Zendesk notifications use the app's icon.
        PushNotifications.setNotificationSmallIconId(notificationSmallIconId)
        val shouldDisplayNotification = PushNotifications.shouldBeDisplayed(remoteMessage.data)
        when (shouldDisplayNotification) {
            PushResponsibility.MESSAGING_SHOULD_DISPLAY ->
                PushNotifications.displayNotification(applicationContext, remoteMessage.data)
            PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY,
            PushResponsibility.NOT_FROM_MESSAGING,
            -> Unit
        }
    }

    /**
     * Determines delivery strategy for eKYC messages:
     * - If payload has no "ekyc_status" key → treat as a plain notification.
     * - If the user is currently logged in → wrap as an eKYC notification.
     * - Otherwise → ignore (user not authenticated).
     */
    private fun routeEkycMessage(remoteMessage: RemoteMessage) {
        val ekycStatus = remoteMessage.data["ekyc_status"]
        // A missing or empty ekyc_status means a plain notification, shown whether or not the user
        // is logged in.
        if (ekycStatus.isNullOrEmpty()) {
            dispatchNotification(remoteMessage)
        } else if (authStorage.isLoggedIn()) {
            dispatchNotification(remoteMessage, true)
        }
    }

    private fun dispatchNotification(remoteMessage: RemoteMessage, isEkycNotification: Boolean = false) {
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE)
                ?: throw IllegalStateException("Unable to get NotificationManager")) as NotificationManager
        // Only eKYC messages in the foreground open the dialog; in the background they fall back
        // to a system notification.
        if (isEkycNotification && appLifecycleObserver.isInForeground()) {
            launchKycDialog(remoteMessage)
        } else {
            showSystemNotification(notificationManager, remoteMessage)
        }
    }

    /**
     * Launches [KycDialogActivity] when the app is in the foreground,
     * so the user does not need to tap a system notification to view the eKYC status.
     */
    private fun launchKycDialog(remoteMessage: RemoteMessage) {
        // Any value other than "true" (ignoring case), or a missing key, counts as not corporate.
        val isCorporate =
            remoteMessage.data["is_corporate_sim"]?.toBoolean() ?: false
        val notification =
            KycStatusNotification(
                ekycStatus = remoteMessage.data["ekyc_status"]?.toBoolean(),
                title = if (isCorporate) remoteMessage.notification?.title else null,
                message = if (isCorporate) remoteMessage.notification?.body else null,
                isCorporate = isCorporate,
                url = remoteMessage.data["url"],
            )
        val intent = KycDialogActivity.newInstance(this, notification)
        // NEW_TASK is required because the activity is started from a Service context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Posts a standard system notification.
     * The payload's data map is forwarded as extras into [SplashActivity].
     */
    private fun showSystemNotification(
        notificationManager: NotificationManager,
        remoteMessage: RemoteMessage,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appNotificationChannel =
                NotificationChannel(
                    getString(StringIds.notificationChannelId),
                    getString(StringIds.notificationChannelId),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            // Creating a channel that already exists is a no-op, so this runs safely on every
            // message.
            appNotificationChannel.description = getString(StringIds.notificationChannelId)
            notificationManager.createNotificationChannel(appNotificationChannel)
        }
        val notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                getString(StringIds.notificationChannelId),
            ).setSmallIcon(notificationSmallIconId)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(remoteMessage.notification?.body),
                ).setAutoCancel(true)
        val notificationIntent =
            Intent(this, SplashActivity::class.java)
        // Every data entry is forwarded as a String extra so SplashActivity can act on the
        // payload.
        for ((key, value) in remoteMessage.data) {
            notificationIntent.putExtra(key, value)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras
        // of the previous pending intent.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        notificationBuilder.setContentIntent(pendingIntent)
        // A fixed id of 0 means each new notification replaces the one already shown instead of
        // stacking.
        val notficationUnique = 0
        notificationManager.notify(notficationUnique, notificationBuilder.build())
    }
}

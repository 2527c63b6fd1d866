/*
 * Receives Firebase Cloud Messaging data messages and token refreshes, and routes each message to
 * a single display path. The data map is copied into a Bundle, and messages CleverTap claims are
 * rendered by CleverTap. Every other message is reported to CleverTap as viewed and then goes
 * either to Zendesk messaging or to a local notification. A KYC status push arriving while the app
 * is in the foreground instead opens KycDialogActivity. Refreshed tokens go to both CleverTap and
 * Zendesk.
 */
package com.calralia.util.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.calralia.kycdialog.KycStatusNotification
import com.calralia.splash.SplashActivity
import com.calralia.kycdialog.KycDialogActivity
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.resources.DrawableIds

import app.di.AppLifecycleObserver

import notifications.NotificationStrings

import storage.AuthStorage

import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

@AndroidEntryPoint
class FirebaseMessagingService : Hilt_FirebaseMessagingService() {
    /**
     * Used to decide between an in-app KYC dialog and a system notification.
     */
    @Inject internal lateinit var appLifecycleObserver: AppLifecycleObserver
    @Inject internal lateinit var authStorage: AuthStorage
    private val notificationIcon = DrawableIds.notificationSmallIcon

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages with an empty data map are ignored, even if they carry a notification title and
        // body.
        if (remoteMessage.data.isNotEmpty()) {
            // CleverTap inspects a Bundle, so each data entry is copied in as a string extra.
            val extras = Bundle().apply {
                remoteMessage.data.forEach { (key, value) ->
                    putString(key, value)
                }
            }

            if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                handleNotificationFromClevertap(remoteMessage, extras)
            } else {
                handleNotification(extras, remoteMessage)
            }
        }
    }

    private fun handleNotification(
        extras: Bundle,
        remoteMessage: RemoteMessage,
    ) {

        // Hand the payload to CleverTap
        CleverTapAPI.getDefaultInstance(applicationContext)?.pushNotificationViewedEvent(extras)

        // Zendesk takes any message it recognizes as its own, even one it then declines to show;
        // only NOT_FROM_MESSAGING reaches the app's own handling.
        when {
            shouldShowZendeskNotification(remoteMessage) -> handleZendeskNotification(
                remoteMessage
            )
            else -> handleFirebaseNotification(remoteMessage)
        }
    }

    private fun handleFirebaseNotification(remoteMessage: RemoteMessage) {
        val ekycStatus = remoteMessage.data["ekyc_status"]
        // A KYC push is marked by a non-empty ekyc_status; when the user is logged out it is
        // dropped rather than shown as an ordinary notification.
        if (ekycStatus != null && ekycStatus.isNotEmpty()) {
            if (authStorage.isLoggedIn) {
                sendNotification(remoteMessage, true)
            }
            return
        }

        sendNotification(remoteMessage)
    }

    private fun handleZendeskNotification(remoteMessage: RemoteMessage) {
        PushNotifications.setNotificationSmallIconId(notificationIcon)
        // Only MESSAGING_SHOULD_DISPLAY posts a notification; the other two outcomes do nothing.
        when (PushNotifications.shouldBeDisplayed(remoteMessage.data)) {
            PushResponsibility.MESSAGING_SHOULD_DISPLAY -> {
                PushNotifications.displayNotification(
                    applicationContext,
                    remoteMessage.data,
                )
            }
            PushResponsibility.NOT_FROM_MESSAGING,
            PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY -> Unit
        }
    }

    private fun shouldShowZendeskNotification(remoteMessage: RemoteMessage): Boolean {
        return PushNotifications.shouldBeDisplayed(remoteMessage.data) != PushResponsibility.NOT_FROM_MESSAGING
    }

    private fun handleNotificationFromClevertap(
        remoteMessage: RemoteMessage,
        extras: Bundle,
    ) {
        // Android 8.0 and later need a channel, so one is created first, with the wzrk_cid value
        // as its id, name and description.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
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
     * Registering each new token with both SDKs keeps both able to reach this device.
     */
    override fun onNewToken(token: String) {
        CleverTapAPI.getDefaultInstance(this)?.pushFcmRegistrationId(token, true)
        PushNotifications.updatePushNotificationToken(token)
    }

    private fun sendNotification(
        remoteMessage: RemoteMessage,
        isEkycNotification: Boolean = false,
    ) {
        // Throws IllegalStateException if the service is unavailable; inside apply the
        // NotificationManager is the receiver of createNotificationChannel and notify.
        checkNotNull(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?) {
            "Unable to get NotificationManager"
        }.apply {
            // A KYC push in the background falls through to a normal notification.
            if (isEkycNotification && appLifecycleObserver.isInForeground()) {
                // toBoolean makes "true" in any case true and any other text, such as "1", false.
                val ekycNotification = KycStatusNotification(
                    ekycStatus = remoteMessage.data["ekyc_status"]?.toBoolean(),
                    title = null,
                    subtitle = null,
                    isCorporate = false,
                    url = remoteMessage.data["url"],
                )
                val ekycIntent = KycDialogActivity.newInstance(
                    context = this@FirebaseMessagingService,
                    ekycStatus = ekycNotification
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(ekycIntent)
            } else {
                // The channel is created before each post, and its id, name and description all
                // come from one string resource.
                if (VERSION.SDK_INT >= VERSION_CODES.O) {
                    val channel =
                        NotificationChannel(
                            getString(NotificationStrings.channelId),
                            getString(NotificationStrings.channelId),
                            NotificationManager.IMPORTANCE_DEFAULT,
                        ).apply {
                            description = getString(NotificationStrings.channelId)
                        }

                    createNotificationChannel(channel)
                }
                val notificationBuilder =
                    NotificationCompat
                        .Builder(
                            applicationContext,
                            getString(NotificationStrings.channelId),
                        ).setSmallIcon(notificationIcon)
                        .setContentTitle(remoteMessage.notification?.title)
                        .setContentText(remoteMessage.notification?.body)
                        .setAutoCancel(true)

                // Each data entry becomes an extra, so tapping hands the payload to
                // SplashActivity.
                val intent =
                    Intent(
                        this@FirebaseMessagingService,
                        SplashActivity::class.java,
                    ).apply {
                        remoteMessage.data.forEach { (key, value) -> putExtra(key, value) }
                    }

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent whose extras
                // are replaced by the latest message.
                notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        this@FirebaseMessagingService,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE,
                    ),
                )

                // Fixed id 0 means each notification replaces the previous one.
                notify(
                    0,
                    notificationBuilder.build(),
                )
            }
        }
    }
}

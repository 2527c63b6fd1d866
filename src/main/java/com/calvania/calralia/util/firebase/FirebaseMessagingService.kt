/*
 * Routes push messages and new tokens. A non-empty data payload is copied into a Bundle and
 * checked by p_2.G. When the a flag is set, the payload goes to p_2.k. Otherwise it goes to b0,
 * then to Freshchat if Freshchat claims it, and finally to sendNotification. Any failure during
 * routing is logged and swallowed.
 */
package com.calvania.calralia.util.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import b7.p_2
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.KycStatusNotification
import com.calvania.calralia.ui.splash.SplashActivity
import com.calvania.calralia.util.ImplPreferenceStorage
import kyc.KycStatusDialogHelper
import localization.LocalizationManager

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val notificationIcon = R.drawable.ic_app_notification

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only the data payload drives routing, so a message with only a notification part does
        // nothing here.
        val data: MutableMap<String, String> = remoteMessage.data
        try {
            if (data.isNotEmpty()) {
                val extras = Bundle()
                for ((key, value) in remoteMessage.data) extras.putString(key, value)
                val info = p_2.G(extras)

                if (info.a) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Runs only on API 26+ and passes the same wzrk_cid value in three
                        // positions.
                        p_2.m(
                            applicationContext,
                            data["wzrk_cid"],
                            data["wzrk_cid"],
                            data["wzrk_cid"],
                            NotificationManager.IMPORTANCE_HIGH,
                            true
                        )
                    }
                    p_2.k(applicationContext, extras)
                } else {
                    // If z returns null, b0 is skipped but routing continues.
                    p_2.z(applicationContext)?.b0(extras)

                    if (Freshchat.isFreshchatNotification(remoteMessage)) {
                        Freshchat.handleFcmMessage(this, remoteMessage)
                    } else {
                        // A non-empty ekyc_status marks a KYC message. It is shown only when the
                        // stored login state says the user is logged in; otherwise it is dropped.
                        val ekyc = remoteMessage.data["ekyc_status"]

                        if (ekyc.isNullOrEmpty()) {
                            sendNotification(remoteMessage)
                        } else {
                            val tempPreferenceStorage =
                                ImplPreferenceStorage(
                                    CalraLiaApp.appContext()
                                        .getSharedPreferences("user_pref", Context.MODE_PRIVATE)
                                )

                            if (tempPreferenceStorage.isLoggedIn()) {
                                // sendNotification checks CalraLiaApp.isLoggedIn separately. If
                                // that returns false, the KYC message is posted as an ordinary
                                // notification instead of a dialog.
                                sendNotification(remoteMessage, true)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps a parsing or handler failure from escaping the service.
            Log.d("MYFCMLIST", "Error parsing FCM message", e)
        }
    }

    override fun onNewToken(token: String) {
        // Hands the new token to Z and to Freshchat. If z returns null, only Freshchat gets the
        // token.
        p_2.z(this)?.Z(token, true)
        Freshchat.getInstance(this).setPushRegistrationToken(token)
    }

    private fun sendNotification(
        remoteMessage: RemoteMessage,
        isEkycNotification: Boolean = false
    ) {
        if (isEkycNotification && CalraLiaApp.isLoggedIn()) {
            // The data map is serialized to JSON and parsed back, so its string fields bind to
            // KycStatusNotification by name.
            val msg = Gson().toJson(remoteMessage.data)
            val model = Gson().fromJson(msg, KycStatusNotification::class.java)
            KycStatusDialogHelper.show(
                model,
                CalraLiaApp.fragmentManager(),
                ImplPreferenceStorage(
                    CalraLiaApp.appContext()
                        .getSharedPreferences("user_pref", Context.MODE_PRIVATE)
                ),
                LocalizationManager(
                    ImplPreferenceStorage(
                        CalraLiaApp.appContext()
                            .getSharedPreferences(
                                "user_pref",
                                Context.MODE_PRIVATE
                            )
                    ).getLastNewLocalization()
                )
            )
        } else {
            // The channel id, name and description are all the app_name string, and the builder
            // below uses the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = getString(R.string.app_name)
                val channel = NotificationChannel(
                    channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = getString(R.string.app_name)
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            val builder =
                NotificationCompat.Builder(CalraLiaApp.appContext(), getString(R.string.app_name))
                    .setSmallIcon(notificationIcon)
                    .setContentText(remoteMessage.notification?.body)
                    .setContentTitle(remoteMessage.notification?.title)
                    .setAutoCancel(true)

            val intent = Intent(this, SplashActivity::class.java)
            // The data entries become extras, so SplashActivity can read the payload when the
            // notification is tapped.
            for ((key, value) in remoteMessage.data) {
                intent.putExtra(key, value)
            }
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pendingIntent)

            val notificationManager =
                CalraLiaApp.appContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Fixed id 0 makes each new notification replace the one still shown.
            notificationManager.notify(0, builder.build())
        }
    }
}

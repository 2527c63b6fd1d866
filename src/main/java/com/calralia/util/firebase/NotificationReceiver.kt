/*
 * Handles a broadcast carrying RemoteInput results by posting a fixed "You have approved the
 * Request" notification on the "calralia" channel.
 */
package com.calralia.util.firebase

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)

        // A null context, or an intent without RemoteInput results, does nothing.
        if (remoteInput != null && context != null) {
            val updateNotificationBuilder =
                NotificationCompat
                    .Builder(context, "calralia")
                    .setSmallIcon(android.R.drawable.ic_menu_info_details)
                    .setContentTitle("You have approved the Request")

            val notificationManager =
                checkNotNull(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?) {
                    "Unable to get NotificationManager"
                }
            // Id 0 is the id FirebaseMessagingService posts with, so this replaces any
            // notification shown under it.
            notificationManager.notify(0, updateNotificationBuilder.build())
        }
    }
}

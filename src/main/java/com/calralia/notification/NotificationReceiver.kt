/*
 * Answers a notification's direct-reply broadcast by posting one fixed confirmation notification
 * in place of the earlier one.
 */
package com.calralia.notification

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/**
 * BroadcastReceiver for handling direct reply actions from notifications
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        // Nothing happens when the intent carries no RemoteInput results or the context is null.
        if (remoteInput != null && context != null) {
            // Id 0 is the same id FirebaseMessagingService uses for its system notifications, so
            // this replaces that notification instead of adding a second one.
            val notificationId = 0
            // Update the notification with new message
            val repliedNotification =
                NotificationCompat.Builder(context, "calralia")
                    .setSmallIcon(android.R.drawable.ic_menu_info_details)
                    .setContentTitle("You have approved the Request")
            // Throws when the notification service can't be obtained, instead of failing silently.
            val notificationManager =
                (context.getSystemService(Context.NOTIFICATION_SERVICE)
                    ?: throw IllegalStateException("Unable to get NotificationManager")) as NotificationManager
            notificationManager.notify(notificationId, repliedNotification.build())
        }
    }
}

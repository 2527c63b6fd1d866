/*
 * Handles broadcasts that carry remote-input results by posting a fixed confirmation notification.
 * When the intent has no such results or the context is null, nothing is shown.
 */
package com.calralia.notification.background

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val input = RemoteInput.getResultsFromIntent(intent)

        if (input != null && context != null) {
            // Posts only when the broadcast carries remote input results and a context, on the
            // "calralia" channel.
            val builder = NotificationCompat.Builder(context, "calralia")
                .setSmallIcon(android.R.drawable.ic_menu_info_details)
                .setContentTitle("You have approved the Request")

            // If the notification service is unavailable, the receiver fails with
            // IllegalStateException instead of silently skipping the notification.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) ?: error(
                "Unable to get NotificationManager"
            )
            (manager as NotificationManager).notify(0, builder.build())
        }
    }
}

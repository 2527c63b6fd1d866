/*
 * Posts a fixed confirmation notification when a broadcast carries RemoteInput results.
 */
package com.calvania.calralia.util.firebase

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.calvania.calralia.CalraLiaApp

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // Returns null when the intent has no RemoteInput results, so other broadcasts post
        // nothing.
        val replyResult = RemoteInput.getResultsFromIntent(intent)

        if (replyResult != null) {
            // Posts on channel "calralia". From API 26 the notification is dropped unless a channel
            // with this id exists.
            val notification = NotificationCompat.Builder(CalraLiaApp.appContext(), "calralia")
                .setSmallIcon(android.R.drawable.ic_menu_info_details)
                .setContentText("You have approved the Request")
                .build()

            val manager = CalraLiaApp.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Id 0 replaces any notification this app already shows with id 0.
            manager.notify(0, notification)
        }
    }
}

package com.calralia.notification.background

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp

// The direct-reply receiver the manifest registers: a reply typed into a notification comes back as its broadcast and
// replaces the app's notification with the approval; a broadcast with no reply in it shows nothing.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class NotificationReceiverTest {

    @get:Rule
    val app = StubApp()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The receiver the manifest registers under this class's name, as the system makes it for [broadcast]. */
    private fun deliver(broadcast: Intent) {
        val registered = context.packageManager.queryBroadcastReceivers(broadcast, 0).single().activityInfo.name
        (Class.forName(registered).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(context, broadcast)
    }

    @Test
    fun aReplyReplacesTheNotificationWithTheApprovalAndNoReplyShowsNothing() {
        val plain = Intent().setClassName(context, NotificationReceiver::class.java.name)
        deliver(plain)
        assertTrue(manager.allNotifications.isEmpty())

        val reply = Intent().setClassName(context, NotificationReceiver::class.java.name)
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply").build()), reply, Bundle().apply { putCharSequence("reply", "yes") })
        deliver(reply)
        assertEquals("You have approved the Request", shadowOf(manager.getNotification(0)).contentTitle)
    }
}

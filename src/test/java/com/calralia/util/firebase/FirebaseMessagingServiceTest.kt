/*
 * Finds the messaging service through the manifest instead of by class name, and builds it with
 * Robolectric. It then hands the service a message built from a raw bundle and reads back what the
 * NotificationManager shadow recorded. The StubApp rule starts the application before the service
 * is created.
 */
package com.calralia.util.firebase

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import com.calralia.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp

// A plain push (not CleverTap's, not Zendesk's, no KYC status), handed to the service the manifest registers for
// Firebase's messaging events, becomes the app's notification, which opens the splash with the push's data.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class FirebaseMessagingServiceTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun aPushBecomesANotificationThatOpensTheSplashWithItsData() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        // single() fails the test if the manifest registers no service, or more than one, for the
        // messaging action, so the lookup also checks that registration.
        val registered = context.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        // The class name comes from the package manager, so the cast to a Service class is
        // unchecked. The later cast to FirebaseMessagingService fails if some other class is
        // registered.
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(registered) as Class<Service>, event).create().get() as FirebaseMessagingService
        val push = RemoteMessage(Bundle().apply {
            // Setting gcm.n.e to "1" makes Firebase treat the bundle as a notification message,
            // with its title and body under the other gcm.n keys. "order" is plain data that has
            // to reach the opened activity.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your eSIM is ready")
            putString("gcm.n.body", "Tap to install it")
            putString("order", "42")
        })

        // Called directly, as Firebase would on delivery, so no messaging server is involved.
        service.onMessageReceived(push)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also checks that one push posts exactly one notification.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Your eSIM is ready", shadowOf(shown).contentTitle)
        assertEquals("Tap to install it", shadowOf(shown).contentText)
        // The content intent's saved Intent shows which activity a tap opens and which extras it
        // carries.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals("42", opens.getStringExtra("order"))
    }
}

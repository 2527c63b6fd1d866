package com.calralia.util.firebase

import robolectric.HiltGraph
import robolectric.NoEvents
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import analytics.Mobilytics
import app.di.AppLifecycleObserver
import com.calralia.kycdialog.KycDialogActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.modal.CalraliaVoucherEsimDialog
import com.calralia.modal.CalraliaVoucherEsimDialogInjections
import com.calralia.modal.CalraliaVoucherEsimDialogInjector
import com.calralia.modal.LoyaltyDialogListener
import com.calralia.splash.SplashActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.internal.GeneratedComponentManager
import kyc.injection.KycDialogActivityFieldInjector
import kyc.injection.KycDialogActivityInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication

// A plain push (not CleverTap's, not Zendesk's, no KYC status) becomes the app's notification,
// which opens the splash with the push's data.
@RunWith(RobolectricTestRunner::class)
@Config(application = FirebaseMessagingServiceTest.PushGraphApp::class)
class FirebaseMessagingServiceTest {

    @Test
    fun aPushBecomesANotificationThatOpensTheSplashWithItsData() {
        val context = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        val push = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your eSIM is ready")
            putString("gcm.n.body", "Tap to install it")
            putString("order", "42")
        })

        context.onMessageReceived(push)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Your eSIM is ready", shadowOf(shown).contentTitle)
        assertEquals("Tap to install it", shadowOf(shown).contentText)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals("42", opens.getStringExtra("order"))
    }

    /** The Hilt graph's stand-in for the push service, the KYC dialog and the reward dialogs. */
    class PushGraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val graph = HiltGraph(
            FirebaseMessagingService_GeneratedInjector::class.java, KycDialogActivityInjector::class.java, CalraliaDialogInjector::class.java,
            CalraliaVoucherEsimDialogInjector::class.java, LoyaltyDialogListener::class.java,
        ) { target ->
            when (target) {
                is FirebaseMessagingService -> {
                    FirebaseMessagingService_MembersInjector.injectAppLifecycleObserver(target, lifecycle)
                    FirebaseMessagingService_MembersInjector.injectAuthStorage(target, storage)
                }
                is KycDialogActivity -> {
                    KycDialogActivityFieldInjector.injectPresenter(target, storage)
                    KycDialogActivityFieldInjector.injectViewModelFactory(target, storage)
                }
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(target, noEvents)
                is CalraliaVoucherEsimDialog -> CalraliaVoucherEsimDialogInjections.setPreferences(target, Mobilytics(emptyList()))
            }
        }

        override fun generatedComponent() = graph.component

        companion object {
            val lifecycle = AppLifecycleObserver()
            var storage: ImplPreferenceStorage? = null
            private val noEvents = NoEvents
        }
    }
}

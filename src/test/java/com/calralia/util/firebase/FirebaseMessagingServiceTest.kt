package com.calralia.util.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.di.AppLifecycleObserver
import com.calralia.kycdialog.KycDialogActivity
import com.calralia.mobilytics.UserProperty
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.splash.SplashActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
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

    /** The Hilt graph's stand-in for the push service and the KYC dialog: one component at every level. */
    class PushGraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val levels: Map<Class<*>, Array<Class<*>>> = mapOf(
            ServiceComponentBuilder::class.java to arrayOf(ServiceComponentBuilder::class.java),
            ServiceComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ServiceComponent::class.java, FirebaseMessagingService_GeneratedInjector::class.java,
            ),
            ActivityRetainedComponentBuilder::class.java to arrayOf(ActivityRetainedComponentBuilder::class.java),
            ActivityRetainedComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityRetainedComponent::class.java,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
            ),
            ActivityComponentBuilder::class.java to arrayOf(ActivityComponentBuilder::class.java),
            ActivityComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityComponent::class.java, KycDialogActivityInjector::class.java,
                DefaultViewModelFactories.ActivityEntryPoint::class.java, FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java,
            ),
            FragmentComponentBuilder::class.java to arrayOf(FragmentComponentBuilder::class.java),
            FragmentComponent::class.java to arrayOf(
                GeneratedComponent::class.java, FragmentComponent::class.java, CalraliaDialogInjector::class.java,
                DefaultViewModelFactories.FragmentEntryPoint::class.java,
            ),
            ViewModelComponentBuilder::class.java to arrayOf(ViewModelComponentBuilder::class.java),
        )

        /** One Hilt level as a proxy: builders hand on themselves, then the next level. */
        private fun stub(types: Array<Class<*>>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { proxy, method, args ->
            when (method.name) {
                "injectFirebaseMessagingService" -> (args!![0] as FirebaseMessagingService).let {
                    FirebaseMessagingService_MembersInjector.injectAppLifecycleObserver(it, lifecycle)
                    FirebaseMessagingService_MembersInjector.injectAuthStorage(it, storage)
                }
                "inject" -> (args!![0] as KycDialogActivity).let {
                    KycDialogActivityFieldInjector.injectPresenter(it, storage)
                    KycDialogActivityFieldInjector.injectViewModelFactory(it, storage)
                }
                "injectCalraliaDialog" -> CalraliaDialogInjections.setViewModelFactory(args!![0] as CalraliaDialog, noEvents)
                "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
                "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    emptyMap(), stub(arrayOf(ViewModelComponentBuilder::class.java)) as ViewModelComponentBuilder,
                )
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "PushGraph"
                else -> if (method.returnType.isInstance(proxy)) proxy else levels[method.returnType]?.let(::stub)
            }
        }

        private val component: Any = stub(
            arrayOf(
                GeneratedComponent::class.java, ServiceComponentManager.ServiceComponentBuilderEntryPoint::class.java,
                Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
                FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java,
            ),
        )

        override fun generatedComponent() = component

        companion object {
            val lifecycle = AppLifecycleObserver()
            var storage: ImplPreferenceStorage? = null
            private val noEvents = object : EventTracker {
                override fun logEvent(context: UserProperty, event: String?) = Unit
                override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
                override fun setUserProperty(event: AnalyticsEvent) = Unit
            }
        }
    }
}

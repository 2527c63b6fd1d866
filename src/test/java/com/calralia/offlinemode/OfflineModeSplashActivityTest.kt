package com.calralia.offlinemode

import android.app.Application
import android.view.ViewGroup
import app.localization.LocaleHolder
import app.localization.offlineContinueButton
import app.localization.offlineYouAreOfflineLabel
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The screen shown when the app starts without internet: "continue" opens the saved eSIMs and
// leaves the offline screen, so Back does not return to it.
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineModeSplashActivityTest.GraphlessApp::class)
class OfflineModeSplashActivityTest {

    /** An application whose Hilt components build each level and inject nothing (the splash has no injected fields). */
    class GraphlessApp : Application(), GeneratedComponentManager<Any> {
        private val levels: Map<Class<*>, Array<Class<*>>> = mapOf(
            ActivityRetainedComponentBuilder::class.java to arrayOf(ActivityRetainedComponentBuilder::class.java),
            ActivityRetainedComponent::class.java to arrayOf(
                GeneratedComponent::class.java,
                ActivityRetainedComponent::class.java,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
            ),
            ActivityComponentBuilder::class.java to arrayOf(ActivityComponentBuilder::class.java),
            ActivityComponent::class.java to arrayOf(
                GeneratedComponent::class.java,
                ActivityComponent::class.java,
                OfflineModeSplashInjector::class.java,
            ),
        )

        private fun stub(types: Array<Class<*>>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "GraphlessComponent"
                else -> if (method.returnType.isInstance(proxy)) proxy else levels[method.returnType]?.let(::stub)
            }
        }

        private val component: Any = stub(
            arrayOf(
                GeneratedComponent::class.java,
                // Its outer class is package-private, so the entry point is named by its binary name.
                Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
            )
        )

        override fun generatedComponent(): Any = component
    }

    @Test
    fun continueOpensTheSavedEsimsAndClosesTheOfflineScreen() {
        val activity = Robolectric.buildActivity(OfflineModeSplashActivity::class.java).setup().get()
        val binding = OfflineModeSplashBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(LocaleHolder.offlineYouAreOfflineLabel, binding.titleText.text.toString())
        assertEquals(LocaleHolder.offlineContinueButton, binding.secondaryButton.text.toString())

        binding.secondaryButton.performClick()

        assertEquals(OfflineModeSavedEsimActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}

package com.calralia.autorenewal.presentation.v1

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import app.localization.getRenewalsAltMethodDescription
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import injection.HowRenewalWorkActivityInjector
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// How renewals work: the screen the graph injects with the feature flags explains the other payment
// methods while renewals with wallets are on, and its back arrow closes it.
@RunWith(RobolectricTestRunner::class)
@Config(application = HowRenewalWorkActivityTest.App::class)
class HowRenewalWorkActivityTest {

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun withWalletRenewalsOnItExplainsThemAndItsBackArrowClosesIt() {
        val activity = Robolectric.buildActivity(HowRenewalWorkActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == LocaleHolder.getRenewalsAltMethodDescription() } })
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }

    /** Builds each Hilt level as a proxy; the activity level injects the feature flags. */
    class App : Application(), GeneratedComponentManager<Any> {
        private val levels: Map<Class<*>, Array<Class<*>>> = mapOf(
            ActivityRetainedComponentBuilder::class.java to arrayOf(ActivityRetainedComponentBuilder::class.java),
            ActivityRetainedComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityRetainedComponent::class.java,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
            ),
            ActivityComponentBuilder::class.java to arrayOf(ActivityComponentBuilder::class.java),
            ActivityComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityComponent::class.java,
                DefaultViewModelFactories.ActivityEntryPoint::class.java, HowRenewalWorkActivityInjector::class.java,
            ),
            ViewModelComponentBuilder::class.java to arrayOf(ViewModelComponentBuilder::class.java),
            ViewModelComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ViewModelComponent::class.java,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java,
            ),
        )

        private fun stub(types: Array<Class<*>>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "TestComponent"
                "injectHowRenewalWorkActivity" -> HowRenewalWorkActivityMembersInjector.injectFeatureFlagUseCase(
                    args!![0] as HowRenewalWorkActivity, FeatureFlagChecker { it == FeatureFlag.RenewalsWithGooglePay },
                )
                "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    emptyMap<Class<*>, Boolean>(), stub(arrayOf(ViewModelComponentBuilder::class.java)) as ViewModelComponentBuilder,
                )
                "getHiltViewModelMap" -> emptyMap<Class<*>, Any>()
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                else -> if (method.returnType.isInstance(proxy)) proxy else levels[method.returnType]?.let(::stub)
            }
        }

        private val component: Any = stub(
            arrayOf(
                GeneratedComponent::class.java,
                Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
            )
        )

        override fun generatedComponent(): Any = component
    }
}

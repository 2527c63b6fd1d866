package com.calralia.referral.presentation

import analytics.Mobilytics
import android.app.Application
import app.util.LanguageCodeHelper
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import preferences.PreferenceStorage
import referral.ui.ReferrerTutorialComponent
import referral.ui.RewardComponent

/** The Hilt graph's stand-in for the referral screens: each level is a proxy; the activity level injects the tutorial and earnings screens. */
class ReferralScreensApp : Application(), GeneratedComponentManager<Any> {
    private val levels: Map<Class<*>, Array<Class<*>>> = mapOf(
        ActivityRetainedComponentBuilder::class.java to arrayOf(ActivityRetainedComponentBuilder::class.java),
        ActivityRetainedComponent::class.java to arrayOf(
            GeneratedComponent::class.java, ActivityRetainedComponent::class.java,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
        ),
        ActivityComponentBuilder::class.java to arrayOf(ActivityComponentBuilder::class.java),
        ActivityComponent::class.java to arrayOf(
            GeneratedComponent::class.java, ActivityComponent::class.java, ReferrerTutorialComponent::class.java, RewardComponent::class.java,
        ),
    )

    private fun level(types: Array<Class<*>>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "ReferralScreensComponent"
            "injectReferrerTutorialActivity" -> {
                val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStorage::class.java)) { _, _, _ -> null } as PreferenceStorage
                ReferrerTutorialActivityMembersInjector.injectHelper(args!![0] as ReferrerTutorialActivity, preferences)
                ReferrerTutorialActivityMembersInjector.injectMobilytics(args[0] as ReferrerTutorialActivity, Mobilytics(emptyList()))
            }
            "injectRewardActivity" -> RewardActivityMembersInjector.injectLanguageCodeHelper(args!![0] as RewardActivity, LanguageCodeHelper())
            else -> if (method.returnType.isInstance(proxy)) proxy else levels[method.returnType]?.let(::level)
        }
    }

    private val component: Any = level(
        arrayOf(
            GeneratedComponent::class.java,
            Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
        )
    )

    override fun generatedComponent(): Any = component
}

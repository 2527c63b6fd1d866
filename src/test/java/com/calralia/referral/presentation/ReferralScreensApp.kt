package com.calralia.referral.presentation

import robolectric.HiltGraph
import analytics.Mobilytics
import android.app.Application
import app.util.LanguageCodeHelper
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import preferences.PreferenceStorage
import referral.ui.ReferrerTutorialComponent
import referral.ui.RewardComponent

/** The Hilt graph's stand-in for the referral screens: it injects the tutorial and earnings screens. */
class ReferralScreensApp : Application(), GeneratedComponentManager<Any> {
    private val graph = HiltGraph(ReferrerTutorialComponent::class.java, RewardComponent::class.java) { screen ->
        when (screen) {
            is ReferrerTutorialActivity -> {
                val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStorage::class.java)) { _, _, _ -> null } as PreferenceStorage
                ReferrerTutorialActivityMembersInjector.injectHelper(screen, preferences)
                ReferrerTutorialActivityMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            }
            is RewardActivity -> RewardActivityMembersInjector.injectLanguageCodeHelper(screen, LanguageCodeHelper())
        }
    }

    override fun generatedComponent(): Any = graph.component
}

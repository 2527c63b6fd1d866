package com.calralia.referral.presentation

import robolectric.HiltGraph
import analytics.Mobilytics
import android.app.Application
import app.util.LanguageCodeHelper
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import androidx.lifecycle.ViewModel
import preferences.PreferenceStorage
import referral.ui.ReferrerComponent
import referral.ui.ReferrerTutorialComponent
import referral.ui.RewardComponent
import robolectric.NoEvents
import storage.AuthStorage

/** The Hilt graph's stand-in for the referral screens: it injects the referrer, tutorial and earnings screens and the test's view models. */
class ReferralScreensApp : Application(), GeneratedComponentManager<Any> {
    private val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStorage::class.java)) { _, _, _ -> null } as PreferenceStorage
    private val graph = HiltGraph(
        ReferrerTutorialComponent::class.java, RewardComponent::class.java, ReferrerComponent::class.java,
        viewModels = { viewModels },
    ) { screen ->
        when (screen) {
            is ReferrerActivity -> {
                ReferrerActivityMembersInjector.injectLanguageCodeHelper(screen, LanguageCodeHelper())
                ReferrerActivityMembersInjector.injectEventManager(screen, NoEvents)
                ReferrerActivityMembersInjector.injectDataStore(screen, preferences)
                ReferrerActivityMembersInjector.injectAuthStorage(screen, object : AuthStorage { override val isLoggedIn = true })
                ReferrerActivityMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            }
            is ReferrerTutorialActivity -> {
                ReferrerTutorialActivityMembersInjector.injectHelper(screen, preferences)
                ReferrerTutorialActivityMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            }
            is RewardActivity -> RewardActivityMembersInjector.injectLanguageCodeHelper(screen, LanguageCodeHelper())
        }
    }

    override fun generatedComponent(): Any = graph.component

    companion object {
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
    }
}

/*
 * Forwards each analytics event and user property to several tracking back ends. The Firebase and
 * Adjust helpers are rebuilt from the feature-flag use case on every call, while the CleverTap
 * helper is injected. Any exception is caught and its message logged to Crashlytics, so a failing
 * back end skips the ones after it in the same call but never reaches the caller.
 */
package com.calralia.util.analytics

import bh.SdkUser
import com.calralia.util.analytics.adjust.AdjustHelper
import com.calralia.util.analytics.clevertap.CleverHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ga.AnalyticsEvent
import ga.AnalyticsProperty
import ga.EventManager
import ga.PropertyName
import oa.FeatureFlagUseCase
import ya.SentryWrapper

internal class EventManagerImpl(
    private val cleverHelper: CleverHelper,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val sentryWrapper: SentryWrapper
) : EventManager {

    override fun sendEvent(category: AnalyticsEvent) {
        try {
            val firebaseEvent = FirebaseEvent(featureFlagUseCase)
            firebaseEvent.firebaseEventSupported(category)

            val adjust = AdjustHelper(featureFlagUseCase)
            adjust.adjustEventSupported(category)

            cleverHelper.eventSupported(category)
        } catch (e: Exception) {
            e.localizedMessage?.let { FirebaseCrashlytics.getInstance().log(it) }
        }
    }

    override fun sendUserProperties(propertyCategory: AnalyticsProperty) {
        try {
            val firebaseEvent = FirebaseEvent(featureFlagUseCase)
            firebaseEvent.propertySupported(propertyCategory)
            cleverHelper.propertySupported(propertyCategory)
            // For SET_USER, the "user" entry must be present and must be an SdkUser. A missing
            // entry or a wrong type throws into the catch below, and the Sentry user id is then
            // left unset.
            if (propertyCategory.propertyName == PropertyName.SET_USER) {

                val user = checkNotNull(propertyCategory.properties["user"]) { "Cannot cast to User" } as SdkUser

                sentryWrapper.setUserId(user.id())
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { FirebaseCrashlytics.getInstance().log(it) }
        }
    }
}

/*
 * Sends each analytics event to a set of registered providers and keeps at most one provider per
 * provider type. The set lives in the companion object, so every AnalyticsManager instance shares
 * it. A provider receives only the events tracked after it is registered.
 */
package com.calralia.common.io.utils.events

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analyticsproviders.AnalyticsProvider
import timber.log.Timber

class AnalyticsManager : AnalyticsTracker {

    companion object {
        /**
         * getProviders returns this same set object, typed as a read-only Set.
         */
        private val registeredProviders = mutableSetOf<AnalyticsProvider>()

        @JvmName("getProviders")
        fun getProviders() : Set<AnalyticsProvider> {
            return registeredProviders;
        }
    }


    override fun trackEvent(event: AnalyticsEvent?) {
        // An exception from one provider skips the providers after it, and the exception is only
        // logged.
        try {
            for (event1 in registeredProviders) {
               event1.trackEvent(event)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun registerProvider(provider: AnalyticsProvider) {
        // Providers of the same type are registered only once
        for (registeredProvider in registeredProviders) {
            // Providers are compared by providerType, so a later provider of an already registered
            // type is ignored and does not replace the first.
            if (registeredProvider.providerType() == provider.providerType()) {
                return
            }
        }
        registeredProviders.add(provider)
    }
}

/*
 * Passes each event to every registered provider and keeps at most one provider for each
 * identifier.
 */
package com.calvania.calralia.util.events

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.util.events.providers.IProviderType

class AnalyticsManager : IAnalyticsType {
    companion object {
        /**
         * This set lives in the companion object, so every AnalyticsManager instance shares one
         * set of providers.
         */
        val providers: MutableSet<IProviderType> = mutableSetOf()
    }

    override fun log(events: CalraliaEvents) {
        // One try wraps the whole loop, so an Exception from a provider stops delivery to the
        // providers after it. Errors are not caught here.
        try {
            for (provider in providers) {
                provider.log(events)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun register(provider: IProviderType) {
        if (providers.none { it.getProviderIdentifier() == provider.getProviderIdentifier() }) {
            providers.add(provider)
        }
    }
}

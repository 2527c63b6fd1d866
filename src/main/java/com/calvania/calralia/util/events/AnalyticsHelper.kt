/*
 * Hands the CleverTap and Firebase providers to the given analytics manager, so that later log
 * calls reach both.
 */
package com.calvania.calralia.util.events

import com.calvania.calralia.util.events.providers.CleverTapAnalyticsProvider
import com.calvania.calralia.util.events.providers.FirebaseAnalyticsProvider

class AnalyticsHelper constructor(
    private val analyticsManager: IAnalyticsType,
    private val cleverTapAnalyticsProvider: CleverTapAnalyticsProvider,
    private val firebaseAnalyticsProvider: FirebaseAnalyticsProvider,
) {
    /**
     * With AnalyticsManager, calling this again adds nothing, because each identifier is already
     * registered.
     */
    fun initAnalyticsManager() {
        analyticsManager.register(cleverTapAnalyticsProvider)
        analyticsManager.register(firebaseAnalyticsProvider)
    }
}

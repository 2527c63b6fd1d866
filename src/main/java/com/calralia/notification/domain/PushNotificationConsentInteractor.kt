/*
 * Keeps a notification consent marker: markConsented and getConsent use the inherited flag helpers
 * under the base key, while checkConsent writes through a ConfigClient with the default
 * Configuration instead.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import arrow.core.raise.either
import com.m2f.archer.configuration.Configuration
import flags.NotificationConsentChecker
import flags.NotificationConsentMarker
import flags.NotificationConsentReader
import storeaccess.ConfigClient
import storefailure.StoreFailure

class PushNotificationConsentInteractor(
    private val preferences: SharedPreferences,
) : PreferenceFlagInteractor(preferences, "has_consented_to_notifications"), NotificationConsentChecker, NotificationConsentMarker, NotificationConsentReader {

    // Writes false under the consent key; the outcome is ignored.
    override suspend fun checkConsent() {
        // The either builder turns a raised StoreFailure into a returned value, so a failed put
        // stops here and does not reach the caller.
        either<StoreFailure, Boolean> {
            ConfigClient(this, Configuration.Default).put(userKey(), PERMISSION, false)
        }
    }

    override suspend fun markConsented() {
        setFlag()
    }

    override suspend fun getConsent(): Boolean = hasFlagSet()

    companion object {
        // Same text as the key passed to the base constructor.
        private const val PERMISSION = "has_consented_to_notifications"
    }
}

/*
 * Fans analytics events and user properties out to several tracking helpers, creating fresh helper
 * instances on every call. Events go to Firebase, Facebook, Adjust and CleverTap in that order;
 * properties go to CleverTap, Firebase and Sentry in that order.
 */
package com.calvania.calralia.util.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.util.analytics.adjust.AdjustHelper
import com.calvania.calralia.util.analytics.clevertap.CleverHelper
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.event.PropertyCategory

class EventManager {

    fun sendEvent(category: EventCategory) {
        try {
            FirebaseEvent().firebaseEventSupported(category)
            FacebookHelper().fbEventSupported(category)
            AdjustHelper().adjustEventSupported(category)
            CleverHelper().eventSupported(category)
        } catch (e: Exception) {
            // An exception from any helper skips every helper after it, and only a non-null
            // message is reported to Crashlytics.
            e.localizedMessage?.let { message ->
                FirebaseCrashlytics.getInstance().c(message)
            }
        }
    }

    fun sendUserProperties(propertyCategory: PropertyCategory) {
        try {
            CleverHelper().propertySupported(propertyCategory)
            FirebaseEvent().propertySupported(propertyCategory)
            // SentryHelper acts only on setUser; other property names reach it but are ignored.
            SentryHelper().propertySupported(propertyCategory)
        } catch (e: Exception) {
            e.localizedMessage?.let { message ->
                FirebaseCrashlytics.getInstance().c(message)
            }
        }
    }
}

/*
 * Attaches the given user ID to Firebase Crashlytics so later crash reports carry it.
 */
package app.analytics9

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUserTracker : AnalyticsTracker {
    override fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}

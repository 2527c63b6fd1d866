package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import firebase.Firebase

/**
 * Returns the default FirebaseCrashlytics instance; the Firebase receiver itself is never read.
 */
val Firebase.getCrashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()

/*
 * Exposes the shared FirebaseCrashlytics instance as a property on the Firebase entry object.
 */
package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase

val Firebase.getCrashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()

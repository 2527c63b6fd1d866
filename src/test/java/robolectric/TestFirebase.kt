// Test helper: Firebase started with test options (dummy ids) for the code that reports to it (AnalyticsTrackerTest, AuthJobsTest).
package robolectric

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

fun startTestFirebase(context: Context) {
    // Crashlytics takes over the JVM's default uncaught-exception handler and, with none to hand on to, ends the JVM
    // (System.exit(1)) on a later background failure, and the rest of the test run with it. The JVM's own printing
    // stands as the handler it hands on to, set anew for each test (see AppStartRunner).
    printUncaughtFailures()
    FirebaseApp.initializeApp(
        context,
        FirebaseOptions.Builder().setApplicationId("1:123456789000:android:0123456789abcdef")
            .setApiKey("AIzaSyA-dummy-key-for-tests-00000000000").setProjectId("calralia-test").build(),
    )
}

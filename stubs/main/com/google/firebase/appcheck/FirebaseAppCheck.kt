// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck is not served by Maven
// Central; Google's attestation servers are not rebuilt). A token request fails, as it does when
// attestation is unavailable.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class AppCheckToken {
    abstract val token: String?
}

class FirebaseAppCheck private constructor() {

    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> =
        Tasks.forException(IllegalStateException("App Check attestation is unavailable"))

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

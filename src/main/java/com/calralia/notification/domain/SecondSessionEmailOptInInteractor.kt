/*
 * Records whether the second-session email opt-in was answered, storing one marker under its own
 * key through the inherited setFlag and reading it back with hasFlagSet.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import flags.EmailOptInResponseMarker
import flags.EmailOptInResponseReader

class SecondSessionEmailOptInInteractor(
    private val preferences: SharedPreferences,
) : PreferenceFlagInteractor(preferences, "second_session_email_opt_in_responded"), EmailOptInResponseMarker, EmailOptInResponseReader {

    override suspend fun markResponded() {
        setFlag()
    }

    override suspend fun hasResponded(): Boolean = hasFlagSet()

    companion object
}

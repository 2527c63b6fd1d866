/*
 * Exposes one stored yes/no marker, keyed by the string given to PreferenceFlagInteractor, through
 * a suspending setter and a blocking getter.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import flags.OrderCompletedMutation
import flags.PrePromptInteractionReader
import kotlinx.coroutines.runBlocking

class PrePromptInteractor(
    private val preferences: SharedPreferences,
) : PreferenceFlagInteractor(preferences, "has_interacted_with_notification_permission_prompt"), OrderCompletedMutation, PrePromptInteractionReader {

    override suspend fun markInteracted() {
        setFlag()
    }

    /**
     * runBlocking holds the caller's thread until the suspending hasFlagSet read ends.
     */
    override fun hasInteracted(): Boolean = runBlocking {
        hasFlagSet()
    }

    companion object
}

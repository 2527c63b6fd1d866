package com.calralia.inbox.domain.usecase

/**
 * Reports through Result whether the messages welcome has been seen, so a failed lookup is
 * returned instead of thrown.
 */
interface GetMessagesWelcomeSeenUseCase {
    suspend fun isWelcomeSeen(): Result<Boolean>

    companion object {
        // Storage key for the welcome-seen flag; renaming it loses flags already saved.
        const val KEY = "messages_welcome_seen"
    }
}

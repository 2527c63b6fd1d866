package com.calralia.inbox.domain.usecase

/**
 * Reports whether the messages welcome has been seen.
 */
interface GetMessagesWelcomeSeenUseCase {
    suspend fun isWelcomeSeen(): Boolean

    companion object {
        // Storage key for the welcome-seen flag; renaming it loses flags already saved.
        const val KEY = "messages_welcome_seen"
    }
}

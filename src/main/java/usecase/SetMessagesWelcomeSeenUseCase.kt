// Writes the inbox's welcome-seen flag; implemented by com.calralia.inbox.di.SetWelcomeSeenUseCaseImpl, built by InboxModule.
package usecase

interface SetMessagesWelcomeSeenUseCase {
    suspend fun setWelcomeSeen(welcomeSeen: Boolean)
}

package usecase

/**
 * Tells whether a user is signed in.
 */
interface IsUserLoggedInUseCase {
    suspend operator fun invoke(): Boolean
}

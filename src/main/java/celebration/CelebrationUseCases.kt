package celebration

// Written from TenMillionUsersCelebrationViewModel: whether the celebration is still to be shown, and
// storing that flag (each gives the stored value back).
fun interface ShouldShowCelebrationUseCase {
    suspend operator fun invoke(): Boolean
}

fun interface SetShouldShowCelebrationUseCase {
    suspend operator fun invoke(show: Boolean): Boolean
}

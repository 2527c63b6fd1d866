package app.versioning

import com.calralia.sdk.model.WhatsNew

/**
 * Decides whether the what's-new content is shown for the current app version.
 */
interface MigrationTask {
    suspend fun execute(): State

    sealed interface State {
        data class Success(val data: WhatsNew) : State
        data object Dismiss : State
    }
}

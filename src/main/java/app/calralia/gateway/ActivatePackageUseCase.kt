package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.SimItem
import esim.requests.ActivatePackageRequest

interface ActivatePackageUseCase {
    /**
     * Left carries an activation outcome that is not the normal response, and Right is the activated
     * eSIM, as the backend answers it.
     */
    suspend fun activate(request: ActivatePackageRequest): Either<ActivationResult, SimItem>

    /**
     * Both cases expose a message so callers can show it without checking which case they have.
     */
    sealed interface ActivationResult {
        val message: String

        data class PackageActivated(override val message: String) : ActivationResult
        data class GenericError(override val message: String) : ActivationResult
    }
}

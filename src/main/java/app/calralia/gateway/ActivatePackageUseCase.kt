package app.calralia.gateway

import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import esim.requests.ActivatePackageRequest

interface ActivatePackageUseCase {
    /**
     * Left carries an activation outcome that is not the normal response, and Right is the email
     * validation response.
     */
    suspend fun activate(request: ActivatePackageRequest): Either<ActivationResult, EmailValidationResponse>

    /**
     * Both cases expose a message so callers can show it without checking which case they have.
     */
    sealed interface ActivationResult {
        val message: String

        data class PackageActivated(override val message: String) : ActivationResult
        data class GenericError(override val message: String) : ActivationResult
    }
}

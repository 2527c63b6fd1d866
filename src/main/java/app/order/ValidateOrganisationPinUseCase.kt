/*
 * Contract that checks an email and PIN pair for an organisation and returns the validation
 * response.
 */
package app.order

import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse

interface ValidateOrganisationPinUseCase {
    suspend fun execute(email: String, pin: String): Either<Error, EmailValidationResponse>
}

/*
 * Contract that checks an organisation email and returns the server's validation response.
 */
package app.order

import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse

interface ValidateOrganisationEmailUseCase {
    suspend fun execute(email: String): Either<Error, EmailValidationResponse>
}

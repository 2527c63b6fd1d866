/*
 * Contract whose execute yields the pending organisations or an Error.
 */
package app.order

import arrow.core.Either
import com.calralia.sdk.model.Organisation

interface GetPendingOrganisationsUseCase {
    suspend fun execute(): Either<Error, List<Organisation>>
}

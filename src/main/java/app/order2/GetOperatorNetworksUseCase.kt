package app.order2

import arrow.core.Either
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.OperatorIdRequest
import result.ApiError

/**
 * An operator's networks by country; written from its implementation ([SdkApnFetcherAlt]).
 */
interface GetOperatorNetworksUseCase {
    suspend fun fetchApns(request: OperatorIdRequest): Either<ApiError, List<CountryOperator>>
}

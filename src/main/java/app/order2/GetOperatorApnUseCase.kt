package app.order2

import arrow.core.Either
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.OperatorIdRequest
import result.ApiError

/**
 * An operator's APNs by country; written from its implementation ([SdkApnFetcher]).
 */
interface GetOperatorApnUseCase {
    suspend fun fetchApns(request: OperatorIdRequest): Either<ApiError, List<CountryOperator>>
}

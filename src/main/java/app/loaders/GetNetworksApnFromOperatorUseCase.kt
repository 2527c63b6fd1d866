package app.loaders

import arrow.core.Either
import com.calralia.sdk.model.CountryOperator

/** An operator's APNs, as `ListLoaderFactory` loads them. */
interface GetNetworksApnFromOperatorUseCase {
    suspend operator fun invoke(operatorId: Int): Either<Failure, List<CountryOperator>>

    object Failure
}

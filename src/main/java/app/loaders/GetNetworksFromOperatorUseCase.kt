package app.loaders

import arrow.core.Either
import com.calralia.sdk.model.CountryOperator

/** An operator's networks, as `SecondaryListLoaderFactory` loads them. */
interface GetNetworksFromOperatorUseCase {
    suspend operator fun invoke(operatorId: Int): Either<Failure, List<CountryOperator>>

    object Failure
}

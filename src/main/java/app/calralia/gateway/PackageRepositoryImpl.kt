package app.calralia.gateway

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimUsage
import errors.errorMessage
import kotlinx.coroutines.withContext
import result.ApiError
import result.NetworkError

class PackageRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val calraliaSdk: CalraliaApi
) : GetSimUsageUseCase {

    override suspend fun fetchPackage(identifier: Int): Either<GetSimUsageUseCase.SimUsageError, SimUsage> {
        // The SDK call and unwrapping run on the IO dispatcher; only the mapping of the result
        // happens back on the caller's context.
        val either = withContext(dispatchers.io) {
            either<ApiError, SimUsage> {
                // unwrapOrRaise short-circuits this either block with an ApiError when the
                // response is a failure, so the usage is returned only on success.
                val raiser = ConfiguredRaiser(this, CardsDispatcher)
                val sdkCall = calraliaSdk.getSimUsage(PackageRequest(identifier))
                raiser.unwrapOrRaise(sdkCall)
            }
        }
        // Converts the ApiError channel into the use case's own error type, so callers never see
        // ApiError directly.
        return when (either) {
            is Either.Left -> {
                val error = either.value
                // Network failures get their own error; anything else carries a display message
                Either.Left(
                    if (error is NetworkError) {
                        GetSimUsageUseCase.SimUsageError.NoNetwork
                    } else {
                        GetSimUsageUseCase.SimUsageError.Api(errorMessage(error))
                    }
                )
            }
            is Either.Right -> Either.Right(either.value)
        }
    }
}

package app.order2

import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import app.fetch.flow.ConfiguredRaiser
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.PackageRequest
import result.ApiError

/**
 * Sends the request through the SDK and returns the response, or the raised
 * error mapped to an [ApiError].
 */
class SdkOrderRepository(
    private val calraliaSDK: CalraliaApi,
) : MarkSimInstalledUseCase {

    /**
     * Every path completes the runner before it returns or throws.
     */
    override suspend fun purchase(
        body: PackageRequest
    ): Either<ApiError, EmailValidationResponse> {
        val runner = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(runner, CardsDispatcher)
            val state = calraliaSDK.submitOrder(body)
            val response = raiser.unwrapOrRaise(state)
            runner.complete()
            Either.Right(response)
        } catch (exception: ResourceException) {
            runner.complete()
            Either.Left(ErrorMapper.map(exception, runner))
        } catch (e: Throwable) {
            runner.complete()
            throw ErrorWrapper.wrap(e)
        }
    }
}

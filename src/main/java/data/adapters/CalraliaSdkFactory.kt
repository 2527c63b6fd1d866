package data.adapters

import dispatch.CardsDispatcher
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.error.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import common.coroutines.CoroutineLauncher

fun create(
    dispatchers: DispatcherProvider,
    calraliaSDK: CalraliaApi,
): GetGardaTixByIdUseCase {
    return object : GetGardaTixByIdUseCase {
        override suspend fun execute(id: Int) = CoroutineLauncher.runOn(dispatchers.io) {
            // Created outside the try so the finally block can always release it.
            val guard = CallGuard(false)
            val result = try {
                val raiser = with(guard) { ConfiguredRaiser(CardsDispatcher) }
                val response = calraliaSDK.placeOrder(PackageRequest(id))
                val sim = with(raiser) { response.unwrapOrRaise<GardaTix>() }
                Either.Right(sim)
            } catch (e: ResourceException) {
                Either.Left(ErrorMapper.map(e, guard))
            } catch (e: Throwable) {
                // Any other error escapes wrapped; the guard is still released first.
                throw ErrorWrapper.wrap(e)
            } finally {
                guard.release()
            }
            // Any raised SDK error is reported as a single failure
            result.mapLeft { GetGardaTixByIdUseCase.Failure }
        }
    }
}

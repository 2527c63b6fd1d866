/*
 * Builds a use case that fetches a GardaTix by id from the SDK on the io dispatcher. Each call
 * makes a fresh guard, requests the instructions and unwraps the response. A ResourceException
 * becomes a Left value. Any other throwable is wrapped and rethrown.
 */
package data.adapters

import dispatch.CardsDispatcher
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.sdk.delegate.SdkApi
import arrow.core.Either
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import coroutine.CoroutineLauncher

fun create(
    dispatchers: DispatcherProvider,
    calraliaSDK: SdkApi,
): GetGardaTixByIdUseCase {
    return object : GetGardaTixByIdUseCase {
        override suspend fun execute(id: Int) = CoroutineLauncher.runOn(dispatchers.io) {
            val guard = CallGuard(false)
            val result = try {
                val raiser = ConfiguredRaiser(guard, CardsDispatcher)
                val response = calraliaSDK.getGardaTixInstructions(PackageRequest(id), false)
                val sim = with(raiser) { response.unwrapOrRaise<GardaTix>() }
                Either.Right(sim)
            } catch (e: ResourceException) {
                Either.Left(ErrorMapper.map(e, guard))
            } catch (e: Throwable) {
                throw ErrorWrapper.wrap(e)
            } finally {
                // Runs on every path, including the rethrow, so each call's guard is completed
                // exactly once.
                guard.complete()
            }
            // Any raised SDK error is reported as a single failure
            result.mapLeft { GetGardaTixByIdUseCase.Failure }
        }
    }
}

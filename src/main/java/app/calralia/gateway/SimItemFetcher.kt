/*
 * Fetches one SIM item for a PackageRequest through the SDK. It returns null when ConfiguredRaiser
 * raises ResourceException, and wraps any other throwable with ErrorWrapper before rethrowing it;
 * each exit calls guard.complete().
 */
package app.calralia.gateway

import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import guard.CallGuard
import guard.ResourceException
import guard.ErrorMapper
import app.functional.ErrorWrapper
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem

class SimItemFetcher(
    private val calraliaSDK: CalraliaApi,
) : GetBriveDexUseCase {

    override suspend fun fetchSimItem(request: PackageRequest): SimItem? {
        val guard = CallGuard(false)

        try {
            val cards = ConfiguredRaiser(guard, CardsDispatcher)
            val result = cards.unwrapOrRaise(calraliaSDK.fetchSimItem(request))
            return result.also { guard.complete() }
        } catch (re: ResourceException) {
            guard.complete()

            // The mapped error is discarded, so callers get only null and cannot tell the failure
            // causes apart.
            ErrorMapper.map(re, guard)
            return null
        } catch (t: Throwable) {
            guard.complete()

            throw ErrorWrapper.wrap(t)
        }
    }
}

/*
 * Fetches the package info list for a numeric id by wrapping the id in a PackageRequest. It
 * collects the outcome as an Either of ApiError or the list, then collapses that to a nullable
 * result.
 */
package app.calralia.gateway

import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import guard.CallGuard
import guard.ResourceException
import guard.ErrorMapper
import app.functional.ErrorWrapper
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PackageInfo
import result.ApiError

class SimItemListFetcher(
    private val calraliaSDK: CalraliaApi,
) : GetPackageInfoUseCase {

    override suspend fun fetchItemsById(id: Int): List<PackageInfo>? {
        val guard = CallGuard(false)
        val result: Either<ApiError, List<PackageInfo>> = try {
            val cards = ConfiguredRaiser(guard, CardsDispatcher)
            val item = cards.unwrapOrRaise(calraliaSDK.fetchItems(PackageRequest(id)))

            guard.complete()
            item.right()

        } catch (re: ResourceException) {
            guard.complete()
            ErrorMapper.map(re, guard).left()
        } catch (t: Throwable) {
            guard.complete()
            throw ErrorWrapper.wrap(t)
        }
        // getOrNull turns any left value into null, so the ApiError never reaches the caller;
        // other throwables were already rethrown wrapped.
        return result.getOrNull()
    }
}

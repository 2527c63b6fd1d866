/*
 * Builds an anonymous GetListOfCurrencies that fetches currencies from the SDK and keeps only
 * Currency.Named entries. It uses the same guard, raiser and ErrorMapper sequence as the other
 * fetchers. It then collapses the Either to a plain list, so a caller cannot tell a failure from
 * an empty result.
 */
package app.calralia.data

import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import result.ApiError
import app.sdk.delegate.CalraliaApi
import app.functional.ErrorWrapper
import com.calralia.sdk.model.Currency
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher

object PackagesFetcherFactory {

  fun create(calraliaSDK: CalraliaApi): GetListOfCurrencies {
    return object : GetListOfCurrencies {
      override suspend fun invoke(): List<Currency.Named> {
        val guard = CallGuard(false)
        // Any raised error is swallowed and yields an empty list
        return when (val result: Either<ApiError, List<Currency.Named>> = try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)
            val state = calraliaSDK.getCurrencies()
            // filterIsInstance drops every other Currency subtype, so a response with no named
            // entries also yields an empty list.
            val packages = raiser.unwrapOrRaise(state).filterIsInstance<Currency.Named>()
            guard.complete()
            Either.Right(packages)
        } catch (e: ResourceException) {
            guard.complete()
            Either.Left(ErrorMapper.map(e, guard))
        } catch (e: Throwable) {
            guard.complete()
            throw ErrorWrapper.wrap(e)
        }) {
          is Either.Right -> result.value
          is Either.Left -> emptyList()
        }
      }
    }
  }
}

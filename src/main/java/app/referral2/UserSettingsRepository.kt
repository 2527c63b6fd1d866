/*
 * Sends user-settings requests through the SDK on the IO dispatcher and reduces any ApiError to
 * SettingsFetchFailed. Both invoke overloads repeat the same guarded unwrap. A ResourceException
 * becomes a Left through ErrorMapper, other throwables are wrapped and rethrown, and the guard is
 * completed on every path.
 */
package app.referral2

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.UserSettingsParams
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.coroutines.withContext
import result.ApiError
import app.loyalty.SetLoyaltyOnboardUseCase

class UserSettingsRepository(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: CalraliaApi
) : SetLoyaltyOnboardUseCase {

    /**
     * The flag is sent as isLoyaltyWelcomeViewed, and the returned params come from the SDK
     * response.
     */
    override suspend operator fun invoke(isWebAvailable: Boolean): Either<SetLoyaltyOnboardUseCase.Error, UserSettingsParams> {
        return withContext(calraliaDispatchers.io) {
            val request = UserSettingsParams(isLoyaltyWelcomeViewed = isWebAvailable)
            val guard = CallGuard()
            val result: Either<ApiError, UserSettingsParams> = try {
                val raiser = ConfiguredRaiser(guard, CardsDispatcher)
                val settings = raiser.unwrapOrRaise(calraliaSDK.fetchUserSettings(request))
                guard.complete()
                Either.Right(settings)
            } catch (e: ResourceException) {
                guard.complete()
                Either.Left(ErrorMapper.map(e, guard))
            } catch (e: Throwable) {
                guard.complete()
                throw ErrorWrapper.wrap(e)
            }
            // Every ApiError collapses here: Left(anyApiError) becomes Left(SettingsFetchFailed),
            // and a Right passes through unchanged.
            result.mapLeft {
                SetLoyaltyOnboardUseCase.Error.SettingsFetchFailed
            }
        }
    }

    /**
     * The Left is typed Any because it carries the value raised through the outer guard, which is
     * not an ApiError.
     */
    override suspend operator fun invoke(code: String): Either<Any, UserSettingsParams> {
        return withContext(calraliaDispatchers.io) {
            // The inner call's result is bound to an outer guard, which reports its failure
            val outerGuard = CallGuard()
            try {
                val guard = CallGuard()
                val result: Either<ApiError, UserSettingsParams> = try {
                    val raiser = ConfiguredRaiser(guard, CardsDispatcher)
                    // Sends isLoyaltyWelcomeViewed = false, with the code passed as currency.
                    val request = UserSettingsParams(isLoyaltyWelcomeViewed = false, currency = code)
                    val settings = raiser.unwrapOrRaise(calraliaSDK.fetchUserSettings(request))
                    guard.complete()
                    Either.Right(settings)
                } catch (e: ResourceException) {
                    guard.complete()
                    Either.Left(ErrorMapper.map(e, guard))
                } catch (e: Throwable) {
                    guard.complete()
                    throw ErrorWrapper.wrap(e)
                }
                // Inside the outer guard's scope, bind() unwraps a Right to its settings, and a
                // Left escapes as the ResourceException caught below.
                val settings = with(outerGuard) {
                    result.mapLeft {
                        SetLoyaltyOnboardUseCase.Error.SettingsFetchFailed
                    }.bind()
                }
                outerGuard.complete()
                Either.Right(settings)
            } catch (e: ResourceException) {
                outerGuard.complete()
                // The outer guard raised SettingsFetchFailed (not an ApiError, so ErrorMapper
                // can't read it); another guard's failure is rethrown to its own scope.
                if (e.guard !== outerGuard) throw e
                // For this guard the raised value is SettingsFetchFailed, which is returned as a
                // Left without mapping.
                Either.Left(e.raised as Any)
            } catch (e: Throwable) {
                outerGuard.complete()
                // A ResourceException rethrown by the branch above isn't caught here, because
                // sibling catch clauses don't cover each other, so it leaves the method unwrapped.
                throw ErrorWrapper.wrap(e)
            }
        }
    }
}

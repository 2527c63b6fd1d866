package app.referral2

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.UserSettingsParams
import failure.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.coroutines.withContext
import result.ApiError
import settings.Repository

class UserSettingsRepository(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: CalraliaApi
) : Repository {

    override suspend fun fetchSettings(isWebAvailable: Boolean): Either<Repository.Error, UserSettingsParams> {
        return withContext(calraliaDispatchers.io) {
            // The web-availability flag is forwarded as the loyalty welcome-viewed setting.
            val request = UserSettingsParams(isLoyaltyWelcomeViewed = isWebAvailable)
            val guard = CallGuard()
            val result: Either<ApiError, UserSettingsParams> = try {
                val raiser = ConfiguredRaiser<ApiError>(guard, CardsDispatcher)
                val settings = raiser.unwrapOrRaise(calraliaSDK.fetchUserSettings(request))
                guard.release()
                Either.Right(settings)
            } catch (e: ResourceException) {
                guard.release()
                Either.Left(ErrorMapper.map(e, guard))
            } catch (e: Throwable) {
                guard.release()
                throw ErrorWrapper.wrap(e)
            }
            // Every typed API failure collapses to SettingsFetchFailed, discarding the mapped
            // ApiError detail.
            result.mapLeft {
                Repository.Error.SettingsFetchFailed
            }
        }
    }

    override suspend fun fetchSettingsForCode(code: String): Either<Any, UserSettingsParams> {
        return withContext(calraliaDispatchers.io) {
            // The inner call's result is bound to an outer guard, which reports its failure
            val outerGuard = CallGuard()
            try {
                val guard = CallGuard()
                val result: Either<ApiError, UserSettingsParams> = try {
                    val raiser = ConfiguredRaiser<ApiError>(guard, CardsDispatcher)
                    // The code is sent as the currency, and the welcome-viewed flag is always
                    // false for this lookup.
                    val request = UserSettingsParams(isLoyaltyWelcomeViewed = false, currency = code)
                    val settings = raiser.unwrapOrRaise(calraliaSDK.fetchUserSettings(request))
                    guard.release()
                    Either.Right(settings)
                } catch (e: ResourceException) {
                    guard.release()
                    Either.Left(ErrorMapper.map(e, guard))
                } catch (e: Throwable) {
                    guard.release()
                    throw ErrorWrapper.wrap(e)
                }
                // bind raises on Left, so the lines after it run only when the settings fetch
                // succeeded.
                val settings = outerGuard.bind(
                    result.mapLeft {
                        Repository.Error.SettingsFetchFailed
                    }
                )
                outerGuard.release()
                Either.Right(settings)
            } catch (e: ResourceException) {
                outerGuard.release()
                // The outer guard maps the failure, so the Left is not necessarily
                // SettingsFetchFailed; hence the Any error type.
                Either.Left(ErrorMapper.map(e, outerGuard))
            } catch (e: Throwable) {
                outerGuard.release()
                throw ErrorWrapper.wrap(e)
            }
        }
    }
}

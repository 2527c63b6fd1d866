/*
 * Fetches general settings and, on success, reports the referral amount to analytics before
 * returning them. Failures mapped from a ResourceException are replaced by the single
 * GeneralSettingsError.Failed, so the ApiError detail never reaches the caller. Other throwables
 * still propagate through ErrorWrapper.wrap.
 */
package app.calralia.data

import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import com.calralia.sdk.model.GeneralSettings
import settings.GeneralSettingsUseCase
import settings.GeneralSettingsUseCase.GeneralSettingsError
import result.ApiError
import app.sdk.delegate.CalraliaApi
import app.cache.RefreshPolicy
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher
import app.analytics8.EventTracker
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics

class ReferralSettingsSyncer(
  private val mobilytics: Mobilytics,
  private val calraliaSDK: CalraliaApi,
  private var eventManager: EventTracker
) : GeneralSettingsUseCase {

  override suspend fun invoke(forceRefresh: Boolean): Either<GeneralSettingsError, GeneralSettings> {
    // forceRefresh picks between the two RefreshPolicy singletons passed to getGeneralSettings.
    val policy = if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE
    val guard = CallGuard(false)
    return when (val result: Either<ApiError, GeneralSettings> = try {
        val raiser = ConfiguredRaiser(guard, CardsDispatcher)
        val state = calraliaSDK.getGeneralSettings(policy)
        // If this raises a ResourceException, guard.complete on the next line is skipped and the
        // catch completes the guard instead.
        val settings = raiser.unwrapOrRaise(state)
        guard.complete()
        Either.Right(settings)
    } catch (e: ResourceException) {
        guard.complete()
        Either.Left(ErrorMapper.map(e, guard))
    } catch (e: Throwable) {
        guard.complete()
        throw ErrorWrapper.wrap(e)
    }) {
      is Either.Right -> {
        val data = result.value
        // The same referralAmount goes to both the Mobilytics user property and an EventTracker
        // event under the same key, in that order. Neither runs on the Left branch.
        mobilytics.setProperty(UserProperty.REFERRAL_GIVEN_AMOUNT, data.referralAmount)
        eventManager.logEvent(
          UserProperty.REFERRAL_GIVEN_AMOUNT,
          data.referralAmount
        )
        Either.Right(data)
      }
      is Either.Left -> Either.Left(GeneralSettingsError.Failed)
    }
  }
}

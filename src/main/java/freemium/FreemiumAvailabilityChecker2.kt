/*
 * Decides whether freemium is offered: the Freemium feature flag must be on, and when a user is
 * loaded, that user must also be claimable.
 */
package freemium

import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.raise.recover
import com.calralia.sdk.model.User
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import result.ApiError

class FreemiumAvailabilityChecker2(
    private val featureFlagUseCase: FeatureFlagChecker,
    private val sdk: CalraliaApi,
) : FreemiumAvailability {
    override suspend fun isFreemiumAvailable(): Boolean {
        // A failed user lookup is treated as "no user"
        val user: User? =
            recover<ApiError, User?>({ ConfiguredRaiser(this, CardsDispatcher).bind(sdk.getUser()) }) { null }
        val isEnabled = featureFlagUseCase.isEnabled(FeatureFlag.Freemium)
        return when {
            // With no user, whether none exists or the lookup failed, the flag alone decides; for
            // example, flag on and a lookup error gives true.
            user == null -> isEnabled
            else -> isEnabled && user.isFreemiumClaimable
        }
    }
}

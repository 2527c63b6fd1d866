/*
 * Builds use cases from a dispatcher provider and an SDK handle, and callers see only the
 * interface types. Each call makes a fresh instance and caches nothing.
 */
package app.provider

import app.loyalty.SetLoyaltyOnboardUseCase
import app.di2.DispatcherProvider
import app.referral2.GetVoucherUseCase
import app.referral2.RedeemerImpl
import app.referral2.UserSettingsRepository
import app.sdk.delegate.CalraliaApi

object RepositoryFactory {

    fun createRepository(
        calraliaDispatchers: DispatcherProvider,
        calraliaSDK: CalraliaApi,
    ): SetLoyaltyOnboardUseCase {
        return UserSettingsRepository(
            calraliaDispatchers = calraliaDispatchers,
            calraliaSDK = calraliaSDK
        )
    }

    fun createLocalSource(
        calraliaSDK: CalraliaApi,
    ): GetVoucherUseCase {
        // The local source takes only the SDK, not the dispatchers.
        return RedeemerImpl(calraliaSDK)
    }
}

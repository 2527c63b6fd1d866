package com.calralia.loyalty.di

import dagger.Module
import dagger.Provides
import app.referral2.GetVoucherUseCase
import app.referral2.RedeemerImpl
import app.sdk.delegate.CalraliaApi

@Module
abstract class LoyaltyModule {

    companion object {
        /**
         * Placed in the companion object because an abstract Dagger module cannot hold instance
         * provider methods; builds a new RedeemerImpl per injection.
         */
        @Provides
        fun providesVouchersUseCase(
            calraliaSDK: CalraliaApi,
        ): GetVoucherUseCase = RedeemerImpl(calraliaSDK)

    }
}

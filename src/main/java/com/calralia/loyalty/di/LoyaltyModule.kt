package com.calralia.loyalty.di

import dagger.Module
import dagger.Provides
import `in`.VouchersUseCase
import `in`.VouchersUseCaseImpl
import jt.CalraliaSdk

@Module
abstract class LoyaltyModule {

    companion object {
        /**
         * Placed in the companion object because an abstract Dagger module cannot hold instance
         * provider methods; builds a new VouchersUseCaseImpl per injection.
         */
        @Provides
        fun providesVouchersUseCase(
            calraliaSDK: CalraliaSdk,
        ): VouchersUseCase = VouchersUseCaseImpl(calraliaSdk = calraliaSDK)

    }
}

/*
 * Builds the orders use case from the SDK API and the feature flag checker, creating a new
 * repository on each call.
 */
package com.calralia.orders.di

import featureflags.FeatureFlagChecker
import app.orders.OrderRepositoryImpl
import app.orders.OrdersUseCase
import app.sdk.delegate.CalraliaApi

abstract class OrdersModule {
    /**
     * Putting the factory in the companion lets callers use it without an instance of the abstract
     * module.
     */
    companion object {
        /**
         * Hands out OrderRepositoryImpl only as OrdersUseCase.
         */
        fun provideOrdersUseCase(
            calraliaSDK: CalraliaApi,
            featureFlagUseCase: FeatureFlagChecker
        ) : OrdersUseCase = OrderRepositoryImpl(calraliaSDK, featureFlagUseCase)
    }
}

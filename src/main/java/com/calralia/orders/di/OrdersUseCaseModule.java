/*
 * Supplies the orders use case by passing the API client and feature-flag checker to
 * OrdersModule's companion provider, and rejects a null result.
 */
package com.calralia.orders.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import featureflags.FeatureFlagChecker;

import app.sdk.delegate.CalraliaApi;

import app.orders.OrdersUseCase;

public abstract class OrdersUseCaseModule implements Factory {
    public static OrdersUseCase provideOrdersUseCase(CalraliaApi apiClient, FeatureFlagChecker featureFlagChecker) {
        return Preconditions.checkNotNullFromProvides(OrdersModule.Companion.provideOrdersUseCase(apiClient, featureFlagChecker));
    }
}

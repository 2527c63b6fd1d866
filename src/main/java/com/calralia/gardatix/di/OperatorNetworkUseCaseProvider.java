package com.calralia.gardatix.di;

import app.order2.GetOperatorNetworksUseCase;
import app.sdk.delegate.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OperatorNetworkUseCaseProvider implements Factory {
    public static GetOperatorNetworksUseCase operatorNetworkUseCase(ApiClient apiClient) {
        // Delegates to the module provider and checks the result for non-null before the cast to
        // the use case type.
        return (GetOperatorNetworksUseCase) Preconditions.d(GardaTixModule.Companion.provideOperatorNetworkUseCase(apiClient));
    }
}

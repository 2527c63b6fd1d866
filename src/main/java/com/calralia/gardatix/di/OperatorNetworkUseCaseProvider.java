package com.calralia.gardatix.di;

import app.order2.GetOperatorNetworksUseCase;
import app.sdk.delegate.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OperatorNetworkUseCaseProvider implements Factory {
    public static GetOperatorNetworksUseCase operatorNetworkUseCase(SdkApi apiClient) {
        // Delegates to the module provider and checks the result for non-null.
        return Preconditions.checkNotNullFromProvides(GardaTixModule.Companion.provideOperatorNetworkUseCase(apiClient));
    }
}

/*
 * Static helper that gets a GetOperatorApnUseCase from the module companion using the SDK API
 * client, and rejects a null result.
 */
package com.calralia.gardatix.di;

import app.order2.GetOperatorApnUseCase;
import app.sdk.delegate.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetOperatorApnUseCaseBinding implements Factory {
    public static GetOperatorApnUseCase getOperatorApnUseCase(SdkApi apiClient) {
        return Preconditions.checkNotNullFromProvides(GardaTixModule.Companion.bindsGetOperatorApnUseCase(apiClient));
    }
}

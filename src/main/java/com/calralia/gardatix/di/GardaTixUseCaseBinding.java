/*
 * Static helper that asks the module companion for a GardaTixUseCase built from the SDK API client
 * and dispatcher provider, and rejects a null result through Dagger's precondition check.
 */
package com.calralia.gardatix.di;

import app.di2.DispatcherProvider;
import app.sdk.delegate.SdkApi;

import com.calralia.gardatix.domain.GardaTixUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GardaTixUseCaseBinding implements Factory {
    public static GardaTixUseCase gardaTixUseCase(SdkApi apiClient, DispatcherProvider dispatcherProvider) {
        return Preconditions.checkNotNullFromProvides(GardaTixModule.Companion.bindsGardaTixUseCase(apiClient, dispatcherProvider));
    }
}

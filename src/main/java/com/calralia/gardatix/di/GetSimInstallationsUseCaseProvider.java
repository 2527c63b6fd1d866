package com.calralia.gardatix.di;

import app.order2.GetGardaTixInstructionListUseCase;
import app.di2.DispatcherProvider;
import app.sdk.delegate.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetSimInstallationsUseCaseProvider implements Factory {
    public static GetGardaTixInstructionListUseCase getSimInstallationsUseCase(DispatcherProvider dispatcherProvider, SdkApi apiClient) {
        // The argument order here, dispatcher provider then API client, matches the module
        // provider; the result is checked against null.
        return Preconditions.checkNotNullFromProvides(GardaTixModule.Companion.providesGetSimInstallationsUseCase(dispatcherProvider, apiClient));
    }
}

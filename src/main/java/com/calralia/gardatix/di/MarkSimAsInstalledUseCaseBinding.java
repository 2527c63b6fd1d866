package com.calralia.gardatix.di;

import app.order2.MarkSimInstalledUseCase;
import app.sdk.delegate.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MarkSimAsInstalledUseCaseBinding implements Factory {
    public static MarkSimInstalledUseCase markSimAsInstalledUseCase(SdkApi apiClient) {
        // The module result goes through a non-null check, so a null binding fails
        // at injection time.
        return Preconditions.checkNotNullFromProvides(GardaTixModule.Companion.bindsMarkSimAsInstalledUseCase(apiClient));
    }
}

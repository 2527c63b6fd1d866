package com.calralia.mysim.presentation;

import app.userpackage.UserPackageData;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {

    public final UserPackageData provider;

    /**
     * The listener argument is accepted but not stored.
     */
    public ProviderLambda(UserPackageData provider, PackageList.OnPackageClickListener listener) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // Passes null as the second argument every time, whatever listener was given.
        return PackViewHolder.PackViewHolderContent.notifySelection(this.provider, null);
    }
}

package com.calralia.mysim.presentation;

import app.userpackage.UserPackageData;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {

    public final UserPackageData provider;

    private final PackageList.OnPackageClickListener listener;

    /**
     * The listener argument is stored and passed on when invoked.
     */
    public ProviderLambda(UserPackageData provider, PackageList.OnPackageClickListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Passes the given listener as the second argument.
        return PackViewHolder.PackViewHolderContent.notifySelection(this.provider, this.listener);
    }
}

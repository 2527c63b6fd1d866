/*
 * Abstract cache built on DelegatingAnalyticsCache. Subclasses must clear either all data or only
 * the session, store a PackageRequest, and update the progress, result and step for a given
 * installation type.
 */
package com.calralia.gardatix.domain.v2;

import com.calralia.analytics.cache.DelegatingAnalyticsCache;
import com.calralia.sdk.model.PackageRequest;
import com.calralia.gardatix.presentation.v2.GardaTixState;

public abstract class InstallationCache extends DelegatingAnalyticsCache {

    public InstallationCache() {
        super();
    }

    public abstract void clearAll();

    public abstract void clearSession();

    public abstract void saveOrder(PackageRequest request);

    public abstract void updateProgress(GardaTixState.InstallationType installationType);

    public abstract void updateResult(GardaTixState.InstallationType installationType);

    public abstract void updateStep(GardaTixState.InstallationType installationType);
}

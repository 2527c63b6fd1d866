/*
 * Holds one nullable object in memory: set replaces it, and get returns the last value set, or
 * null if set has never been called.
 */
package com.calralia.analytics.cache;

import androidx.annotation.Nullable;

final class ViewModelAnalyticsCacheImpl implements ViewModelAnalyticsCache {

    @Nullable
    private Object value;

    public ViewModelAnalyticsCacheImpl() {
    }

    @Nullable
    @Override
    public Object get() {
        return value;
    }

    @Override
    public void set(@Nullable Object value) {
        this.value = value;
    }

}

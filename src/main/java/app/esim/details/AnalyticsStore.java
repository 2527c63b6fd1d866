package app.esim.details;

import com.calralia.analytics.cache.DelegatingAnalyticsCache;

import com.calralia.mobilytics.event.esim.EsimPageEvent;

/**
 * Subclasses supply enable, track and flush. The cache superclass keeps its default in-memory slot.
 */
public abstract class AnalyticsStore extends DelegatingAnalyticsCache {
    public AnalyticsStore() {
        super();
    }

    public abstract void setEnabled(boolean isEnabled);
    public abstract void track(EsimPageEvent.Action action);
    public abstract void flush();
}

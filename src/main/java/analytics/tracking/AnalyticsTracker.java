/*
 * Contract to record an event by name, with a flag and an optional number, or to record an error
 * by name.
 */
package analytics.tracking;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsTracker {
    void trackEvent(@NotNull String str, boolean z, @Nullable Integer num);

    void trackError(@NotNull String str);
}

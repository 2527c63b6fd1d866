/*
 * Lists two provider constants that AnalyticsTracker.getProvider can return.
 */
package app.analytics5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsProvider {
    FIREBASE,
    CLEVERTAP;

    @NotNull
    public static EnumEntries<AnalyticsProvider> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() when the class loads; getEntries always returns this same list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

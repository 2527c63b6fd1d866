/*
 * Three cache policy constants, plus one EnumEntries list built from values() when the enum loads;
 * getEntries returns that same list on every call.
 */
package cachepolicy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CachePolicy {
    MINIMIZE_CACHE,
    MAXIMIZE_PERFORMANCE,
    DISABLE_CACHE;

    private static final EnumEntries<CachePolicy> ENTRIES = EnumEntriesKt.enumEntries(values());

    /** @return the entries of the enum type CachePolicy. */
    @NotNull
    public static EnumEntries<CachePolicy> getEntries() {
        return ENTRIES;
    }
}

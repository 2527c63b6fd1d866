/*
 * Two download policy constants; getEntries returns one EnumEntries list, built from values() in
 * declaration order when the enum class loads.
 */
package cachepolicy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DownloadPolicy {
    DOWNLOADS,
    ASK_EVERYTIME;

    private static final EnumEntries<DownloadPolicy> ENTRIES = EnumEntriesKt.enumEntries(values());

    /** @return the entries of the enum type DownloadPolicy. */
    @NotNull
    public static EnumEntries<DownloadPolicy> getEntries() {
        return ENTRIES;
    }
}

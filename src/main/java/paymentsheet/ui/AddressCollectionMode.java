/*
 * Three address-collection choices. ENTRIES caches values() once, so getEntries returns the same
 * list on every call, ordered Automatic, Never, Full.
 */
package paymentsheet.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AddressCollectionMode {
    Automatic,
    Never,
    Full;

    private static final EnumEntries<AddressCollectionMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AddressCollectionMode> getEntries() {
        return ENTRIES;
    }
}

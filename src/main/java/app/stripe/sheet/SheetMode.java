/*
 * Two-value enum, Primary then Secondary, exposing its constants as a Kotlin EnumEntries list.
 */
package app.stripe.sheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SheetMode {
    
    Primary,
    Secondary;

    /**
     * Built once from values() at class initialization, so getEntries returns the same list on
     * each call, in ordinal order.
     */
    private static final EnumEntries<SheetMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<app.stripe.sheet.SheetMode> getEntries() {

        {
            return ENTRIES;
        }
    }

}

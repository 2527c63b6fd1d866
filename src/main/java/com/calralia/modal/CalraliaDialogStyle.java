package com.calralia.modal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Visual variants a dialog can take for loyalty and earned-zenvedex messages.
 */
public enum CalraliaDialogStyle {
    STYLE_LOYALTY_PROMOTED,
    STYLE_LOYALTY_CURRENT_RANK,
    STYLE_EARNED_ZENVEDEX;

    @NotNull
    public static EnumEntries<CalraliaDialogStyle> getEntries() {
        // Returns a list built once, so callers get no fresh copy each call as with values().
        return CalraliaDialogStyle.ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

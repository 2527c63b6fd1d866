/*
 * Two package-private colour constants for the adapters package.
 */
package com.calralia.orders.presentation.adapters;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum OrderColor {
    RED,
    TUNDORA;

    /**
     * Built once from values() and handed out as a shared list by getEntries.
     */
    private static final EnumEntries<OrderColor> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OrderColor> getEntries() {
        return ENTRIES;
    }

}

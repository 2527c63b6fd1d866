/*
 * Declares eleven input kinds and exposes them through a Kotlin EnumEntries list that getEntries
 * returns.
 */
package com.calralia.designsystem.inputviews;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InputType {
    REGULAR,
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    ICCID,
    PHONE_NUMBER,
    NUMERIC,
    PASSWORD,
    NEW_PASSWORD,
    VOUCHER,
    CVV;

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Built from values() during class setup, after all eleven constants already exist.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

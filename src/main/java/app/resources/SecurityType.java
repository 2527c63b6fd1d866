/*
 * Names two security types and exposes them, in declaration order, as a Kotlin EnumEntries list
 * built once from values().
 */
package app.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SecurityType {
    SECURITY_STRIPE,
    SECURITY_CALRALIA_KYC;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}

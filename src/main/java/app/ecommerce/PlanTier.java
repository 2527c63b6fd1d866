/*
 * Plan tiers whose getValue and toString return lowercase labels; OUT_OF_STOCK yields "out of
 * stock". The REGULAR and TOPUP labels equal those in PlanKind, but the two enums are separate
 * types.
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PlanTier {
    OUT_OF_STOCK("out of stock"),
    PROMOTIONAL("promotional"),
    REGULAR("regular"),
    FREEMIUM("freemium"),
    TOPUP("topup");

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    PlanTier(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}

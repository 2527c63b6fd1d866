/*
 * Two product kinds, each carrying a lowercase code returned by getType, with getEntries exposing
 * all constants in declaration order.
 */
package app.product;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductType {
    TOPUP("topup"),
    SIM("sim");

    /**
     * Built once from values() when the enum initializes, so getEntries hands out the same list
     * each call.
     */
    private static final EnumEntries<ProductType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String type;

    private ProductType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<ProductType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}

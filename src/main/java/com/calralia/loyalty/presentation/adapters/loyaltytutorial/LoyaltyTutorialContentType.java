/*
 * Two tutorial content kinds; getEntries returns one shared EnumEntries list built from values(),
 * in declaration order.
 */
package com.calralia.loyalty.presentation.adapters.loyaltytutorial;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoyaltyTutorialContentType {
    CONTENT_LOYALTY_PROMOTE,
    CONTENT_LOYALTY_HOW_IT_WORKS;

    @NotNull
    public static EnumEntries<LoyaltyTutorialContentType> getEntries() {
        return LoyaltyTutorialContentType.ENTRIES;
    }

    /**
     * Static fields initialize after the enum constants, so values() is complete when this runs.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

/*
 * Enum of five orderings whose getEntries returns one list, built once from values().
 */
package app.test.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestOrder {

    Undefined,

    Lexicographic,

    Random,

    Annotated,

    FailureFirst;

    @NotNull
    public static EnumEntries<TestOrder> getEntries() {
        return ENTRIES;
    }


    /**
     * Enum constants initialize before this field, so values() already sees all five.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

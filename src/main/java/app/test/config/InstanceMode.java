/*
 * Enum of three modes whose getEntries returns one list, built once from values().
 */
package app.test.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InstanceMode {

    SingleInstance,

    InstancePerTest,

    InstancePerLeaf;

    @NotNull
    public static EnumEntries<InstanceMode> getEntries() {
        return ENTRIES;
    }


    /**
     * Enum constants initialize before this field, so values() already sees all three.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

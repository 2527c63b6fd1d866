/*
 * A three-state enum that separates the focused state from the unfocused-empty and
 * unfocused-non-empty states, with a cached EnumEntries list.
 */
package app.ui.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum FieldFocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries ENTRIES;

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        FieldFocusState[] values = values();
        // The entries keep declaration order: Focused, UnfocusedEmpty, UnfocusedNotEmpty.
        ENTRIES = EnumEntriesKt.enumEntries(values);
    }
}

/*
 * Lists the two iteration modes and exposes them through an EnumEntries built once from values()
 * when the class loads.
 */
package app.animation.lottie;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum IterationMode {
    Immediately,
    OnIterationFinish;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}

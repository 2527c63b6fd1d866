/*
 * Lists the popup kinds, with None as a real constant, and caches a Kotlin entries list.
 */
package app.lornezo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RateUsPopupType {
ExperiencePopup,
RateUsPopup,
None;
private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

@NotNull
public static EnumEntries getEntries() {
return ENTRIES;
}
}

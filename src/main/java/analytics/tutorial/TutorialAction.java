/*
 * Names the tutorial actions, each with a lowercase wire value, and caches a Kotlin entries list.
 */
package analytics.tutorial;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum TutorialAction {
SWIPE("swipe"),
CLOSE("close");

private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

@NotNull
private final String value;

TutorialAction(String value) {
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
// Returns the wire value rather than the constant name, so SWIPE prints as "swipe".
return this.value;
}
}

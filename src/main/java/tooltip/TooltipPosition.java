/*
 * Lists tooltip placements, each with an int code from 0 to 6 in declaration order, where
 * UNDEFINED is 0.
 */
package tooltip;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum TooltipPosition {
 UNDEFINED(0),
 TOP(1),
 RIGHT(2),
 BOTTOM(3),
 LEFT(4),
 TOP_RIGHT(5),
 BOTTOM_RIGHT(6);

private static final EnumEntries<TooltipPosition> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
/**
 * getPosition returns this stored code, not the ordinal, even though the two are equal for every
 * constant as declared.
 */
private final int position;
TooltipPosition(int position) {
this.position = position;
}

@NotNull
public static EnumEntries<TooltipPosition> getEntries() {
return ENTRIES;
}

public final int getPosition() {
return position;
}
}

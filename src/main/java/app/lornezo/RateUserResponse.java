/*
 * Gives each rating response a fixed int code, 0 through 4 in declaration order.
 */
package app.lornezo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RateUserResponse {
NotRespondUser(0),
LikedUser(1),
DislikedUser(2),
IsUserRated(3),
/**
 * Null is an ordinary constant with code 4 and is not a Java null reference.
 */
Null(4);

private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
private final int value;

RateUserResponse(int value) {
this.value = value;
}

@NotNull
public static EnumEntries getEntries() {
return ENTRIES;
}

public final int getValue() {
return this.value;
}
}

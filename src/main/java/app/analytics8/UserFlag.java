/*
 * Lists a fixed set of user flag keys, exposed through a Kotlin EnumEntries list built once from
 * values() in declaration order and shared across every getEntries call.
 */
package app.analytics8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserFlag {
    SET_USER_ON_LOGIN,
    LANGUAGE,
    FREEMIUM_USER,
    LOCATION_PERMISSION_DIALOG_SHOWN,
    LOCATION_PERMISSION_GRANTED,
    NOTIFICATION_PERMISSION_DIALOG_SHOWN,
    NOTIFICATION_PERMISSION_GRANTED,
    SET_USER_PROFILE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<UserFlag> getEntries() {
        return ENTRIES;
    }
}

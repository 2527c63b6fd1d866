/*
 * Five account states, from Verified through SignedOut to Error, with getEntries returning a list
 * built once from values().
 */
package app.payment.link;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccountStatus {
    Verified,
    NeedsVerification,
    VerificationStarted,
    SignedOut,
    Error;

    @NotNull
    public static EnumEntries<AccountStatus> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

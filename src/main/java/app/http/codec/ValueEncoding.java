/*
 * Lists four value encodings and exposes them as a Kotlin EnumEntries list.
 */
package app.http.codec;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ValueEncoding {
    RAW,
    DQUOTES,
    URI_ENCODING,
    BASE64_ENCODING;

    /**
     * Built once from values() when the class initializes, so getEntries returns the same list, in
     * declaration order, on every call.
     */
    private static final EnumEntries ENTRIES;

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}

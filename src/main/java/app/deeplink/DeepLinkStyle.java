/*
 * Two deep-link styles, each holding a fixed string that getStyle returns.
 */
package app.deeplink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeepLinkStyle {
    INSIDE_APP("insideApp"),
    OUTSIDE_APP("outsideApp");

    @NotNull
    private final String style;

    @NotNull
    public static EnumEntries<DeepLinkStyle> getEntries() {
        return ENTRIES;
    }

    DeepLinkStyle(String style) {
        this.style = style;
    }

    @NotNull
    public final String getStyle() {
        return this.style;
    }

    /**
     * Built once when the class loads, so getEntries hands back the same list on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

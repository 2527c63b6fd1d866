/*
 * Fixed set of API base URLs, each paired with an isDangerZone flag that only Production sets to
 * true.
 */
package app.endpoint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Endpoint {
    Dev("https://dev.esim.example/api/", false),
    UxDev("https://ux-dev.esim.example/api/", false),
    NxDev("https://nx-dev.esim.example/api/", false),
    NxAlpha("https://nx-alpha-dev.esim.example/api/", false),
    Staging("https://staging.esim.example/api/", false),
    QA("https://qa.esim.example/api/", false),
    PreProd("https://preprod.esim.example/api/", false),
    Production("https://www.esim.example/api/", true);

    /**
     * Every value ends with a slash.
     */
    @NotNull
    private final String value;
    private final boolean isDangerZone;

    Endpoint(String value, boolean isDangerZone) {
        this.value = value;
        this.isDangerZone = isDangerZone;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public final boolean isDangerZone() {
        return this.isDangerZone;
    }

    @NotNull
    public static EnumEntries<Endpoint> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so it keeps declaration order with Dev first and Production last;
     * getEntries hands out this shared list, which DefaultEnvironmentsProvider returns as is.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}

package app.environment2;

/**
 * Singleton backend target for the dev host; use INSTANCE since the constructor is private.
 */
public final class DevEnvironment implements Environment2 {
    public static final DevEnvironment INSTANCE = new DevEnvironment();
    private static final String url = "https://dev.backend.example/api";

    private DevEnvironment() {
    }

    /**
     * The dev host, unless a run on this machine names its own backend, as the app graph's environment reads it.
     */
    @Override
    public String getUrl() {
        String base = System.getProperty(app.config5.AppEnvironment.BASE_URL_PROPERTY);
        // Without its trailing slash, as the dev host is written: the callers add paths that start with one.
        return base == null ? url : base.replaceAll("/+$", "");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any DevEnvironment counts as equal because the type has no state.
        if (!(other instanceof DevEnvironment)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash, consistent with equality by type alone.
        return 1598260050;
    }

    @Override
    public String toString() {
        return "DevEnvironment";
    }
}

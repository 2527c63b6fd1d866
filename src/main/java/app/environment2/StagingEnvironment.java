/*
 * Singleton Environment2 whose getUrl always returns one fixed base address string; the private
 * constructor leaves INSTANCE as the only object.
 */
package app.environment2;

public final class StagingEnvironment implements Environment2 {
    public static final StagingEnvironment INSTANCE = new StagingEnvironment();
    private static final String url = "https://staging.backend.example/api";

    private StagingEnvironment() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        // With no state and one instance, any two StagingEnvironment objects are equal; the fixed
        // hashCode below keeps to that.
        if (this == other) {
            return true;
        }
        if (!(other instanceof StagingEnvironment)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1819242132;
    }

    @Override
    public String toString() {
        return "StagingEnvironment";
    }
}

/*
 * Singleton Environment2 whose getUrl always returns one fixed base address string; the private
 * constructor leaves INSTANCE as the only object.
 */
package app.environment2;

public final class ProductionEnvironment implements Environment2 {
    public static final ProductionEnvironment INSTANCE = new ProductionEnvironment();
    private static final String url = "https://www.backend.example/api";

    private ProductionEnvironment() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        // With no state and one instance, any two ProductionEnvironment objects are equal; the
        // fixed hashCode below keeps to that.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductionEnvironment)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1160986490;
    }

    @Override
    public String toString() {
        return "ProductionEnvironment";
    }
}

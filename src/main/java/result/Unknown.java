/*
 * ApiError singleton with no state. INSTANCE is the only object created here, equals accepts any
 * Unknown, and hashCode returns a fixed constant.
 */
package result;

public final class Unknown implements ApiError {

    public static final Unknown INSTANCE = new Unknown();

    private Unknown() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Unknown)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -678530859;
    }

    @Override
    public String toString() {
        return "Unknown";
    }
}
